/*
 * Checks HomeScreen: the banner ad view, the storage permission request and what its answer does,
 * the settings button and the screen and extras each entry opens, and the GIF entry's interstitial
 * counting. Permission answers go straight into onRequestPermissionsResult, so each test decides
 * what the user granted, and toasts are read back through ShadowToast.
 */
package com.zenroro.chat.emoticons.free;

import static com.zenroro.chat.emoticons.free.Screens.home;
import static com.zenroro.chat.emoticons.free.Screens.nextStarted;
import static com.zenroro.chat.emoticons.free.Screens.tap;
import static com.zenroro.chat.emoticons.free.Screens.tapTwiceCountingInterstitials;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.AdView;
import com.zenroro.chat.emoticons.free.quotes.QuotesCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void opensWithBannerAndAsksForStorageOnceAndADenialShowsTheToast() {
        HomeScreen home = home();
        assertTrue(home.findViewById(R.id.adView) instanceof AdView);

        // Robolectric records the request rather than showing a dialog. Its request code and
        // permissions are passed back unchanged, so the screen receives the answer to its own
        // request.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedStorageIsNotAskedForAndOnlyAGrantKeepsQuiet() {
        // Granting just the write permission is enough to stop any request when the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeScreen home = home();
        assertNull(shadowOf(home).getLastRequestedPermission());

        // Only the grant array decides the outcome: request code 1 and an empty permission list
        // still give no toast when both are granted, while an empty grant array counts as a denial
        // and shows the toast.
        home.onRequestPermissionsResult(1, new String[0],
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
        home.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(home.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsButtonAndEachEntryOpenTheirScreens() {
        HomeScreen home = home();
        home.findViewById(R.id.setting_button).performClick();
        // nextStarted consumes the oldest started intent, so these checks must follow the order of
        // the taps.
        assertEquals(ValentineEmojiSettingActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        tap(home, "Stickers");
        Intent stickers = nextStarted(home);
        assertEquals(StickerCategoryActivity.class.getName(), stickers.getComponent().getClassName());
        assertEquals("stickers", stickers.getStringExtra("type"));

        tap(home, "GIF Stickers");
        Intent gifs = nextStarted(home);
        assertEquals(StickerShareActivity.class.getName(), gifs.getComponent().getClassName());
        // The GIF entry skips the category screen: it passes the name prefix "gif_", the count
        // "24" as a string, and the gifClicked flag, which the grid reads to build its cells.
        assertEquals("gif_", gifs.getStringExtra("category"));
        assertEquals("24", gifs.getStringExtra("number"));
        assertTrue(gifs.getBooleanExtra("gifClicked", false));

        tap(home, "Quotes");
        assertEquals(QuotesCategoryActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tap(home, "Text Stickers");
        assertEquals(TextStickersCategoryActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void gifEntryCountsTapsAndShowsTheLoadedInterstitialOnOddCounts() throws Exception {
        HomeScreen home = home();
        // The GIF entry counts under "appRunCounter3". The helper expects 1 and then 2 under that
        // key, and returns the grid intent started by the first tap.
        Intent opened = tapTwiceCountingInterstitials(home,
                Screens.withText(home.getWindow().getDecorView(), "GIF Stickers"), "appRunCounter3");
        assertEquals(StickerShareActivity.class.getName(), opened.getComponent().getClassName());
    }
}
