/*
 * Delegates to ContentEncoder.encode, so homework text is encoded exactly like other user input.
 */
package com.smart.school.util;

/** Homework text as it travels to the server: URL-encoded UTF-8, as ContentEncoder does (the server decodes it). */
public class TextUtil {

	public static String encode(String text) {
		return ContentEncoder.encode(text);
	}
}
