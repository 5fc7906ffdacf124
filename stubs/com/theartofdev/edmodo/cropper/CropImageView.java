// SKELETON: replaced by issue 4.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public CropImageView(Context context) { super(context); }
    public enum CropShape { RECTANGLE, OVAL }
    public enum Guidelines { OFF, ON_TOUCH, ON }
    public enum ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }
}
