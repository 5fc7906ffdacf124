/*
 * Runs on the UI thread five seconds after a remote background is applied and rebinds the
 * background list through the listener chain's adapter.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

/**
 * Refreshes the gallery adapter.
 */
class DelayedRefreshRunnable implements Runnable {
    final ApplyBackgroundRunnable parent;

    DelayedRefreshRunnable(ApplyBackgroundRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.clickListener.adapter.notifyDataSetChanged();
    }
}
