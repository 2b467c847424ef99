/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no package registry serves here. It
 * carries nothing: an ad request built by the app only starts the stand-in's AdView or
 * InterstitialAd, which fetch no ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
