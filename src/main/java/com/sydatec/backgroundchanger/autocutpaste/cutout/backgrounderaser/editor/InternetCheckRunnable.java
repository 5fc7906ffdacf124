package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

/**
 * Checks for internet before applying background.
 */
class InternetCheckRunnable implements Runnable {
    final GalleryItemClickListener holder;

    InternetCheckRunnable(GalleryItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // isOnline does a blocking host lookup, so this runs on its own thread and posts each
        // outcome back to the UI thread.
        if (holder.adapter.fragment.isOnline()) {
            holder.adapter.fragment.getActivity()
                    .runOnUiThread(new ApplyBackgroundRunnable(this));
        } else {
            holder.adapter.fragment.getActivity()
                    .runOnUiThread(new NoInternetToastRunnable(this));
        }
    }
}
