/*
 * Lists the quote categories of QuoteCatalog; a chosen category opens this screen again with its
 * index, which lists that category's quotes, and a chosen quote is shared as plain text through
 * the chooser, with the link text added unless "disableLink" is stored as false.
 */
package com.zenroro.chat.emoticons.free.quotes;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenroro.chat.emoticons.free.R;
import com.zenroro.chat.emoticons.free.util.QuoteCatalog;

public class QuotesCategoryActivity extends ListActivity {

	private static final String[] categoryNames = { "Friendship", "Love", "Romantic",
			"Daily Greetings", "Apology", "Inspirational", "Celebration", "Breakup", "Emotional" };
	private static final String[][] categoryQuotes = { QuoteCatalog.friendshipQuotes,
			QuoteCatalog.loveQuotes, QuoteCatalog.romanticQuotes, QuoteCatalog.dailyGreetings,
			QuoteCatalog.apologyQuotes, QuoteCatalog.inspirationalQuotes,
			QuoteCatalog.celebrationMessages, QuoteCatalog.breakupQuotes,
			QuoteCatalog.emotionalQuotes };

	/** The index of the category whose quotes are listed, or -1 for the category list. */
	private int category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		category = getIntent().getIntExtra("category", -1);
		String[] items = category < 0 ? categoryNames : categoryQuotes[category];
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		if (category < 0) {
			startActivity(new Intent(this, QuotesCategoryActivity.class).putExtra("category", position));
			return;
		}
		String text = categoryQuotes[category][position];
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("disableLink", true))
			text += "\n- Share Via : \n" + getString(R.string.share_bitly);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(shareIntent, "Share with"));
	}
}
