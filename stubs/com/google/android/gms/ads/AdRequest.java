// Stand-in for the Google Mobile Ads (play-services-ads) library: an empty ad request.
// There is no ad network here; the request carries no data.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
