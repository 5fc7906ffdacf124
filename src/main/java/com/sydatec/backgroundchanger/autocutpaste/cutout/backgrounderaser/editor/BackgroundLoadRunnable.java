/*
 * Runs on the UI thread once NetworkWaitRunnable sees the device online: it fetches the server
 * backgrounds into BackgroundUtils, then posts a list refresh for five seconds later.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.BackgroundUtils;

/**
 * Loads the server backgrounds and refreshes the list after a delay.
 */
class BackgroundLoadRunnable implements Runnable {
    final NetworkWaitRunnable parent;

    BackgroundLoadRunnable(NetworkWaitRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        BackgroundUtils.loadServerBackgrounds(parent.container.getActivity());

        Runnable runnable = new AdapterRefreshRunnable(this);
        parent.container.recyclerView.postDelayed(runnable, 5000);
    }
}
