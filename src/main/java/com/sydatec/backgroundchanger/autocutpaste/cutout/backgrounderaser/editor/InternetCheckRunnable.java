/*
 * Runs off the UI thread and calls the fragment's blocking isOnline, then posts either
 * ApplyBackgroundRunnable or NoInternetToastRunnable to the UI thread.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

/**
 * Checks for internet before applying background.
 */
class InternetCheckRunnable implements Runnable {
    final GalleryItemClickListener clickListener;

    InternetCheckRunnable(GalleryItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // Both outcomes go through runOnUiThread because each one touches views or shows a toast.
        if (clickListener.adapter.fragment.isOnline()) {
            clickListener.adapter.fragment.getActivity()
                    .runOnUiThread(new ApplyBackgroundRunnable(this));
        } else {
            clickListener.adapter.fragment.getActivity()
                    .runOnUiThread(new NoInternetToastRunnable(this));
        }
    }
}
