package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.app.Activity;
import android.util.Log;

/**
 * Waits until the device is online, then loads the backgrounds on the UI thread.
 */
class NetworkWaitRunnable implements Runnable {
    final BackgroundContainerFragment container;

    NetworkWaitRunnable(BackgroundContainerFragment container) {
        this.container = container;
    }

    @Override
    public void run() {
        // Polls every 300 ms with no limit, so this thread keeps running for as long as the device
        // stays offline.
        while(!container.isOnline()) {
            try {
                Thread.sleep(300);
            }
            catch(Exception e){
                Log.e("BackgroundContainer", e.getMessage());
            }
        } //loop until online.


        // The loading step is posted to the UI thread because it posts work to a view. A fragment
        // left meanwhile has no activity, and a new one waits again when the tab is shown.
        Activity activity = container.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new BackgroundLoadRunnable(this));
        }
    }
}
