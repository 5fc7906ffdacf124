// Stand-in for the Google Mobile Ads (play-services-ads) library: the ad event listener.
// Every callback does nothing; subclasses override the ones they need.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
