/*
 * Wraps a message's text in a SpannableString, turning null into an empty string; the one-argument
 * form passes MODE_DEFAULT to the two-argument one.
 */
package com.smart.school.chat.message;

import android.text.SpannableString;

/** Turns a message's text into what a TextView shows. */
public class TextParser {

	public static final int MODE_DEFAULT = 0;

	public static CharSequence toSpannable(String text) {
		return toSpannable(text, MODE_DEFAULT);
	}

	public static CharSequence toSpannable(String text, int mode) {
		return new SpannableString(text == null ? "" : text);
	}
}
