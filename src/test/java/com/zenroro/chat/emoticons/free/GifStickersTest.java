/*
 * Follows the home screen's GIF entry into the StickerShareActivity grid. The first test checks
 * the title and 24 cells, then that tapping a cell writes that GIF's bytes unchanged to
 * sharingGif.gif in external storage and offers it through the chooser as image/gif, with a
 * provider URI and the link text. The second test removes storage and checks that a tap only shows
 * a toast and starts nothing.
 */
package com.zenroro.chat.emoticons.free;

import static com.zenroro.chat.emoticons.free.Screens.PACKAGE;
import static com.zenroro.chat.emoticons.free.Screens.chosen;
import static com.zenroro.chat.emoticons.free.Screens.home;
import static com.zenroro.chat.emoticons.free.Screens.mountStorage;
import static com.zenroro.chat.emoticons.free.Screens.nextStarted;
import static com.zenroro.chat.emoticons.free.Screens.open;
import static com.zenroro.chat.emoticons.free.Screens.tap;
import static com.zenroro.chat.emoticons.free.StickersTest.tapCell;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GifStickersTest {

    /**
     * Uses the intent the home screen really starts, so the grid gets exactly the extras the GIF
     * entry sets.
     */
    private static StickerShareActivity gifGrid() {
        HomeScreen home = home();
        tap(home, "GIF Stickers");
        return open(StickerShareActivity.class, nextStarted(home));
    }

    @Test
    public void gifEntryGridSharesTheTappedGifsBytesUnchanged() throws Exception {
        mountStorage();
        StickerShareActivity grid = gifGrid();
        assertEquals("Gif Stickers", grid.getSupportActionBar().getTitle());
        GridView cells = (GridView) grid.findViewById(R.id.stickers_grid);
        assertEquals(24, cells.getAdapter().getCount());

        // Position 4 is the fifth cell, and the expected bytes come from gif_5.gif, so GIF names
        // are numbered from 1.
        tapCell(cells, 4);
        File written = new File(Environment.getExternalStorageDirectory(), "sharingGif.gif");
        // The source path is relative, so it resolves against the working directory and the test
        // must run from the module root.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable/gif_5.gif")),
                Files.readAllBytes(written.toPath()));
        Intent shared = chosen(grid);
        assertEquals("image/gif", shared.getType());
        assertEquals(Uri.parse("content://" + PACKAGE + ".provider/external_files/sharingGif.gif"),
                shared.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text is only the link line, starting with the dash and with no newline before it.
        assertEquals("- Share Via : \n" + grid.getString(R.string.share_bitly), shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void gifShareNeedsMountedStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        StickerShareActivity grid = gifGrid();
        // Clears anything already recorded, so the null check below sees only what the tap
        // started.
        shadowOf(grid).clearNextStartedActivities();
        tapCell((GridView) grid.findViewById(R.id.stickers_grid), 0);
        assertEquals("Please Insert a sdcard to send this Sticker", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(grid).getNextStartedActivity());
    }
}
