/*
 * Drives the text-sticker screens through Robolectric: from the home screen into the category
 * list, through an interstitial-counted tap into one category's grid, and on to sharing a sticker
 * as a JPEG written to external storage. It also checks sharing without the link or mounted
 * storage, and the rating prompt on back press. Each step opens the next activity from the intent
 * the previous one started. The rating test relies on the "rateapp" preference staying set between
 * the activities it opens.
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
import static com.zenroro.chat.emoticons.free.StickersTest.drawable;
import static com.zenroro.chat.emoticons.free.StickersTest.preferences;
import static com.zenroro.chat.emoticons.free.StickersTest.sharesWithoutTheLinkThenNeedsStorage;
import static com.zenroro.chat.emoticons.free.StickersTest.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TextStickersTest {

    @Test
    public void textStickersEntryOpensACategoryGridWhoseTapSharesTheSticker() throws Exception {
        // Storage is mounted first because tapping a cell writes the sticker file under external
        // storage, and the test reads that file back.
        mountStorage();
        HomeScreen home = home();
        tap(home, "Text Stickers");
        TextStickersCategoryActivity categories = open(TextStickersCategoryActivity.class, nextStarted(home));
        ViewGroup buttons = revealedButtons(categories);
        // Index 2 below is the third of these four buttons, which the next assertions tie to the
        // food category.
        assertEquals(4, buttons.getChildCount());

        // The returned intent is the one that opened the grid. It carries the category prefix and
        // the sticker count, both as strings.
        Intent opened = tapTwiceCountingInterstitials(categories, buttons.getChildAt(2), "appRunCounter5");
        assertEquals("food_text_", opened.getStringExtra("category"));
        assertEquals("3", opened.getStringExtra("number"));

        TextStickersShareActivity grid = open(TextStickersShareActivity.class, opened);
        assertEquals("Food Text Stickers", grid.getSupportActionBar().getTitle());
        GridView cells = (GridView) grid.findViewById(R.id.stickers_grid);
        // The count "3" from the intent matches the three cells the adapter offers.
        assertEquals(3, cells.getAdapter().getCount());
        // Cell height equals half the display width, so two square columns fill a row.
        assertEquals("square cells half the screen wide", grid.getResources().getDisplayMetrics().widthPixels / 2,
                cells.getChildAt(0).getHeight());
        // Cell index 2 is the third sticker, so the drawable looked up next is "food_text_3".
        tapCell(cells, 2);

        int id = drawable("food_text_3");
        // The file name comes from the drawable's resource id: an id of 42 gives sticker42.jpg in
        // the hidden folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".Stickers for whatsapp/sticker" + id + ".jpg").length() > 0);
        Intent shared = chosen(grid);
        assertEquals("the JPEG file is labelled as one", "image/jpeg", shared.getType());
        // The space in the folder name shows up as %20 in the content URI the provider hands out.
        assertEquals(Uri.parse("content://" + PACKAGE + ".provider/external_files/.Stickers%20for%20whatsapp/sticker" + id + ".jpg"),
                shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("- Share Via : \n" + grid.getString(R.string.share_bitly), shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareLeavesTheLinkOutWhenDisabledAndNeedsMountedStorage() throws Exception {
        // The shared helper runs the share checks for any sticker grid. This test adds only that
        // the "valentine_" prefix yields its title.
        assertEquals("Valentine Text Stickers", sharesWithoutTheLinkThenNeedsStorage(TextStickersShareActivity.class,
                "valentine_").getSupportActionBar().getTitle());
    }

    @Test
    public void firstBackPressOffersRatingUnlessRated() {
        Intent intent = intentFor(TextStickersCategoryActivity.class);
        TextStickersCategoryActivity later = open(TextStickersCategoryActivity.class, intent);
        // The first back press shows a dialog instead of finishing. Declining closes it, and the
        // second press finishes.
        later.onBackPressed();
        assertFalse(later.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        later.onBackPressed();
        assertTrue(later.isFinishing());

        // A fresh activity from the same intent is asked again. Accepting stores "rateapp" as true
        // and starts a market link for this package.
        TextStickersCategoryActivity loveIt = open(TextStickersCategoryActivity.class, intent);
        loveIt.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(preferences().getBoolean("rateapp", false));
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), nextStarted(loveIt).getData());

        // With "rateapp" set, back finishes at once with no dialog.
        TextStickersCategoryActivity rated = open(TextStickersCategoryActivity.class, intent);
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
    }
}
