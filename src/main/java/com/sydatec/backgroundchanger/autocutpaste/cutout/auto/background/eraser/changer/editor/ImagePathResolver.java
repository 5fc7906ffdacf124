package com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor;

import android.content.Context;
import android.net.Uri;

// SKELETON: replaced by issue 6.
public class ImagePathResolver {
    public static String getPath(Context context, Uri uri) { return null; }
}
