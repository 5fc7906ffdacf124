package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.widget.Toast;

/**
 * Shows a toast asking the user to connect to the internet.
 */
class NoInternetToastRunnable implements Runnable {
    final InternetCheckRunnable parent;

    NoInternetToastRunnable(InternetCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Toasts are shown from the UI thread, which is why this is posted there. It is posted
        // only when the check finds no connection.
        Toast.makeText(parent.clickListener.adapter.fragment.getActivity(), "Please connect to internet to download this background!", Toast.LENGTH_SHORT).show();
    }
}
