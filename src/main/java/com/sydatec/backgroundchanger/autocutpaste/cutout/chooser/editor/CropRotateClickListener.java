/*
 * On a tap, asks the activity's fragment to rotate the image; if getFragment returns null, nothing
 * happens.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

final class CropRotateClickListener implements View.OnClickListener {
    final ImageCropActivity activity;

    CropRotateClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (ImageCropActivity.getFragment(activity) != null) {
            ImageCropActivity.getFragment(activity).rotateImage();
        }

    }
}
