package com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor;

import android.graphics.Bitmap;

import com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor.BitmapScaler;

/**
 * Loads a picked background image for the editor.
 */
public class BackgroundChangerHelper {

    /**
     * Decodes the file at path, subsampled so that its longer side stays near BitmapScaler's
     * limit, and unrotated. The scaler never reads its context, so none is passed. A missing file
     * throws the scaler's IOException unchecked.
     */
    public Bitmap decodeBitmap(String path) {
        return BitmapScaler.decodeScaledBitmap(null, path, 0);
    }
}
