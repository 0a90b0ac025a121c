/*
 * Callbacks from ChatInputPanel. Images and voice recordings arrive as absolute paths of files in
 * the app's cache directory.
 */
package com.smart.school.chat;

/** What the input panel hands over: a text, a picture's file, a recorded voice's file. */
public interface ChatInputListener {
	void onSendText(String text);

	void onSendImage(String path);

	void onSendVoice(String path);
}
