package com.zenroro.chat.emoticons.free.model;

/**
 * What a sticker grid cell carries as its tag: the drawable resource id of the sticker it shows.
 * The share screens read it under two names, which give the same id.
 */
public class StickerTag {
	private final int resourceId;

	public StickerTag(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}

	public int getStickerId() {
		return resourceId;
	}
}
