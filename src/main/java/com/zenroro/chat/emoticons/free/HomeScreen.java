/*
 * Shows the app's home screen with a banner ad and an interstitial ad, and asks for external
 * storage permission when write access is missing. Its tap handlers open the sticker, quote, GIF
 * and text-sticker screens. The banner's resume, pause and destroy calls follow the activity
 * lifecycle. The GIF entry also keeps a tap count in the default shared preferences. On odd counts
 * it shows the interstitial held by InterstitialAdHelper and then starts loading a new one.
 */
package com.zenroro.chat.emoticons.free;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenroro.chat.emoticons.free.quotes.QuotesCategoryActivity;

public class HomeScreen extends Activity {
    private AdView adView;
    private SharedPreferences counterPreferences;
    /**
     * Read and write storage permissions are requested together in one prompt. The reply comes
     * back to onRequestPermissionsResult under STORAGE_PERMISSION_REQUEST_CODE, and its results
     * follow this array's order.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Created and given its ad unit id in onCreate; loadInterstitialAd relies on both having
     * happened first.
     */
    private InterstitialAd interstitialAd;

    protected void onResume() {
        super.onResume();
        // adView is assigned in onCreate, which always runs before onResume, so it is set by the
        // time the banner is resumed here.
        adView.resume();
    }

    public void loadInterstitialAd() {
        // A plain request with no extra targeting; loading only begins once the ad unit id has
        // been set in onCreate.
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(interstitialAdRequest);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The Up/home item just finishes this screen; every other item goes to the framework's
            // default handling.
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

    private SharedPreferences defaultPreferences;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or the ad view and settings
        // button lookups return null.
        setContentView(R.layout.facebook_home_screen);
        InterstitialAdHelper.loadInterstitial(this);
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this
                .getApplicationContext());
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        this.interstitialAd = new InterstitialAd(this);
        // The ad unit id must be set before loadAd is called, so this line has to stay ahead of
        // loadInterstitialAd.
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
        loadInterstitialAd();
        ImageView set_btn = (ImageView) findViewById(R.id.setting_button);
        set_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(HomeScreen.this, ValentineEmojiSettingActivity.class);
                startActivity(i1);
            }
        });
        // Only write permission is checked here; requestStoragePermission checks it again before
        // prompting.
        if(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            requestStoragePermission(HomeScreen.this);
    }

    /**
     * Prompts the user for storage permissions if write permission is not granted yet.
     */
    private void requestStoragePermission(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Prompts only when write access is still missing, so a user who already granted it sees
        // no dialog.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    storagePermissions,
                    STORAGE_PERMISSION_REQUEST_CODE
            );
        }
    }

    /**
     * Any value works as long as the request and the check in onRequestPermissionsResult use the
     * same one.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST_CODE: {
                // An empty grantResults array is treated as a denial and shows the toast. Only the
                // first result is checked, which belongs to READ_EXTERNAL_STORAGE, the first entry
                // in storagePermissions.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, getString(R.string.permission_not_granted_msg), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    protected void onPause() {
        // The banner is paused before the superclass call and destroyed before it in onDestroy, so
        // ad work stops while the activity is still valid.
        adView.pause();
        super.onPause();
    }

    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }


    public void tap(View view) {
        Intent intent = new Intent(this, StickerCategoryActivity.class);
        // StickerCategoryActivity uses the "stickers" value to choose the sticker resource arrays
        // instead of the card arrays.
        intent.putExtra("type", "stickers");
        startActivity(intent);
    }

    public void quotes_tap(View view) {
        Intent intent = new Intent(this, QuotesCategoryActivity.class);
        startActivity(intent);
    }

    public void onClickGif(View view) {

        Intent animatedstickers = new Intent(this, StickerShareActivity.class);
        // StickerShareActivity turns these extras into names gif_1 to gif_24. It parses "number"
        // from a string, and gifClicked makes a tap share the raw GIF instead of a JPEG.
        animatedstickers.putExtra("category", "gif_");
        animatedstickers.putExtra("number", "24");
        animatedstickers.putExtra("gifClicked", true);
        startActivity(animatedstickers);

        counterPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The count uses its own key, appRunCounter3, separate from the category screen's counter.
        // For example, the first tap stores 1 (odd) and shows an ad if one is loaded; the second
        // tap stores 2 and shows none.
        int counterValue = counterPreferences.getInt("appRunCounter3", 0);
        SharedPreferences.Editor editor = counterPreferences.edit();
        counterValue++;
        editor.putInt("appRunCounter3", counterValue);
        // commit writes synchronously, so the new count is on disk before the parity check.
        editor.commit();
        if (counterValue % 2 != 0) {
            if (InterstitialAdHelper.isLoaded()) {
                InterstitialAdHelper.showInterstitial();
                // Loading again right after showing means the next odd tap can find a loaded ad.
                InterstitialAdHelper.loadInterstitial(HomeScreen.this);
            }
        }
    }

    public void onCLickedTextStickers(View view) {

        Intent animatedstickers = new Intent(this, TextStickersCategoryActivity.class);
        startActivity(animatedstickers);
    }
}
