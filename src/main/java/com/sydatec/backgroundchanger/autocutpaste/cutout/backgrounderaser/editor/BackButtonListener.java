/*
 * Click handler that closes the BackgroundActivity it holds by calling finish on it.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

/**
 * Finishes the activity when clicked.
 */
class BackButtonListener implements View.OnClickListener {
    final BackgroundActivity activity;

    BackButtonListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
