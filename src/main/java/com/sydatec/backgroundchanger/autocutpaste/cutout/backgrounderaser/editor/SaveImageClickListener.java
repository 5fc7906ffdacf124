package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

// SKELETON: replaced by issue 6.
class SaveImageClickListener implements View.OnClickListener {
    SaveImageClickListener(BackgroundActivity activity) {}
    public void onClick(View v) {}
}
