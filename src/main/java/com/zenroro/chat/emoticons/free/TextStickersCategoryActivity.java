/*
 * Shows one image button per drawable prefix in a resource array, slides the buttons in one at a
 * time, and opens the sticker share screen for the tapped category. onCreate builds the buttons,
 * then tags each with its position so openStickerList can read the category name and sticker count
 * from two parallel resource arrays. A worker thread posts one message per button to the handler
 * every 200 ms, and the handler animates that button on the main thread. Every odd-numbered tap,
 * counted across runs, may show an interstitial, and the first back press can show a rate dialog
 * instead of leaving.
 */
package com.zenroro.chat.emoticons.free;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TextStickersCategoryActivity extends AppCompatActivity 
implements View.OnClickListener {

	
	
	/**
	 * Set from the array length in createCategoryButtons, and read by loadCategoryData and the
	 * animation thread, so it must be set before either runs.
	 */
	public static int categoryCount;
	private Toolbar toolbar;
	private SharedPreferences preferences;
	/**
	 * Counts back presses over this activity's life; only the first can open the rate dialog.
	 */
	private int backPressCount;
	private SharedPreferences counterPreferences;
	ImageButton[] categoryButtons;
	String[] categoryNames;
	int[] stickerCounts;
	/**
	 * Starts at 1, so buttons get IDs 1, 2, 3 and so on in array order, which are the values
	 * onClick switches on.
	 */
	int nextButtonId = 1;
	private AdView adView;
	String selectedType;
	// Slides in the button whose index arrives in msg.obj, alternating direction
	Handler handler = new Handler() 
    {
        @Override
        public void handleMessage(Message msg) 
        {
            // msg.obj carries the button index as a String, for example "2", converted back to the
            // int 2.
            int value = Integer.valueOf(String.valueOf(msg.obj));
            try 
            {
            	// Even indexes slide in from the right and odd ones from the left, so buttons 0,
            	// 1, 2 come from right, left, right.
            	if(value%2==0) {
            		Animation animation = AnimationUtils.loadAnimation(TextStickersCategoryActivity.this, R.anim.btn_fromright);
            		categoryButtons[value].setAnimation(animation);
            		categoryButtons[value].setVisibility(View.VISIBLE);
            		categoryButtons[value].startAnimation(animation);
            	} else {
            		Animation animation = AnimationUtils.loadAnimation(TextStickersCategoryActivity.this, R.anim.btn_fromleft);
            		categoryButtons[value].setAnimation(animation);
            		categoryButtons[value].setVisibility(View.VISIBLE);
            		categoryButtons[value].startAnimation(animation);
            	}
            	
                
            } 
            catch (Exception e) 
            {
                // A failure here is only logged, and that button stays invisible.
                e.printStackTrace();
            }
        }
    };
	
    Runnable animationRunnable = new Runnable() 
    {
        @Override
        public void run() 
        {
            try 
            {
                // With four categories, messages are posted at roughly 0, 200, 400 and 600 ms.
                for (int i = 0; i < categoryCount; i++) 
                {
                    android.os.Message msg = handler.obtainMessage(1, ""+i);
                    handler.sendMessage(msg);
                    // Sleeping on this worker thread staggers the buttons without blocking the
                    // main thread, where the handler was created and so runs.
                    Thread.sleep(200);
                }
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
            }
        }
    };
    
    
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle arrow click here
		boolean result = true;
		switch (item.getItemId()) {
		// The toolbar's up arrow closes this screen.
		case android.R.id.home: // Press Back Icon
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	private void setupToolbar() {
		// Needs setContentView to have run first, since the toolbar is found in that layout.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// SETTING UP THE TBARS
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_stickers_sreen);
		
		// Look up the AdView as a resource and load a request
		adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd((new AdRequest.Builder ()).build());

		// Setting up TOOLBAR
		setupToolbar();
		
		

		selectedType = getIntent().getStringExtra("type");
		
		// Must come before loadCategoryData and the thread, because it sets categoryCount and
		// fills categoryButtons, which both use.
		createCategoryButtons(selectedType);
		
		loadCategoryData(selectedType);
		// Started only after the buttons exist, so each message finds its button.
		Thread thread = new Thread(animationRunnable);
        thread.start();
        
		// Setting the Shared Preferences
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		adView.loadAd((new AdRequest.Builder ()).build());
	
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	/** Called before the activity is destroyed */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	private void loadCategoryData(String type){
	
		// Both arrays are indexed by button position and must list categories in the same order as
		// the layout button names array.
		categoryNames = getResources().getStringArray(R.array.TextStickers_categories);
        stickerCounts = getResources().getIntArray(R.array.text_no_of_stickers);
        for(int loop =0; loop < categoryCount; loop++){
        	// The position tag is what openStickerList uses to pick the category name and count.
        	categoryButtons[loop].setTag(loop);
        }
        
    }
	
	
	private void createCategoryButtons(String type)
	{		
		// Each entry is a drawable name prefix; the number of entries sets how many buttons are
		// built.
		String[] resources = getResources().getStringArray(R.array.TextStickers_categories_layoutbutton_names);
		categoryCount = resources.length;
        categoryButtons = new ImageButton[categoryCount];
        LinearLayout layout = (LinearLayout) findViewById(R.id.buttons_container);
        for(int loop = 0; loop < categoryCount; loop++)
		{
        	categoryButtons[loop] = new ImageButton(this);
        	// Hidden until the handler animates it in.
        	categoryButtons[loop].setVisibility(View.INVISIBLE);
        	categoryButtons[loop].setOnClickListener(this);
        	categoryButtons[loop].setBackgroundColor(android.graphics.Color.TRANSPARENT);
        	categoryButtons[loop].setId(nextButtonId);
        	nextButtonId++;
        	setButtonImage(categoryButtons[loop],resources[loop],loop);
        	layout.addView(categoryButtons[loop]);
		}
    }
    
	public void setButtonImage(ImageButton button, String resourcePrefix,int tag)
	{
		// "_normal" and "_hover" drawables become the default and pressed states
		int normalID = this.getResources().getIdentifier(resourcePrefix+"_normal", "drawable", this.getPackageName());
		int hoverID = this.getResources().getIdentifier(resourcePrefix+"_hover", "drawable", this.getPackageName());
		
		// mutate keeps state changes on these drawables from affecting other users of the same
		// resources.
		Drawable normalDrawable = getResources().getDrawable(normalID).mutate();
		Drawable hoverDrawable =getResources().getDrawable(hoverID).mutate();
		StateListDrawable bg = new StateListDrawable();
		// StateListDrawable uses the first matching state, and a pressed button is also enabled,
		// so the pressed entry must come first for the hover image to show.
		bg.addState(new int[]{android.R.attr.state_pressed}, hoverDrawable);
		bg.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
		button.setImageDrawable(bg);

	}
	
	@Override
	public void onClick(View v) 
	{
		Log.d("check",""+v.getId());
		// IDs 1 to 6 all open the sticker list; any other ID does nothing.
		switch(v.getId()){
    	case 1: 
    		openStickerList(v);
    		break;
    	case 2:
    		openStickerList(v);
    		break;
    	case 3:
    		openStickerList(v);
    		break;
    	case 4:
    		openStickerList(v);
    		break;
    	case 5:
    		openStickerList(v);
    		break;
    	case 6:
    		openStickerList(v);
    		break;
    	}
	}
	
	private void openStickerList(View v){
		Intent intent = new Intent(TextStickersCategoryActivity.this, TextStickersShareActivity.class);
        intent.putExtra("type", "stickers");
        // For tag 2, this sends categoryNames[2] and stickerCounts[2]; the count goes as a String,
        // which the share screen parses back to an int.
        intent.putExtra("category", categoryNames[Integer.valueOf(v.getTag().toString())]);
        intent.putExtra("number", stickerCounts[Integer.valueOf(v.getTag().toString())]+"");
        startActivity(intent);//Start the same Activity
        counterPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The tap count is kept in default preferences, so it carries over between runs.
        int counter = counterPreferences.getInt("appRunCounter5", 0);
        SharedPreferences.Editor editor = counterPreferences.edit();
        counter++;
        editor.putInt("appRunCounter5", counter);
        editor.commit();
        // Counts 1, 3, 5 try to show the ad, and counts 2, 4 skip it; if no ad has loaded, the tap
        // shows nothing.
        if(counter%2!=0){
	        if (InterstitialAdHelper.isLoaded()) {
				InterstitialAdHelper.showInterstitial();
				// Loads a fresh ad at once, because showing clears the helper's only ad.
				InterstitialAdHelper.loadInterstitial(this);
			}
        }
	}
	
	@Override
	public void onBackPressed() {
		backPressCount++;
		if (backPressCount == 1) {
			// "rateapp" becomes true only through the "Love It!" button, after which back presses
			// leave directly.
			boolean rateStatus = preferences.getBoolean("rateapp", false);
			if(!rateStatus) {
				showRateDialog();
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}
	
	@SuppressLint("NewApi")
	public void showRateDialog () {
		try {
		AlertDialog.Builder alertDialog;
		// The themed Builder constructor needs API 11, so older devices get the plain one.
		if(Build.VERSION.SDK_INT >=11 ) {
			alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Panel);
		} else {
			alertDialog = new AlertDialog.Builder(this);
		}
	
		alertDialog.setIcon(R.drawable.icon);

		alertDialog.setTitle(R.string.app_name);

		// Not cancelable, so only the three buttons close it; closing it leaves the user on this
		// screen, and a second back press then leaves.
		alertDialog.setMessage("We are constantly working to improve this app for you. \nIf you enjoy using "+getString(R.string.app_name)+", please take a moment to rate it. Thanks for your support!")
		
				.setCancelable(false)

				.setNegativeButton("Later", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();
					}
				})

				.setNeutralButton("Needs Work",

				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						
						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						// The message/rfc822 type makes the chooser offer email apps for the
						// feedback mail.
						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {getString(R.string.email_id)});
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for"+getString(R.string.app_name));
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"");

						startActivity(Intent.createChooser(emailIntent, "Choose"));		
						
						
						dialog.cancel();

					}

				}).setPositiveButton("Love It!",

				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						// The flag is saved before the store is opened, so the dialog stops
						// appearing even if no store app is found.
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("rateapp", true);
						editor.commit();
						Intent intent = new Intent(

						Intent.ACTION_VIEW, Uri

						.parse("market://details?id="

								+ getPackageName()));

						// Without an app that handles market: URIs, startActivity throws, and the
						// user gets a toast instead.
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(TextStickersCategoryActivity.this, "No app found to open the store", Toast.LENGTH_SHORT).show();
						}

						dialog.cancel();

					}

				});

		AlertDialog alert = alertDialog.create();

		alert.show();
		} catch(Exception e){}
		

	}

}
