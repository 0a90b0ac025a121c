/*
 * Fills one face page with 16 text faces whose code points carry on from the page before.
 * getItem() builds each face string on demand, and getView() shows it as large centred text.
 */
package com.smart.school.chat.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One page of the face panel (FacePageAdapter's 5 pages): 16 faces a page, the emoticons U+1F600 to
 * U+1F64F in order. An item is the face's text, which a tap inserts.
 */
public class FaceGridAdapter extends BaseAdapter {

	static final int PAGE_SIZE = 16;
	private static final int FIRST_FACE = 0x1F600;

	private final int page;
	private final Context context;

	public FaceGridAdapter(int page, Context context) {
		this.page = page;
		this.context = context;
	}

	@Override
	public int getCount() {
		return PAGE_SIZE;
	}

	@Override
	public String getItem(int position) {
		// Page 2, position 3 gives 0x1F600 + 2*16 + 3 = 0x1F623. Character.toChars turns that
		// supplementary code point into two UTF-16 chars.
		return new String(Character.toChars(FIRST_FACE + page * PAGE_SIZE + position));
	}

	@Override
	public long getItemId(int position) {
		// The id is the face's index across all pages, 35 in that example.
		return page * PAGE_SIZE + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView face = convertView != null ? (TextView) convertView : new TextView(context);
		face.setGravity(Gravity.CENTER);
		face.setTextSize(24);
		face.setText(getItem(position));
		return face;
	}
}
