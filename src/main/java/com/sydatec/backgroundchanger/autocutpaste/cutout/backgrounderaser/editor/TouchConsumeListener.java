/*
 * Touch listener that returns true for every event, so the view it is set on consumes its touches
 * and does not pass them on.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes touch events.
 */
class TouchConsumeListener implements View.OnTouchListener {
    final BackgroundActivity activity;

    TouchConsumeListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
