package com.sydatec.backgroundchanger.autocutpaste.cutout.collage;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two.
 */
public class CollageTouchListener implements View.OnTouchListener {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    /**
     * A pinch ends in NONE, so a finger left down after it moves nothing until all fingers are up.
     */
    private int mode = NONE;
    /**
     * Distance between the finger and the view's translation when the drag started, in raw screen
     * coordinates, so the offset stays the same while the view moves under the finger.
     */
    private float dragOffsetX, dragOffsetY;
    /**
     * Finger spacing on screen and view scale when the second finger came down.
     */
    private float startSpacing;
    private float startScale = 1.0f;

    public CollageTouchListener() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                dragOffsetX = event.getRawX() - v.getTranslationX();
                dragOffsetY = event.getRawY() - v.getTranslationY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The event's points are in the view's own scaled coordinates, so the view's scale
                // turns their spacing back into screen pixels.
                startSpacing = spacing(event) * v.getScaleX();
                startScale = v.getScaleX();
                mode = startSpacing > 0 ? ZOOM : NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    v.setTranslationX(event.getRawX() - dragOffsetX);
                    v.setTranslationY(event.getRawY() - dragOffsetY);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    // For example, fingers moved from 100 px to 200 px apart double the scale.
                    float scale = startScale * spacing(event) * v.getScaleX() / startSpacing;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
