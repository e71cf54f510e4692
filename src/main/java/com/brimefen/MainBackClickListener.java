/*
 * Click handler that makes a button on MainActivity act like the system back key by calling its
 * onBackPressed.
 */
package com.brimefen;

import android.view.View;

final class MainBackClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainBackClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
