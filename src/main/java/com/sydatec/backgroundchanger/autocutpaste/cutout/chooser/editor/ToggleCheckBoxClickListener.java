/*
 * Click handler that flips the activity's checkbox from code and stores the new state in
 * optionChecked.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class ToggleCheckBoxClickListener implements View.OnClickListener {

    final MainActivity activity;

    ToggleCheckBoxClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.optionCheckBox.setChecked(!this.activity.optionCheckBox.isChecked());
        // Read back after setChecked so the field matches the box.
        this.activity.optionChecked = this.activity.optionCheckBox.isChecked();
    }
}
