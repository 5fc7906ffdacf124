package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

/**
 * Shares the final layout to Facebook, and closes the menu.
 */
class ShareFacebookClickListener implements View.OnClickListener {
    final BackgroundActivity activity;

    ShareFacebookClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndShare(2);
        activity.saveMenu.close(true);
    }
}
