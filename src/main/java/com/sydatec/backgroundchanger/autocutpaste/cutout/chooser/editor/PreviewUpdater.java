/*
 * Runnable that finishes one edit on the activity. It applies a pending update if one is flagged,
 * fills from the touch point when it lies in the working bitmap, and records an undo state when
 * there are changes. 100 ms later it hides the progress view and makes the window touchable again.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

class PreviewUpdater implements Runnable {

    final MainActivity activity;

    PreviewUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.pendingUpdate) {
            this.activity.applyPendingUpdate();
        }
        // only fill when the touch point lies inside the bitmap
        if (this.activity.touchX >= 0 && this.activity.touchX < this.activity.workingBitmap.getWidth() && this.activity.touchY >= 0 && this.activity.touchY < this.activity.workingBitmap.getHeight()) {
            // The pixel at the touch point is read before the fill starts and passed in with the
            // point.
            this.activity.fillRegion(this.activity.workingBitmap, new Point(this.activity.touchX, this.activity.touchY), this.activity.workingBitmap.getPixel(this.activity.touchX, this.activity.touchY), 0);
        }
        // This runs after the fill, so the fill is included; a new edit ends any redo history, so
        // redo is disabled.
        if (this.activity.hasChanges) {
            this.activity.saveUndoState();
            this.activity.clearRedoStates();
            this.activity.undoButton.setEnabled(true);
            this.activity.redoButton.setEnabled(false);
        }
        // new Handler() binds to the calling thread's looper, so run must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new HidePreviewOverlayTask(), 100L);
    }

    class HidePreviewOverlayTask implements Runnable {

        HidePreviewOverlayTask() {
        }

        @Override
        public void run() {
            // The progress view is hidden but still keeps its space.
            activity.progressView.setVisibility(View.INVISIBLE);
            // The mode panel is shown again only in edit mode 4.
            if (activity.editMode == 4) {
                activity.modePanel.setVisibility(View.VISIBLE);
            }
            activity.controlPanel.setEnabled(true);
            // Clearing the flag lets the window take touches again.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
