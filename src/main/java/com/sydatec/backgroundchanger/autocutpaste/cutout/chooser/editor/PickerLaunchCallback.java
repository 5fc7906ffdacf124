/*
 * Interstitial ad listener set by PickerButtonClickListener. Its a() repeats the button's non-ad
 * step: it requests storage permission when needed, or else starts PickerImageActivity.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor.PickerImageActivity;

class PickerLaunchCallback extends AdListener {
    PickerLaunchCallback(PickerButtonClickListener listener) {
        buttonListener = listener;
    }

    @Override
    public void a() {
        // The permission request uses code 0, so a later grant opens the picker from
        // onRequestPermissionsResult.
        if (buttonListener.activity.needsStoragePermission()) {
            buttonListener.activity.requestStoragePermission();
        } else {
            final Intent pickerIntent = new Intent(buttonListener.activity, PickerImageActivity.class);
            buttonListener.activity.startActivity(pickerIntent);
        }
    }

    final PickerButtonClickListener buttonListener;
}
