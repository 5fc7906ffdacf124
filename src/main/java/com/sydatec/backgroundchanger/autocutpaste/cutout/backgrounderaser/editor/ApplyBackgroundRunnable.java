/*
 * Runs on the UI thread once an internet check passes: it tells the host activity to select the
 * clicked remote background, then redraws the list five seconds later.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ImageEffectCallback;

/**
 * Applies the selected background.
 */
class ApplyBackgroundRunnable implements Runnable {
    final InternetCheckRunnable parent;

    ApplyBackgroundRunnable(InternetCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((ImageEffectCallback)parent.clickListener.adapter.fragment.getActivity()).selectBackground(parent.clickListener.position);

        Runnable runnable = new DelayedRefreshRunnable(this);

        // Posting through the clicked item's image view runs the refresh on the UI thread after
        // 5000 ms.
        parent.clickListener.viewHolder.getImageView().postDelayed(runnable, 5000);
    }
}
