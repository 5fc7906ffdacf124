/*
 * Click handler that calls the activity's openPanel on each click, the same call the adjust
 * listener makes.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class OpenCutoutClickListener implements View.OnClickListener {

final MainActivity activity;

OpenCutoutClickListener(MainActivity activity) {
        this.activity = activity;
        }

@Override
public void onClick(View v) {
    this.activity.openPanel();
    }
}
