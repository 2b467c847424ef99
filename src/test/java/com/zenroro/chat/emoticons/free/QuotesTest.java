/*
 * Walks the quote screens: the home entry opens the category list, choosing a category reopens the
 * same activity with that index, and choosing a quote offers it through the chooser as plain text
 * with the link appended. The second test stores disableLink as false and checks that the quote is
 * shared alone.
 */
package com.zenroro.chat.emoticons.free;

import static com.zenroro.chat.emoticons.free.Screens.chosen;
import static com.zenroro.chat.emoticons.free.Screens.home;
import static com.zenroro.chat.emoticons.free.Screens.intentFor;
import static com.zenroro.chat.emoticons.free.Screens.nextStarted;
import static com.zenroro.chat.emoticons.free.Screens.open;
import static com.zenroro.chat.emoticons.free.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenroro.chat.emoticons.free.quotes.QuotesCategoryActivity;
import com.zenroro.chat.emoticons.free.util.QuoteCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    /**
     * Reads the adapter's rows back into an array so a whole list can be compared in one
     * assertion; the cast holds because the activity's adapter holds strings.
     */
    private static String[] items(QuotesCategoryActivity screen) {
        ListAdapter adapter = screen.getListAdapter();
        String[] items = new String[adapter.getCount()];
        for (int i = 0; i < items.length; i++)
            items[i] = (String) adapter.getItem(i);
        return items;
    }

    private static void choose(QuotesCategoryActivity screen, int position) {
        ListView list = screen.getListView();
        // A null view is enough here, because the activity's onListItemClick uses only the
        // position.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void quotesEntryListsTheCategoriesThenTheirQuotesAndSharesTheChosenOne() {
        HomeScreen home = home();
        tap(home, "Quotes");
        QuotesCategoryActivity categories = open(QuotesCategoryActivity.class, nextStarted(home));
        assertArrayEquals(new String[]{"Friendship", "Love", "Romantic", "Daily Greetings", "Apology",
                "Inspirational", "Celebration", "Breakup", "Emotional"}, items(categories));

        // Position 7 is "Breakup" in the list above, so the next screen must list
        // QuoteCatalog.breakupQuotes.
        choose(categories, 7);
        QuotesCategoryActivity breakup = open(QuotesCategoryActivity.class, nextStarted(categories));
        assertArrayEquals(QuoteCatalog.breakupQuotes, items(breakup));

        choose(breakup, 3);
        Intent shared = chosen(breakup);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        // No disableLink is stored yet, so its default of true applies and the quote gets a
        // newline, the share line and the link text.
        assertEquals(QuoteCatalog.breakupQuotes[3] + "\n- Share Via : \n" + breakup.getString(R.string.share_bitly),
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aDisabledLinkSharesTheQuoteAlone() {
        // Opens the Love list directly with category index 1, bypassing the category screen.
        QuotesCategoryActivity love = open(QuotesCategoryActivity.class,
                intentFor(QuotesCategoryActivity.class).putExtra("category", 1));
        // The activity reads the preference at click time, so writing it after the screen opens
        // still takes effect; commit makes the write finish before the tap.
        PreferenceManager.getDefaultSharedPreferences(love).edit().putBoolean("disableLink", false).commit();
        choose(love, 0);
        assertEquals(QuoteCatalog.loveQuotes[0], chosen(love).getStringExtra(Intent.EXTRA_TEXT));
    }
}
