/*
 * Application subclass that runs once when the process starts. It stores the application context
 * and the default SharedPreferences in static fields. It then builds a configuration with chained
 * calls on e_2.a and passes it to d_2.a().a. Every other override only forwards to the superclass.
 */
package com.zenroro.chat.emoticons.free.util;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.c.a.b.d_2;
import com.c.a.b.e_2;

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
		// Both statics are assigned before super.onCreate and before the d_2 configuration call,
		// so code run during those calls already sees them set.
		defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		appContext = getApplicationContext();
		super.onCreate();
		
		// The builder is created from the application context; b, c and a are called on it in that
		// order, and d produces the e_2 instance.
		e_2 config = new e_2.a(getApplicationContext())
				.b()
				.c()
				.a()
				.d();
		
		// onCreate is the only place in this class that hands the configuration over, so this
		// happens once per process.
		d_2.a().a(config);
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
