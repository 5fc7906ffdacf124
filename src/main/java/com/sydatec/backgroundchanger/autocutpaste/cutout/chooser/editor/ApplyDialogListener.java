/*
 * Dialog button handler that throws away the edits. It clears history, draws the original bitmap
 * onto the activity canvas, and swaps lastBitmap for a fresh copy of the original. It then resets
 * undo, redo and the change flag.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.DialogInterface;

class ApplyDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ApplyDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.clearHistory();
        // Only clearHistory runs when lastBitmap is null or already recycled.
        if (this.activity.lastBitmap != null && !this.activity.lastBitmap.isRecycled()) {
            if (!activity.originalBitmap.isRecycled()) {
                this.activity.canvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, null);
                if (this.activity.lastBitmap != null) {
                    this.activity.lastBitmap.recycle();
                    this.activity.lastBitmap = null;
                }
                // Passing true to copy gives a mutable bitmap in the original's config.
                this.activity.lastBitmap = this.activity.originalBitmap.copy(activity.originalBitmap.getConfig(), true);
            }
            this.activity.drawingView.invalidate();
            this.activity.undoButton.setEnabled(false);
            this.activity.redoButton.setEnabled(false);
            this.activity.hasChanges = false;
        }
    }
}
