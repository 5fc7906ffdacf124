/*
 * Selects the tab at the stored position in the activity's tabLayout.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

/**
 * Selects a tab.
 */
class TabSelectRunnable implements Runnable {
    final BackgroundActivity activity;
    final int position;

    TabSelectRunnable(BackgroundActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The position must be a valid tab index, because getTabAt returns null otherwise.
        activity.tabLayout.getTabAt(position).select();
    }
}
