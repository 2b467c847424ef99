/*
 * Builds a column of image buttons for either sticker categories or card categories, taken from
 * resource arrays chosen by the intent's "type" extra. It then reveals the buttons one by one with
 * slide-in animations. loadButtons must run before loadCategoryData, because the second tags the
 * buttons the first creates. A background thread sends button indexes to a Handler, which does all
 * the view work. A tap opens StickerShareActivity for that category, and odd tap counts show an
 * interstitial. The first back press offers a rating dialog unless the user has already chosen to
 * rate.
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

public class StickerCategoryActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private SharedPreferences preferences;
    /**
     * Indexed by position. Each button's tag holds that same index, which later picks its entry in
     * categoryNames and stickerCounts.
     */
    ImageButton[] categoryButtons;
    /**
     * Parallel to stickerCounts: entry i is the name prefix and entry i of stickerCounts is how
     * many stickers it has.
     */
    String[] categoryNames;
    int[] stickerCounts;
    /**
     * Filled only in the "stickers" branch of loadButtons and left null for cards.
     */
    int[] serverStickerCounts;
    /**
     * Static, so it is shared by every instance. loadButtons sets it to the number of button
     * titles, and it bounds the tagging loops and the animation thread.
     */
    public static int buttonCount = 0;
    /**
     * Counts back presses for this instance only, so the rating prompt can appear again on each
     * new visit.
     */
    private int backPressCount = 0;

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Finds the toolbar and passes it to setSupportActionBar; the getSupportActionBar() calls need
     * that to have happened first.
     */
    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }


    AdView adView;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.facebook_stickers_sreen);
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        // Both preference fields refer to the default shared preferences; onBackPressed and the
        // "Love It!" handler read and write through preferences.
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        setupToolbar();
        // A null "type" would throw in loadButtons when equals is called on it. Any value other
        // than "stickers" selects the card arrays.
        category = getIntent().getStringExtra("type");
        loadButtons(category);
        loadCategoryData(category);
        // The thread is started only after the buttons exist, because the handler indexes
        // categoryButtons for every message.
        new Thread(animationRunnable).start();


        adView.loadAd(new AdRequest.Builder().build());
    }

    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Picks the name and count arrays for the category and tags button i with i. For example, the
     * third button gets tag 2, so tapping it sends categoryNames[2] and stickerCounts[2].
     */
    private void loadCategoryData(String category) {

        if (category.equals("stickers")) {
            categoryNames = getResources().getStringArray(R.array.Stickers_categories);
            stickerCounts = getResources().getIntArray(R.array.no_of_stickers);
            for (int i = 0; i < buttonCount; i++) {
                categoryButtons[i].setTag(i);

            }
        } else {
            categoryNames = getResources().getStringArray(R.array.cards_image_prefixs);
            stickerCounts = getResources().getIntArray(R.array.cards_image_numbers);

            for (int i = 0; i < buttonCount; i++) {
                categoryButtons[i].setTag(i);
            }

        }

    }


    /**
     * Reads the title array for the category, and its length sets buttonCount. Each button starts
     * invisible so the animation handler can reveal it later.
     */
    private void loadButtons(String category) {

        String[] title_array;
        if (category.equals("stickers")) {
            title_array = getResources().getStringArray(R.array.Stickers_categories_layoutbutton_names);
            serverStickerCounts = getResources().getIntArray(R.array.Final_no_of_stickers_onServer);
        } else {
            title_array = getResources().getStringArray(R.array.Cards_categories_layoutbutton_names);
        }

        buttonCount = title_array.length;
        //load buttons into the linear layout
        categoryButtons = new ImageButton[buttonCount];
        LinearLayout ll = (LinearLayout) findViewById(R.id.buttons_container);

        for (int i = 0; i < buttonCount; i++) {
            categoryButtons[i] = new ImageButton(this);
            categoryButtons[i].setVisibility(View.INVISIBLE);

            categoryButtons[i].setOnClickListener(this);

            categoryButtons[i].setBackgroundColor(android.graphics.Color.TRANSPARENT);


            // Ids run 1, 2, 3 and so on in creation order from nextButtonId. onClick acts only on
            // ids 1 to 6.
            categoryButtons[i].setId(nextButtonId);
            nextButtonId++;

            setButtonImage(categoryButtons[i], title_array[i], i);
            ll.addView(categoryButtons[i]);
        }
    }


    /**
     * Finds drawables named "<name>_normal" and "<name>_hover" by name. If either is missing,
     * getIdentifier returns 0 and getDrawable throws. The pressed state is added first because
     * StateListDrawable uses the first matching entry, and a pressed button is also enabled.
     */
    public void setButtonImage(ImageButton ib, String name, int position) {
        int normal = getResources().getIdentifier(name + "_normal", "drawable", getPackageName());
        int hover = getResources().getIdentifier(name + "_hover", "drawable", getPackageName());

        Drawable normalDrawable = getResources().getDrawable(normal).mutate();
        Drawable hoverDrawable = getResources().getDrawable(hover).mutate();

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, hoverDrawable);
        states.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);

        ib.setImageDrawable(states);
    }

    /**
     * Starts at 1, not 0, so the button ids line up with the cases in onClick.
     */
    int nextButtonId = 1;
    String category;

    private SharedPreferences defaultPreferences;

    @Override
    public void onClick(View v) {
        Log.d("check", "" + v.getId());
        // Ids 1 to 6 all open their category; any other id falls into the empty default and
        // nothing happens.
        switch (v.getId()) {
            case 1:
                openCategory(v);
                break;

            case 2:
                openCategory(v);
                break;

            case 3:
                openCategory(v);
                break;

            case 4:
                openCategory(v);
                break;

            case 5:
                openCategory(v);
                break;

            case 6:
                openCategory(v);
                break;
            default:
        }
    }


    private void openCategory(View v) {
        Intent showCategoryActivity = new Intent(StickerCategoryActivity.this, StickerShareActivity.class);
        showCategoryActivity.putExtra("type", "stickers");
        // The tag is the string form of the button's index, parsed back to an int. For example,
        // tag 0 sends categoryNames[0], and if stickerCounts[0] is 30, "number" is sent as the
        // string "30" for StickerShareActivity to parse.
        showCategoryActivity.putExtra("category", categoryNames[Integer.valueOf(v.getTag().toString())]);
        showCategoryActivity.putExtra("number", "" + stickerCounts[Integer.valueOf(v.getTag().toString())]);
        startActivity(showCategoryActivity);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);//prefs will be available in whole activity
        // The counter key appRunCounter is separate from the home screen's. Only odd values (1, 3,
        // 5 and so on) show an ad, and only when one is already loaded.
        int counterValue = preferences.getInt("appRunCounter", 0);
        SharedPreferences.Editor editor = preferences.edit();
        counterValue++;
        editor.putInt("appRunCounter", counterValue);
        editor.commit();
        if (counterValue % 2 != 0) {
            if (InterstitialAdHelper.isLoaded()) {
                InterstitialAdHelper.showInterstitial();
                InterstitialAdHelper.loadInterstitial(StickerCategoryActivity.this);
            }
        }

    }

    /**
     * Created on the main thread with no arguments, so it is bound to the main looper and may
     * touch views. msg.obj carries the button index as a string. Even indexes slide in from the
     * right and odd ones from the left, so the buttons alternate sides.
     */
    Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int msgCode = Integer.valueOf(String.valueOf(msg.obj));

            try {
                if (msgCode % 2 == 0) {
                    Animation animation = AnimationUtils.loadAnimation(StickerCategoryActivity.this,
                            R.anim.btn_fromright);
                    categoryButtons[msgCode].setAnimation(animation);
                    categoryButtons[msgCode].setVisibility(View.VISIBLE);
                    categoryButtons[msgCode].startAnimation(animation);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(StickerCategoryActivity.this,
                            R.anim.btn_fromleft);
                    categoryButtons[msgCode].setAnimation(animation);
                    categoryButtons[msgCode].setVisibility(View.VISIBLE);
                    categoryButtons[msgCode].startAnimation(animation);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs on a worker thread and never touches views itself; it only queues one message per
     * button. With the 200 ms sleep, six buttons appear over about 1.2 seconds.
     */
    Runnable animationRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                for (int i = 0; i < buttonCount; i++) {
                    Message msg = animationHandler.obtainMessage(1, i + "");
                    animationHandler.sendMessage(msg);
                    Thread.sleep(200);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    @Override
    public void onBackPressed() {
        backPressCount++;
        // If "rateapp" is not yet set, the first back press shows the dialog instead of leaving,
        // and the second back press leaves. If it is set, back leaves immediately.
        if (backPressCount == 1 && !preferences.getBoolean("rateapp", false)) {
            showRateDialog();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NewApi")
    public void showRateDialog() {
        AlertDialog.Builder builder;
        try {
            // API 11 and later get the Holo light panel theme; older devices use the default
            // dialog style.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Panel);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            builder.setIcon(R.drawable.icon);
            builder.setTitle(R.string.app_name);
            // setCancelable(false) means the dialog can only close through one of its three
            // buttons.
            builder.setMessage("We are constantly working to improve this app for you. \n" +
                    "If you enjoy using " + getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!")
                    .setCancelable(false)
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // "Later" only closes the dialog; rateapp stays unset, so a later
                            // visit asks again.
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Needs Work", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            //open mail intent
                            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                            // The message/rfc822 type narrows the chooser to apps that handle
                            // email.
                            emailIntent.setType("message/rfc822");
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_id)});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name));
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                            startActivity(Intent.createChooser(emailIntent, "Choose"));
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("Love It!",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The flag is saved before the store page opens, so
                                    // onBackPressed will not prompt again once the user has chosen
                                    // to rate.
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean("rateapp", true);
                                    editor.commit();

                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + getPackageName())));
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(StickerCategoryActivity.this, "No app found to open the store", Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.cancel();
                                }


                            });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {

        }
    }

}
