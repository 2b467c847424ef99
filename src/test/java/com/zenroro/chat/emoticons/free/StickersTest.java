/*
 * Covers the sticker category screens and the sticker grid. The home Stickers entry opens the
 * category screen, whose buttons appear once its worker thread finishes. A category button counts
 * taps for interstitials and opens the grid with a name prefix and a count, and a grid tap writes
 * the sticker as a JPEG to external storage and shares it through a FileProvider URI. Other tests
 * cover the cards type, sharing without the link or without storage, and the back press rating
 * dialog. The disableLink and rateapp preferences carry state between steps, and storage is
 * mounted before any share.
 */
package com.zenroro.chat.emoticons.free;

import static com.zenroro.chat.emoticons.free.Screens.PACKAGE;
import static com.zenroro.chat.emoticons.free.Screens.chosen;
import static com.zenroro.chat.emoticons.free.Screens.home;
import static com.zenroro.chat.emoticons.free.Screens.intentFor;
import static com.zenroro.chat.emoticons.free.Screens.mountStorage;
import static com.zenroro.chat.emoticons.free.Screens.nextStarted;
import static com.zenroro.chat.emoticons.free.Screens.open;
import static com.zenroro.chat.emoticons.free.Screens.press;
import static com.zenroro.chat.emoticons.free.Screens.revealedButtons;
import static com.zenroro.chat.emoticons.free.Screens.tap;
import static com.zenroro.chat.emoticons.free.Screens.tapTwiceCountingInterstitials;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    /**
     * The application's default preferences, the store the screens read disableLink and rateapp
     * from.
     */
    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Taps the grid's cell at position, as a finger would. */
    static void tapCell(GridView grid, int position) {
        // Passes the laid-out cell view with its position and id, so the grid's item click
        // listener gets the same arguments a real tap would give.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    }

    /**
     * Resolves a drawable id by name the same way StickerGridAdapter does, so the test can predict
     * the file name built from that id.
     */
    static int drawable(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable", PACKAGE);
    }

    @Test
    public void stickersEntryOpensACategoryGridWhoseTapSharesTheStickerAsAJpeg() throws Exception {
        mountStorage();
        HomeScreen home = home();
        tap(home, "Stickers");
        StickerCategoryActivity categories = open(StickerCategoryActivity.class, nextStarted(home));
        // The "stickers" type is expected to reveal six category buttons once the worker thread
        // has run.
        ViewGroup buttons = revealedButtons(categories);
        assertEquals(6, buttons.getChildCount());

        // Button 2 is the third category. It counts under "appRunCounter" and opens
        // emoticon_stickers with the count "3".
        Intent opened = tapTwiceCountingInterstitials(categories, buttons.getChildAt(2), "appRunCounter");
        assertEquals("emoticon_stickers", opened.getStringExtra("category"));
        assertEquals("3", opened.getStringExtra("number"));

        StickerShareActivity grid = open(StickerShareActivity.class, opened);
        assertEquals("Emoticon Stickers", grid.getSupportActionBar().getTitle());
        GridView cells = (GridView) grid.findViewById(R.id.stickers_grid);
        // A count of "3" lays out three cells.
        assertEquals(3, cells.getChildCount());
        tapCell(cells, 1);

        // The cell at position 1 is expected to be the sticker named emoticon_stickers2, so
        // sticker names are numbered from 1.
        int id = drawable("emoticon_stickers2");
        // The file is named after the drawable's resource id and sits in a hidden folder whose
        // name contains spaces.
        File written = new File(Environment.getExternalStorageDirectory(), ".Stickers for whatsapp/sticker" + id + ".jpg");
        byte[] start = new byte[2];
        try (FileInputStream in = new FileInputStream(written)) {
            assertEquals(2, in.read(start));
        }
        // The first two bytes must be the JPEG start marker, so the sticker is saved as a JPEG
        // whatever format its drawable has.
        assertArrayEquals("a JPEG", new byte[]{(byte) 0xFF, (byte) 0xD8}, start);
        Intent shared = chosen(grid);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The space in the folder name appears as %20 in the content URI.
        assertEquals(Uri.parse("content://" + PACKAGE + ".provider/external_files/.Stickers%20for%20whatsapp/sticker" + id + ".jpg"),
                shared.getParcelableExtra(Intent.EXTRA_STREAM));
        // Here the share text starts "Share Via :" with no dash, unlike the GIF and quote shares.
        assertEquals("Share Via :\n" + grid.getString(R.string.share_bitly), shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anotherTypeShowsTheCardCategories() throws Exception {
        StickerCategoryActivity cards = open(StickerCategoryActivity.class,
                intentFor(StickerCategoryActivity.class).putExtra("type", "cards"));
        ViewGroup buttons = revealedButtons(cards);
        // The cards type has two buttons. The second opens love_card_ with the count "3";
        // interstitial counting is not checked on this path.
        assertEquals(2, buttons.getChildCount());
        buttons.getChildAt(1).performClick();
        Intent opened = nextStarted(cards);
        assertEquals(StickerShareActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("love_card_", opened.getStringExtra("category"));
        assertEquals("3", opened.getStringExtra("number"));
    }

    /**
     * Opens the grid screen on three stickers of the category and taps the first with the link
     * disabled, then with storage removed: the share has no link text, then only the toast shows.
     */
    static <T extends AppCompatActivity> T sharesWithoutTheLinkThenNeedsStorage(Class<T> screen, String category)
            throws Exception {
        // Stored before the grid opens and committed, so the very first tap already leaves the
        // link out.
        preferences().edit().putBoolean("disableLink", false).commit();
        mountStorage();
        T grid = open(screen, intentFor(screen).putExtra("category", category).putExtra("number", "3"));
        GridView cells = (GridView) grid.findViewById(R.id.stickers_grid);
        tapCell(cells, 0);
        // With the link disabled, the share carries no EXTRA_TEXT at all rather than an empty
        // string.
        assertNull(chosen(grid).getStringExtra(Intent.EXTRA_TEXT));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tapCell(cells, 0);
        assertEquals("Please Insert a sdcard to send this Sticker", ShadowToast.getTextOfLatestToast());
        // Once storage is removed, the tap shows the toast and starts no chooser.
        assertNull(shadowOf(grid).getNextStartedActivity());
        return grid;
    }

    @Test
    public void shareLeavesTheLinkOutWhenDisabledAndNeedsMountedStorage() throws Exception {
        // The "face_" prefix gives the grid the title "Face Stickers".
        assertEquals("Face Stickers", sharesWithoutTheLinkThenNeedsStorage(StickerShareActivity.class, "face_")
                .getSupportActionBar().getTitle());
    }

    /**
     * The first back press must show the rating dialog and keep the screen open.
     */
    private static AlertDialog backPressDialog(StickerCategoryActivity categories) {
        categories.onBackPressed();
        assertFalse(categories.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstBackPressOffersRatingUnlessRatedAndTheSecondLeaves() {
        Intent intent = intentFor(StickerCategoryActivity.class).putExtra("type", "stickers");
        StickerCategoryActivity later = open(StickerCategoryActivity.class, intent);
        // The negative button only closes the dialog; the next back press then finishes the
        // screen.
        AlertDialog dialog = backPressDialog(later);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        later.onBackPressed();
        assertTrue(later.isFinishing());

        StickerCategoryActivity needsWork = open(StickerCategoryActivity.class, intent);
        // The neutral button starts an email chooser addressed to the app's contact address.
        press(backPressDialog(needsWork), DialogInterface.BUTTON_NEUTRAL);
        Intent email = chosen(needsWork);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{needsWork.getString(R.string.email_id)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        StickerCategoryActivity loveIt = open(StickerCategoryActivity.class, intent);
        // The positive button stores rateapp as true and opens the store page.
        press(backPressDialog(loveIt), DialogInterface.BUTTON_POSITIVE);
        assertTrue(preferences().getBoolean("rateapp", false));
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), nextStarted(loveIt).getData());

        // rateapp is now stored as true, so a fresh screen finishes on its first back press and
        // shows no dialog.
        StickerCategoryActivity rated = open(StickerCategoryActivity.class, intent);
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
    }
}
