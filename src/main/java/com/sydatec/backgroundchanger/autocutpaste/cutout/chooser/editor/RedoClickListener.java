/*
 * Click handler that forwards every click to the activity's redo method and keeps no state of its
 * own.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class RedoClickListener implements View.OnClickListener {

    final MainActivity activity;

    RedoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.redo();
    }
}
