/*
 * Handler for the main picker button. If interstitialAd.a() returns true it calls b() on the ad;
 * otherwise it requests storage access when needed or opens PickerImageActivity directly.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.Intent;
import android.view.View;

import com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor.PickerImageActivity;

class PickerButtonClickListener implements View.OnClickListener {
    PickerButtonClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new PickerLaunchCallback is set on every click, so the permission-or-open step also
        // runs from that callback's a().
        activity.interstitialAd.setAdListener(new PickerLaunchCallback(this));

        if (activity.interstitialAd.a()) {
            activity.interstitialAd.b();
        } else if (activity.needsStoragePermission()) {
            activity.requestStoragePermission();
        } else {
            final Intent pickerIntent = new Intent(activity, PickerImageActivity.class);
            activity.startActivity(pickerIntent);
        }
    }

    final ImagePickerActivity activity;
}
