/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no package registry serves here.
 * loadAd fetches nothing but counts as a finished load, so isLoaded() turns true and the app's
 * interstitial path runs; show() displays no ad and uses the loaded one up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
