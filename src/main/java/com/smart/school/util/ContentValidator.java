package com.smart.school.util;

/** Text the server can't store: control characters other than line breaks and tabs. */
public class ContentValidator {

	public static boolean hasIllegalChars(String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 0x20 && c != '\n' && c != '\r' && c != '\t') {
				return true;
			}
		}
		return false;
	}
}
