// Stand-in for the Google Mobile Ads (play-services-ads) library: the full-screen interstitial ad.
// There is no ad network: it never loads, a() is always false and b() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Nothing to load; the listener is never called.
    }

    /** Whether an ad is loaded and ready to show: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; as none ever loads, shows nothing. */
    public void b() {
    }
}
