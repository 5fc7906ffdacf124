/*
 * ImageView subclass whose measurement uses the width spec for both dimensions, so the view comes
 * out square. The four constructors only forward to ImageView, so it can be built in code or
 * inflated from XML with or without a style.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

final class ImagePickerSheetImageView extends ImageView {
    public ImagePickerSheetImageView(Context context) {
        super(context);
    }

    public ImagePickerSheetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePickerSheetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImagePickerSheetImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument ImageView constructor exists only from LOLLIPOP, hence the TargetApi
        // marker.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Keeps the view square: the height follows the width.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with an exact width of 300px the height spec is also an exact 300px, so any
        // height the parent offers is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
