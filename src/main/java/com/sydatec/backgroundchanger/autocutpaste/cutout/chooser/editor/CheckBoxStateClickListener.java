/*
 * Click handler that copies the checkbox's checked state into the activity's optionChecked field.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class CheckBoxStateClickListener implements View.OnClickListener {

    final MainActivity activity;

    CheckBoxStateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A checkbox toggles itself before its click listener runs, so this reads the new state.
        this.activity.optionChecked =this.activity.optionCheckBox.isChecked();
    }
}
