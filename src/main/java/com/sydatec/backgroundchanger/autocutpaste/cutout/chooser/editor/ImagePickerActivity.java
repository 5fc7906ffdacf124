/*
 * Entry screen that loads a banner and an interstitial ad, asks for external storage write access,
 * and opens PickerImageActivity from its main button. The button path requests permission with
 * code 0 through requestStoragePermission, and onCreate requests it with code 1. Both codes end in
 * the same result handler, which refreshes backgrounds through BackgroundUtils once access is
 * granted. The listener classes hold this activity and use its package-visible interstitialAd,
 * adView, needsStoragePermission and requestStoragePermission. A back press shows a rating dialog,
 * and that dialog's listeners either finish the activity or open the app's store page.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor.PickerImageActivity;

public final class ImagePickerActivity extends AppCompatActivity {
    private Uri imageUri;
    InterstitialAd interstitialAd;
    AdView adView;

    /**
     * Returns false when there is no active network, where getActiveNetworkInfo gives null, or
     * when that network is not connected.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    // True when storage write access still has to be requested.
    final boolean needsStoragePermission() {
        // Below JELLY_BEAN this is always false, so callers go straight to the picker.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Must run after setAdUnitId in onCreate. The click listeners reuse this same interstitial
     * object.
     */
    private void loadAd() {
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Uses request code 0, which onRequestPermissionsResult treats as the user's own request and
     * answers by opening the picker once access is granted.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    0);
        }
    }

    /**
     * Configures the dialog builder with the app icon, texts, colours, the store URL and six
     * listener objects, then builds and shows the dialog. The three store listeners share the same
     * URL.
     */
    private void showRatingDialog() {
        final Drawable appIcon = ContextCompat.getDrawable(this, R.drawable.ic_launcher);
        // Built from getPackageName, so the link follows this app's package with no edits.
        final String url = "https://play.google.com/store/apps/details?id=" + getPackageName();

        final c.b.a.i.a_2 builder = new c.b.a.i.a_2(this);
        builder.a(appIcon);
        builder.d(2);
        builder.a(3F);
        builder.d("How was your experience with us?");
        builder.e(R.color.black);
        builder.c("Rate Us");
        builder.a("Later");
        builder.b(R.color.primaryColor);
        builder.a(R.color.grey_500);
        builder.c(R.color.filter_color_brown);
        builder.b(url);
        builder.a(new ImagePickerFinishListener(this));
        builder.a(new RateLaterListener(this));
        builder.a(new RateStoreRatingListener(this, url));
        builder.a(new RateStoreTextListener(this, url));
        builder.a(new RateDismissListener(this));
        builder.a(new RateStoreLinkListener(this, url));
        builder.a().show();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes here. Leaving depends on a dialog listener calling finish.
        this.showRatingDialog();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        adView = (AdView) findViewById(R.id.adView);
        findViewById(R.id.privacy).setOnClickListener(new PrivacyClickListener(this));
        // Created before the picker button listener is attached, because that listener reads
        // interstitialAd on every click.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadAd();
        findViewById(R.id.image_picker_button).setOnClickListener(new PickerButtonClickListener(this));

        findViewById(R.id.moreapps).setOnClickListener(new MoreAppsClickListener(this));
        // On API 23 and up without permission, the background refresh is deferred to
        // onRequestPermissionsResult; code 1 keeps this request from opening the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            BackgroundUtils.refreshBackgrounds(getApplicationContext());
        }
        // Runs whether or not storage access was granted above.
        BackgroundUtils.loadAssetBackgrounds(this);
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // PickerAdListener hides the banner when loading fails and shows it again from its d()
        // callback.
        adView.setAdListener(new PickerAdListener(this));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Any other code goes to the superclass, so results for fragments or libraries still reach
        // them.
        if (requestCode == 0 || requestCode == 1) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is handled like a denial and shows the toast.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the user's request (code 0) opens the picker; the one made from onCreate
                // (code 1) only refreshes the backgrounds.
                if (requestCode == 0) {
                    startActivity(new Intent(this, PickerImageActivity.class));
                }
                BackgroundUtils.refreshBackgrounds(getApplicationContext());
            } else {
                Toast.makeText(this, "Sheet is useless without access to external storage :/", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
