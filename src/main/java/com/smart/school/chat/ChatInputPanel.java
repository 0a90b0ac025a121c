/*
 * Binds the conversation screen's input views in its constructor and turns clicks and touches into
 * calls on ChatInputListener, which must be set before anything is sent. Holding the voice button
 * records AMR audio into a cache file, and releasing it sends the file. The picture button starts
 * a gallery pick. The activity must forward that result to onActivityResult, which copies the
 * picture into the cache and sends its path.
 */
package com.smart.school.chat;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.smart.school.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The conversation's input bar (in layout chat_conversation): a text with its send button, a voice
 * button (hold to record, release to send) and the "+" panel with the picture button (the gallery's
 * picture, request 1). What is entered goes to the input listener.
 */
public class ChatInputPanel implements View.OnClickListener, View.OnTouchListener {

	/**
	 * The request code an activity result must carry for onActivityResult to act on it.
	 */
	static final int REQUEST_PICTURE = 1;

	private final Activity activity;
	private final EditText input;
	private final View morePanel;
	private ChatInputListener listener;
	private MediaRecorder recorder;
	private File voiceFile;

	public ChatInputPanel(Activity activity) {
		this.activity = activity;
		input = (EditText) activity.findViewById(R.id.chat_input_text);
		morePanel = activity.findViewById(R.id.chat_more_panel);
		activity.findViewById(R.id.chat_send_btn).setOnClickListener(this);
		activity.findViewById(R.id.chat_more_btn).setOnClickListener(this);
		activity.findViewById(R.id.chat_picture_btn).setOnClickListener(this);
		activity.findViewById(R.id.chat_voice_btn).setOnTouchListener(this);
	}

	public void setInputListener(ChatInputListener listener) {
		this.listener = listener;
	}

	public boolean isPanelOpen() {
		return morePanel.getVisibility() == View.VISIBLE;
	}

	public void hidePanel() {
		morePanel.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.chat_send_btn) {
			String text = input.getText().toString();
			// Text that is only whitespace is dropped. Text that passes is sent untrimmed; for
			// example, " hi " is sent as " hi ".
			if (text.trim().length() == 0) {
				return;
			}
			// The box is cleared before the listener runs, so it is already empty while the send
			// happens.
			input.setText("");
			listener.onSendText(text);
		} else if (id == R.id.chat_more_btn) {
			morePanel.setVisibility(isPanelOpen() ? View.GONE : View.VISIBLE);
		} else if (id == R.id.chat_picture_btn) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			activity.startActivityForResult(pick, REQUEST_PICTURE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startRecording();
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Only a release sends; a cancel stops the recording without sending it.
			stopRecording(event.getAction() == MotionEvent.ACTION_UP);
		}
		// Returning true for every event keeps the up and cancel events coming to this listener
		// after the down.
		return true;
	}

	private void startRecording() {
		// Each recording gets a new cache file named after the current time in milliseconds.
		voiceFile = new File(activity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(voiceFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			// If setup or start fails, the recorder is released and set to null, so stopRecording
			// later returns early.
			recorder.release();
			recorder = null;
		}
	}

	private void stopRecording(boolean send) {
		if (recorder == null) {
			return;
		}
		try {
			// stop can throw when almost nothing was recorded. The exception is swallowed so that
			// release still runs.
			recorder.stop();
		} catch (Exception ignored) {
		}
		recorder.release();
		recorder = null;
		// An empty file is not sent, for example after a tap too short to write any audio.
		if (send && voiceFile.length() > 0) {
			listener.onSendVoice(voiceFile.getAbsolutePath());
		}
	}

	/** The picked picture is copied to a file of the app's and sent. */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Any other request, a cancelled pick, or a reply without a Uri is ignored.
		if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		hidePanel();
		Uri uri = data.getData();
		// The picture is copied instead of sent by its Uri because the listener expects a file
		// path.
		File file = new File(activity.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			// Copies in 8 KB chunks until read reports the end of the stream.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			// If the copy fails, nothing is sent.
			return;
		}
		listener.onSendImage(file.getAbsolutePath());
	}
}
