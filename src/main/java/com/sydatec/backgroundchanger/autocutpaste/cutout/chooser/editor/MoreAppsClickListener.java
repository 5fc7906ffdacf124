package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

// SKELETON: replaced by issue 3.
class MoreAppsClickListener implements View.OnClickListener {
    MoreAppsClickListener(ImagePickerActivity activity) {}
    public void onClick(View v) {}
}
