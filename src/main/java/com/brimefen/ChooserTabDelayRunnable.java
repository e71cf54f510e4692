/*
 * Task that ChooserSecondTabClickListener posts 300 ms after a tap; it calls
 * MainChooser.access$000 with that listener's chooser.
 */
package com.brimefen;

final class ChooserTabDelayRunnable implements Runnable {
    final ChooserSecondTabClickListener tabListener;

    ChooserTabDelayRunnable(ChooserSecondTabClickListener chooserSecondTabClickListener) {
        this.tabListener = chooserSecondTabClickListener;
    }

    @Override
    public final void run() {
        MainChooser.access$000(this.tabListener.chooser);
    }
}
