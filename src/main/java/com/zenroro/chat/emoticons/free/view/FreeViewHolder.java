/*
 * Activity that uses the app name as its action bar title, gives the bar a dark background and
 * returns to HomeScreen when any options item is chosen. It also holds page state (a
 * loaded flag, a page index and a caption) that callers set through small mutators and read
 * through getPageIndex. Its remaining overrides forward straight to the superclass.
 */
package com.zenroro.chat.emoticons.free.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenroro.chat.emoticons.free.HomeScreen;
import com.zenroro.chat.emoticons.free.R;

public class FreeViewHolder extends ActionBarActivity {

	
	/**
	 * Only ever set to true, through markLoaded; nothing in this class resets it to false.
	 */
	public boolean loaded;
	/**
	 * Defaults to 0 until setPageIndex is called; getPageIndex returns it unchanged.
	 */
	public int pageIndex;
	public String caption;
	public ImageView imageView;
	public ProgressBar progressBar;

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return super.onPreparePanel(featureId, view, menu);
	}

	public Intent getSupportParentActivityIntent() {
		return super.getSupportParentActivityIntent();
	}

	public void supportInvalidateOptionsMenu() {
		super.supportInvalidateOptionsMenu();
	}

	public final void onCreateSupportNavigateUpTaskStack(TaskStackBuilder taskStackBuilder) {
		super.onCreateSupportNavigateUpTaskStack(taskStackBuilder);
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	public final ActionBar getSupportActionBar() {
		return super.getSupportActionBar();
	}

	public View onCreatePanelView(int featureId) {
		return super.onCreatePanelView(featureId);
	}

	/**
	 * Every item, not only the up button, starts HomeScreen and finishes this activity
	 * before the superclass sees the item. Because of finish, this screen is not left on the back
	 * stack.
	 */
	public boolean onOptionsItemSelected(MenuItem item) { 
		startActivity(new Intent(FreeViewHolder.this, HomeScreen.class));
		finish();  
		return super.onOptionsItemSelected(item);
	}
 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.facebook_activity_main);
		 
		 
		
		// Actionbar Initialization 
		ActionBar actionBar = super.getSupportActionBar();
		// The action bar is configured in two rounds; the second round below runs after these
		// calls and sets the title again, along with the background colour.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(getString(R.string.app_name));
		 
		// Actionbar Initialization 
		    //setting a custom background for the ActionBar
		    actionBar.setBackgroundDrawable(new ColorDrawable(0xff1a1a1a));
		     
		// Sets the Text Title for ActionBar
		actionBar.setTitle(getString(R.string.app_name));
		     
		    // This is the last action bar call in onCreate, made after the background and title
		    // have been set.
		    actionBar.setDisplayShowTitleEnabled(true);
		
	}

	public void addContentView(View view, ViewGroup.LayoutParams params) {
		super.addContentView(view, params);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public final void markLoaded() {
		this.loaded = true;
	}

	/**
	 * Stores the reference as given; null is accepted, since there is no check.
	 */
	public final void setCaption(String caption) {
		this.caption = caption;
	}

	public final int getPageIndex() {
		return this.pageIndex;
	} 

	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
