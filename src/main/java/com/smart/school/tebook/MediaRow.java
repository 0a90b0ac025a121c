/*
 * Bundle passed to the delete dialog so its listener can remove the item and redraw.
 */
package com.smart.school.tebook;

import java.util.ArrayList;

/** A picture or voice of MakeHomeWorkActivity to delete, with its list and adapter. */
public class MediaRow {
	public ArrayList<MediaItem> list;
	public MediaItem item;
	public MediaAdapter adapter;
}
