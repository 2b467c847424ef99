/*
 * Application subclass that runs once when the process starts. It stores the application context
 * and the default SharedPreferences in static fields. It then builds an image loader configuration
 * with chained calls on its Builder and passes it to ImageLoader.getInstance().init. Every other
 * override only forwards to the superclass.
 */
package com.zenroro.chat.emoticons.free.util;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class FreeMyApplication extends android.app.Application {
	/**
	 * Assigned only in onCreate, so it is null until the Application has been created.
	 */
	private static Context appContext;
	/**
	 * Package-visible so other classes in this package can read the default preferences, but only
	 * after onCreate has run; before that it is null.
	 */
	static SharedPreferences defaultPreferences;
 	
	/**
	 * This and the other plain overrides add no behaviour: each calls the superclass method with
	 * the same arguments and returns its result, if there is one.
	 */
	public int checkCallingOrSelfPermission(String permission) {
		return super.checkCallingOrSelfPermission(permission);
	}

	public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags,
			String message) {
		super.enforceUriPermission(uri, pid, uid, modeFlags, message);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void unregisterOnProvideAssistDataListener(
			android.app.Application.OnProvideAssistDataListener callback) {
		super.unregisterOnProvideAssistDataListener(callback);
	}

	@Override
	public void onCreate() {
		// Both statics are assigned before super.onCreate and before the ImageLoader configuration
		// call, so code run during those calls already sees them set.
		defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		appContext = getApplicationContext();
		super.onCreate();
		
		// The builder is created from the application context; its two options are set on it in
		// that order, and build produces the configuration.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.denyCacheImageMultipleSizesInMemory()
				.writeDebugLogs()
				.build();
		
		// onCreate is the only place in this class that hands the configuration over, so this
		// happens once per process.
		ImageLoader.getInstance().init(config);
	}
 
	
	 
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	public void unregisterComponentCallbacks(ComponentCallbacks callback) {
		super.unregisterComponentCallbacks(callback);
	}

	public void onLowMemory() {
		super.onLowMemory();
	}

	public void unregisterActivityLifecycleCallbacks(
			ActivityLifecycleCallbacks callback) {
		super.unregisterActivityLifecycleCallbacks(callback);
	}

	public void registerActivityLifecycleCallbacks(
			ActivityLifecycleCallbacks callback) {
		super.registerActivityLifecycleCallbacks(callback);
	}

	public void enforceUriPermission(Uri uri, String readPermission,
			String writePermission, int pid, int uid, int modeFlags,
			String message) {
		super.enforceUriPermission(uri, readPermission, writePermission, pid,
				uid, modeFlags, message);
	}

	public int checkUriPermission(Uri uri, String readPermission,
			String writePermission, int pid, int uid, int modeFlags) {
		return super.checkUriPermission(uri, readPermission, writePermission,
				pid, uid, modeFlags);
	}

	public void onTerminate() {
		super.onTerminate();
	}

	public void registerComponentCallbacks(ComponentCallbacks callback) {
		super.registerComponentCallbacks(callback);
	}

	public void registerOnProvideAssistDataListener(
			android.app.Application.OnProvideAssistDataListener callback) {
		super.registerOnProvideAssistDataListener(callback);
	}
	
	 

}
