package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

/**
 * Shares the final layout to Instagram, and closes the menu.
 */
class ShareInstagramClickListener implements View.OnClickListener {
    final BackgroundActivity activity;

    ShareInstagramClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndShare(1);
        activity.saveMenu.close(true);
    }
}
