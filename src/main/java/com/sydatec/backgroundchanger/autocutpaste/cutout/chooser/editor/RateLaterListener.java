/*
 * Rating-dialog callback that dismisses the dialog it receives, then finishes ImagePickerActivity,
 * ignoring the rating and the flag.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

class RateLaterListener implements c.b.a.i.a_2.f {
    RateLaterListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.i dialog, float rating, boolean thankYouShown) {
        dialog.dismiss();
        activity.finish();
    }

    final ImagePickerActivity activity;
}
