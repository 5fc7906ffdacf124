/*
 * Rating-dialog callback whose a() finishes ImagePickerActivity, the screen whose back press
 * opened the dialog.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

class RateDismissListener implements c.b.a.i.a_2.a_3 {
    RateDismissListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }

    final ImagePickerActivity activity;
}
