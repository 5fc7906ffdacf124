package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

/**
 * Shares the final layout through the chooser with every app, and closes the menu.
 */
class ShareMoreClickListener implements View.OnClickListener {
    final BackgroundActivity activity;

    ShareMoreClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndShare(0);
        activity.saveMenu.close(true);
    }
}
