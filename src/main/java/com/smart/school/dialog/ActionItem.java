/*
 * An immutable label and colour pair. ActionDialog reads both when it builds its entries in list
 * order, and that order fixes the index it reports.
 */
package com.smart.school.dialog;

/** An entry of an ActionDialog: its text and its text colour. */
public class ActionItem {

	private final String text;
	private final int color;

	public ActionItem(String text, int color) {
		this.text = text;
		this.color = color;
	}

	public String getText() {
		return text;
	}

	public int getColor() {
		return color;
	}
}
