/*
 * Opens the privacy_url address with whichever app accepts a view intent, through the
 * ImagePickerActivity it was built with; when no installed app can handle it, the click does
 * nothing.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

/**
 * Opens the privacy policy page, whose address is the privacy_url string.
 */
class PrivacyClickListener implements View.OnClickListener {
    PrivacyClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url)));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Serves both to read the address string and as the context that starts the view intent.
     */
    final ImagePickerActivity activity;
}
