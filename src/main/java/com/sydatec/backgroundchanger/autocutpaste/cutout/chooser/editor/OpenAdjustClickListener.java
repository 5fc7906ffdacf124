/*
 * Click handler that calls the activity's openPanel on every click, the same call the cutout
 * listener makes.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class OpenAdjustClickListener implements View.OnClickListener {

    final MainActivity activity;

    OpenAdjustClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openPanel();
    }
}
