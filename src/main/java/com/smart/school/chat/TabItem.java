/*
 * Immutable pair of a drawable resource id and a title describing one tab of the chat hub.
 */
package com.smart.school.chat;

/** A tab of the chat hub: its icon and title. */
public class TabItem {

	private final int iconRes;
	private final String title;

	public TabItem(int iconRes, String title) {
		this.iconRes = iconRes;
		this.title = title;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getTitle() {
		return title;
	}
}
