/*
 * On a tap, flips the image in the activity's fragment; if getFragment returns null, nothing
 * happens.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

final class CropFlipClickListener implements View.OnClickListener {
    final ImageCropActivity activity;

    CropFlipClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (ImageCropActivity.getFragment(activity) != null) {
            ImageCropActivity.getFragment(activity).flipImage();
        }

    }
}
