/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView, which no package registry serves here.
 * It is an empty view that layouts can hold; loadAd, resume, pause and destroy reach no network
 * and show no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
