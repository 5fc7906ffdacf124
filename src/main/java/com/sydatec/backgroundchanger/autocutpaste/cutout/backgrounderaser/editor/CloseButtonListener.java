/*
 * Click handler that ends the held BackgroundActivity by calling its finish method, the same way
 * BackButtonListener does.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

/**
 * Finishes the activity when clicked.
 */
class CloseButtonListener implements View.OnClickListener {
    final BackgroundActivity activity;

    CloseButtonListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
