/*
 * Banner ad listener for ImagePickerActivity. It hides the banner when loading fails and makes it
 * visible again from d(), while a(), c() and e() do nothing.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class PickerAdListener extends AdListener {
    PickerAdListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // GONE rather than INVISIBLE frees the banner's space in the layout.
        activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void a() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        activity.adView.setVisibility(View.VISIBLE);

    }

    @Override
    public void e() {
    }

    private final ImagePickerActivity activity;
}
