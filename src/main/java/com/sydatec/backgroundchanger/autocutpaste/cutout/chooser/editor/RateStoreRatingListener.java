/*
 * Rating-dialog callback that ignores the rating and flag it receives and opens the stored URL
 * with an ACTION_VIEW intent.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

class RateStoreRatingListener implements c.b.a.i.a_2.d_2 {
    RateStoreRatingListener(ImagePickerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void a(float rating, boolean thankYouShown) {
        // If no installed app can view the URL, the ActivityNotFoundException is caught and
        // nothing else happens.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    final ImagePickerActivity activity;
    final String url;
}
