/*
 * Click handler that forwards every click to the activity's undo method and keeps no state of its
 * own.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class UndoClickListener implements View.OnClickListener {

    final MainActivity activity;

    UndoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.undo();
    }
}
