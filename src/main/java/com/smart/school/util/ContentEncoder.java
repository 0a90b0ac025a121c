/*
 * URL-encodes text as UTF-8 with URLEncoder, so a space becomes "+" and "&" becomes "%26". If the
 * charset is not supported, the text is returned unchanged.
 */
package com.smart.school.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Text typed by the user as it travels to the server: URL-encoded UTF-8 (the server decodes it). */
public class ContentEncoder {

	public static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
