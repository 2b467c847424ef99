package com.zenroro.chat.emoticons.free.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.zenroro.chat.emoticons.free.model.StickerTag;

import java.util.List;

/**
 * Shows each sticker name as the drawable of that name, in a cell of the given width and height,
 * tagged with a StickerTag holding the drawable's resource id.
 */
public class StickerGridAdapter extends ArrayAdapter<String> {
	private final int cellWidth;
	private final int cellHeight;
	private final int stickerCount;

	public StickerGridAdapter(Context context, int resource, List<String> stickerNames,
			int cellWidth, int cellHeight, int stickerCount) {
		super(context, resource, stickerNames);
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.stickerCount = stickerCount;
	}

	@Override
	public int getCount() {
		return stickerCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(getContext());
		cell.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
		int resourceId = getContext().getResources().getIdentifier(getItem(position), "drawable",
				getContext().getPackageName());
		cell.setImageResource(resourceId);
		cell.setTag(new StickerTag(resourceId));
		return cell;
	}
}
