/*
 * Drives ValentineEmojiSettingActivity from the home screen's settings button. The first test
 * checks its four entries, the ad view, that firsttimestatus gets stored as true, and that the
 * checkbox sets disableLink to the opposite of its checked state. The second checks that the
 * contact, rate and privacy entries start an email chooser, a store page and an in-app web page.
 * The third checks that rating with no store app shows a toast.
 */
package com.zenroro.chat.emoticons.free;

import static com.zenroro.chat.emoticons.free.Screens.PACKAGE;
import static com.zenroro.chat.emoticons.free.Screens.chosen;
import static com.zenroro.chat.emoticons.free.Screens.home;
import static com.zenroro.chat.emoticons.free.Screens.nextStarted;
import static com.zenroro.chat.emoticons.free.Screens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Finds the entry by its visible title and clicks that row. Only rows that exist as child
     * views are searched, so an entry outside the laid-out rows is missed and the helper fails
     * with "no entry".
     */
    private static void choose(ValentineEmojiSettingActivity settings, String title) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (list.getChildAt(i) != null && Screens.withText(list.getChildAt(i), title) != null) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return;
            }
        throw new AssertionError("no entry " + title);
    }

    private static ValentineEmojiSettingActivity settings() {
        HomeScreen home = home();
        home.findViewById(R.id.setting_button).performClick();
        return open(ValentineEmojiSettingActivity.class, nextStarted(home));
    }

    @Test
    public void settingsButtonOpensTheEntriesAndTheCheckboxSetsTheShareLink() {
        ValentineEmojiSettingActivity settings = settings();
        assertEquals(4, settings.getListView().getCount());
        assertTrue(settings.findViewById(R.id.ad) instanceof AdView);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settings);
        // Opening settings stores firsttimestatus as true; if it were unset, the false default
        // would make this assertion fail.
        assertTrue(preferences.getBoolean("firsttimestatus", false));
        CheckBoxPreference checkbox = (CheckBoxPreference) settings.findPreference("checkbox_preference");
        assertFalse(checkbox.isChecked());

        // A checked box means the link is left out. The first click checks it and stores
        // disableLink as false, and the second unchecks it and stores true. QuotesCategoryActivity
        // reads this same key when sharing.
        choose(settings, checkbox.getTitle().toString());
        assertTrue(checkbox.isChecked());
        assertFalse(preferences.getBoolean("disableLink", true));
        choose(settings, checkbox.getTitle().toString());
        assertTrue(preferences.getBoolean("disableLink", false));
    }

    @Test
    public void contactRateAndPolicyEntriesOpenTheirPages() {
        ValentineEmojiSettingActivity settings = settings();
        choose(settings, "Contact us");
        Intent email = chosen(settings);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{settings.getString(R.string.email_id)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        choose(settings, "Rate us");
        // The rate entry opens the store's details page for this package id.
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), nextStarted(settings).getData());

        choose(settings, "Privacy policy");
        WebActivity policy = open(WebActivity.class, nextStarted(settings));
        WebView page = (WebView) policy.findViewById(R.id.webView1);
        // The page runs with JavaScript on. Its client returns true for a followed link and loads
        // that link in the same view, so the last loaded URL becomes the link.
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals("http://policy.example/p/privacy-policy-facebook-ads-privacy.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "http://policy.example/terms.html"));
        assertEquals("http://policy.example/terms.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void rateEntryWithNoStoreAppSaysSoInsteadOfCrashing() {
        ValentineEmojiSettingActivity settings = settings();
        // With checkActivities on, starting an intent that no activity resolves throws, which
        // drives the entry into its toast branch.
        shadowOf(settings.getApplication()).checkActivities(true);
        choose(settings, "Rate us");
        assertEquals("No app found to open the store", ShadowToast.getTextOfLatestToast());
    }
}
