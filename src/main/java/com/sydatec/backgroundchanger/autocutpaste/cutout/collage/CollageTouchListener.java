package com.sydatec.backgroundchanger.autocutpaste.cutout.collage;

import android.view.MotionEvent;
import android.view.View;

// SKELETON: replaced by issue 6.
public class CollageTouchListener implements View.OnTouchListener {
    public boolean onTouch(View v, MotionEvent event) { return false; }
}
