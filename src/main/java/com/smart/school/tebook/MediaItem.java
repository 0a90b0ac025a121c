/*
 * Data holder for one homework picture or voice; mediaType decides how MediaAdapter draws it.
 */
package com.smart.school.tebook;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A picture (mediaType 0) or voice (1) of a homework being made: kind 1 a picture already stored, 2 a voice
 * already stored, 3 a new picture, 4 a new recording; source 1 a new file, 2 one on the server (fileId).
 */
public class MediaItem {
	private final Context context;
	public int mediaType;
	public int kind;
	public int source;
	/**
	 * fileId starts as an empty string rather than null; path and bitmap start as null.
	 */
	public String fileId = "";
	public String path;
	public Bitmap bitmap;

	public MediaItem(Context context, int mediaType, int kind) {
		this.context = context;
		this.mediaType = mediaType;
		this.kind = kind;
	}
}
