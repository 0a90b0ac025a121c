/*
 * Pairs each message kind with the ctype string sent for it; MessageSender reads getCtype when it
 * hands the uploaded url to the socket.
 */
package com.smart.school.chat.message;

/** The kinds of chat message, with the content type (ctype) the server stores for each. */
public enum MessageType {
	TEXT("0"), IMAGE("2"), SOUND("4");

	private final String ctype;

	MessageType(String ctype) {
		this.ctype = ctype;
	}

	public String getCtype() {
		return ctype;
	}
}
