/*
 * Click handler that makes a button act like the system back key by calling the ImageStrech
 * screen's onBackPressed.
 */
package com.brimefen;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ImageStrech screen;

    BackClickListener(ImageStrech imageStrech) {
        this.screen = imageStrech;
    }

    @Override
    public final void onClick(View v) {
        this.screen.onBackPressed();
    }
}
