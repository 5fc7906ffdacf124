/*
 * On a tap, calls applyCrop on the activity's fragment, just as CropPrimaryClickListener does; if
 * getFragment returns null, nothing happens.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

final class CropSecondaryClickListener implements View.OnClickListener {
    final ImageCropActivity activity;

    CropSecondaryClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (ImageCropActivity.getFragment(activity) != null) {
            ImageCropActivity.getFragment(activity).applyCrop();
        }

    }
}
