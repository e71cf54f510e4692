/*
 * Click handler for the first tab of MainChooser. It sets selectedTab to 2, swaps the two tab text
 * colours and slides the indicator toward the first tab. After 300 ms it hands off to
 * ChooserFirstTabDelayRunnable.
 */
package com.brimefen;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;

final class ChooserFirstTabClickListener implements View.OnClickListener {
    final MainChooser chooser;

    ChooserFirstTabClickListener(MainChooser mainChooser) {
        this.chooser = mainChooser;
    }

    @Override
    public final void onClick(View v) {
        // Tapping the tab that is already selected skips the recolour and the slide, but the
        // delayed runnable below is still posted.
        if (this.chooser.selectedTab != 2) {
            this.chooser.selectedTab = 2;
            this.chooser.firstTabText.setTextColor(Color.BLACK);
            this.chooser.secondTabText.setTextColor(Color.WHITE);
            // The deltas are relative to the indicator's layout position: from 0 to 10 px left of
            // the first tab text's left edge, so a left of 250 gives a 240 px shift, and
            // setFillAfter keeps it there.
            TranslateAnimation animation = new TranslateAnimation(0.0F, this.chooser.firstTabText.getLeft() - 10, 0.0F, 0.0F);
            animation.setDuration(300);
            animation.setFillAfter(true);
            this.chooser.tabIndicator.startAnimation(animation);
        }
        // The delay is the same 300 ms as the slide.
        new Handler().postDelayed(new ChooserFirstTabDelayRunnable(this), 300);
    }
}
