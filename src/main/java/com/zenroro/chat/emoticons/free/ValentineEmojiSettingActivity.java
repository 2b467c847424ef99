/*
 * Settings screen built from a preference XML with a banner ad, whose click handler turns the
 * checkbox into the "disableLink" flag and opens feedback email, the store page or the policy
 * page. The share screen reads "disableLink" with a default of true and adds its link text only
 * while it is true. On first launch it records "firsttimestatus" and unchecks the checkbox.
 */
package com.zenroro.chat.emoticons.free;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ValentineEmojiSettingActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener{

	
	private SharedPreferences preferences;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
		setContentView(R.layout.ad_layout);
		adView = (AdView) this.findViewById(R.id.ad);
		adView.loadAd((new AdRequest.Builder ()).build());
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Runs only while "firsttimestatus" is absent or false, and sets it true, so it runs once
		// per install.
		if (!preferences.getBoolean("firsttimestatus", false)) {
			
				// record the fact that the app has been started at least once
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("firsttimestatus", true);
				editor.commit();
				CheckBoxPreference cbp = (CheckBoxPreference) findPreference("checkbox_preference");
				// Unchecking here also saves false for "checkbox_preference" in the same
				// preferences.
				cbp.setChecked(false);
				
		} 
		
		
		CheckBoxPreference cbp = (CheckBoxPreference) findPreference("checkbox_preference");
		cbp.setOnPreferenceClickListener(this);
		findPreference("prefcontactus").setOnPreferenceClickListener(this);
		findPreference("prefrateus").setOnPreferenceClickListener(this);
		findPreference("prefpolicy").setOnPreferenceClickListener(this);
	}
	

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBuildHeaders(List<PreferenceActivity.Header> target) {
        super.onBuildHeaders(target);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startWithFragment(String fragmentName, Bundle args,
                                  Fragment resultTo, int resultRequestCode) {
        super.startWithFragment(fragmentName, args, resultTo, resultRequestCode);

    }


	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		
		String preferenceName = preference.getKey();
		
		if(preferenceName.equals("checkbox_preference")){
			
			// The checkbox has already toggled and saved its new value when this listener runs, so
			// a checked box gives "disableLink" false and the share text loses its link, and an
			// unchecked box gives true.
			if(preferences.getBoolean("checkbox_preference", false)) {
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("disableLink", false);
				editor.commit();
				
			} else {
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("disableLink", true);
				editor.commit();
				
			}
			
		} else
		if(preferenceName.equals("prefcontactus")) {
			
			sendFeedbackEmail();
		}else
		if(preferenceName.equals("prefrateus")) {
			
			// Opens this app's store page through a market: URI; a toast is shown if no app can
			// handle it.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="	+ getPackageName()));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "No app found to open the store", Toast.LENGTH_SHORT).show();
			}
			
		} else if(preferenceName.equals("prefpolicy")) {
			// Opens the screen that shows the policy page.
			Intent intent = new Intent(this, WebActivity.class);
			startActivity(intent);
		}
		
		// Returning false reports the click as not consumed, so the default preference handling
		// still runs.
		return false;
	}
	
	private void sendFeedbackEmail()
    {    
		
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		// The recipient comes from a string resource, and the chooser lets the user pick the mail
		// app.
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_id)});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Feedback for Love Emoticons");

		
		startActivity(Intent.createChooser(emailIntent, "Choose"));
		
		
    }


}
