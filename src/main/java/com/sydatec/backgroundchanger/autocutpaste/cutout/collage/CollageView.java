package com.sydatec.backgroundchanger.autocutpaste.cutout.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// SKELETON: replaced by issue 6.
public class CollageView extends ImageView {
    public CollageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setBrightness(int level) {}
    public void setContrast(int level) {}
    public void setSaturation(int level) {}
    public void setHue(int level) {}
    public void setTemperature(int level) {}
}
