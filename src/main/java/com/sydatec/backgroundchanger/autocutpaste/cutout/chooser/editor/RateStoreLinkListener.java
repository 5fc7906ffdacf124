/*
 * Rating-dialog callback that opens the store URL given at construction with an ACTION_VIEW
 * intent.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

class RateStoreLinkListener implements c.b.a.i.a_2.b_2 {
    RateStoreLinkListener(ImagePickerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void a() {
        // If no installed app can view the URL, the ActivityNotFoundException is caught and the
        // click does nothing.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    final ImagePickerActivity activity;
    final String url;
}
