/*
 * Finishes the picker activity whenever callback a fires, and ignores its source, value and flag
 * arguments.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

class ImagePickerFinishListener implements c.b.a.i.a_2.e_2 {
    final ImagePickerActivity activity;

    ImagePickerFinishListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.i source, float value, boolean flag) { activity.finish();
    }
}
