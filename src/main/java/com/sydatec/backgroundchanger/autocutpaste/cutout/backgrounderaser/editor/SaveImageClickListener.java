package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

/**
 * Saves the final layout, as drawn now, into the "Background Changer" folder and closes the menu.
 */
class SaveImageClickListener implements View.OnClickListener {
    final BackgroundActivity activity;

    SaveImageClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveBitmap(activity.captureView(activity.finalImageLayout));
        activity.saveMenu.close(true);
    }
}
