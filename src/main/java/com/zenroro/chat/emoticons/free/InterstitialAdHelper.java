/*
 * Keeps one app-wide interstitial ad in a static field. loadInterstitial creates it and starts
 * loading, isLoaded reports whether it is ready, and showInterstitial shows it and clears the
 * field, so load must be called again before the next show.
 */
package com.zenroro.chat.emoticons.free;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {
	private static InterstitialAd interstitial;
	
	
	public static void loadInterstitial(Context context) {
		//Intialise Interstial AD and load ads in it
		interstitial = new InterstitialAd(context.getApplicationContext());
		interstitial.setAdUnitId(context.getResources().getString(R.string.interestial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}
	
	public static boolean isLoaded(){
		if(interstitial!=null)
			return interstitial.isLoaded();
		else 
			return false;
	}
	
	public static void showInterstitial(){
		if(interstitial!=null) {
			interstitial.show();
			interstitial = null;
		}	
	}
}
