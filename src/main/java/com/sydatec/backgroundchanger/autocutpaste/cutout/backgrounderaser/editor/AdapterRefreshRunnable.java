/*
 * Runs on the UI thread after a delay posted by BackgroundLoadRunnable and redraws the container
 * fragment's background list if its adapter exists.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

/**
 * Refreshes the adapter.
 */
class AdapterRefreshRunnable implements Runnable {
    final BackgroundLoadRunnable parent;

    AdapterRefreshRunnable(BackgroundLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The adapter is null until the container fragment's onViewCreated has run.
        if (this.parent.parent.container.adapter != null) {
            this.parent.parent.container.adapter.notifyDataSetChanged();
        }
    }
}
