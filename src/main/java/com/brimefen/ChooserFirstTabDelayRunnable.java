package com.brimefen;

/**
 * Runs the chooser's first-tab action after the indicator slide has finished.
 */
final class ChooserFirstTabDelayRunnable implements Runnable {
    final ChooserFirstTabClickListener tabListener;

    ChooserFirstTabDelayRunnable(ChooserFirstTabClickListener chooserFirstTabClickListener) {
        this.tabListener = chooserFirstTabClickListener;
    }

    @Override
    public final void run() {
        // Opens the camera app through the chooser that owns the tapped tab, with request code 1.
        MainChooser.access$100(this.tabListener.chooser);
    }
}
