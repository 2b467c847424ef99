package com.zenroro.chat.emoticons.free.model;

/**
 * What a sticker grid cell carries as its tag: the drawable resource id of the sticker it shows.
 */
public class StickerTag {
	private final int resourceId;

	public StickerTag(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getStickerId() {
		return resourceId;
	}
}
