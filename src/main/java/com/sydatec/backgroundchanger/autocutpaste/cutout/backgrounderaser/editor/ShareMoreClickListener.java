package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

// SKELETON: replaced by issue 6.
class ShareMoreClickListener implements View.OnClickListener {
    ShareMoreClickListener(BackgroundActivity activity) {}
    public void onClick(View v) {}
}
