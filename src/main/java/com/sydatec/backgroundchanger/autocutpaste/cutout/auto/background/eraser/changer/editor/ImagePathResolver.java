package com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked image's uri into a file path that can be decoded.
 */
public class ImagePathResolver {

    /**
     * A file: uri gives its path directly. A content: uri is asked for its MediaStore data column,
     * and gives null when the provider has no row for it. Any other scheme gives null.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = null;
            if (cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
            return path;
        }
        return null;
    }
}
