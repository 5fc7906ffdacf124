package com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor;

import android.graphics.Bitmap;

// SKELETON: replaced by issue 6.
public class BackgroundChangerHelper {
    public Bitmap decodeBitmap(String path) { return null; }
}
