/*
 * Adapter for the voice list in LeaveDetailActivity, backed directly by the owner's voiceItems.
 * Each row is a plain padded TextView that shows the clip's length. Tapping a row plays the file
 * from the server through the shared VoicePlayer.
 */
package com.smart.school.tebook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.api.entity.AskPicAndVoiceInfo;
import com.smart.school.chat.VoicePlayer;
import com.smart.school.utils.ConstantURL;

/** LeaveDetailActivity's voices: each with its length; tapped, it plays from the server. */
public class VoiceAdapter extends BaseAdapter {

	private final LeaveDetailActivity owner;

	public VoiceAdapter(LeaveDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.voiceItems.size();
	}

	@Override
	public AskPicAndVoiceInfo getItem(int position) {
		return owner.voiceItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only if it is a TextView; otherwise a new TextView is made.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(owner);
		final AskPicAndVoiceInfo item = getItem(position);
		text.setPadding(20, 20, 20, 20);
		// The length is followed by a double quote, so a tlen of 5 shows as 语音 5".
		text.setText("语音 " + item.getTlen() + "\"");
		// The listener is set again on every bind, so a recycled row plays the item now at its
		// position and not the one it showed before.
		text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The item's file path is appended to the server URL, and the second argument is
				// null.
				VoicePlayer.getInstance().play(ConstantURL.INSTANCE.getSERVER_URL() + item.getFjfile(), null);
			}
		});
		return text;
	}
}
