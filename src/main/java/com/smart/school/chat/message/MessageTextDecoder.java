/*
 * Null-safe text passthrough: decode turns null into an empty string and returns any other text
 * unchanged, and format simply delegates to decode.
 */
package com.smart.school.chat.message;

/**
 * The text of a message as the lists show it. One class for both callers: MessageEntity (decode) and
 * FriendEntity (format); chat.util.MessageTextDecoder is this class.
 */
public class MessageTextDecoder {

	public String decode(String text) {
		return text == null ? "" : text;
	}

	public String format(String text) {
		return decode(text);
	}
}
