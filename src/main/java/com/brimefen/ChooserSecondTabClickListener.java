/*
 * Click handler for the second tab of MainChooser. It sets selectedTab to 1, swaps the tab text
 * colours and slides the indicator back to its layout position. It then posts
 * ChooserTabDelayRunnable with a 300 ms delay.
 */
package com.brimefen;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;

final class ChooserSecondTabClickListener implements View.OnClickListener {
    final MainChooser chooser;

    ChooserSecondTabClickListener(MainChooser mainChooser) {
        this.chooser = mainChooser;
    }

    @Override
    public final void onClick(View v) {
        if (this.chooser.selectedTab != 1) {
            this.chooser.selectedTab = 1;
            this.chooser.secondTabText.setTextColor(Color.BLACK);
            this.chooser.firstTabText.setTextColor(Color.WHITE);
            // This is the reverse of the first tab's slide: it starts at the offset that slide
            // leaves (first tab left minus 10) and ends at 0.
            TranslateAnimation animation = new TranslateAnimation(this.chooser.firstTabText.getLeft() - 10, 0.0F, 0.0F, 0.0F);
            animation.setDuration(300);
            animation.setFillAfter(true);
            this.chooser.tabIndicator.startAnimation(animation);
        }
        // The runnable is posted even when the tab was already selected.
        new Handler().postDelayed(new ChooserTabDelayRunnable(this), 300);
    }
}
