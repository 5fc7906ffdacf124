package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

// SKELETON: replaced by issue 3.
class PrivacyClickListener implements View.OnClickListener {
    PrivacyClickListener(ImagePickerActivity activity) {}
    public void onClick(View v) {}
}
