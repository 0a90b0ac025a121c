/*
 * Binds a conversation's ChatMsgEntity list into rows, letting each entity make and fill its own
 * content view. The row's side and content view are fixed by view type when the row is inflated.
 * Background, click handling, time, sending mark and avatar are set again on every bind.
 */
package com.smart.school.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.R;
import com.smart.school.chat.entity.ChatMsgEntity;
import com.smart.school.util.BitmapHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A conversation's messages (layout chat_msg_item): the sender's avatar (from the avatar map by user id),
 * the message's own view (text, picture or voice, as the entity makes and fills it) on the right for the
 * user's own messages and on the left for others', the time, and "sending" until acknowledged. A tap on
 * a message is the message's own (a picture opens big, a voice plays).
 */
public class ChatMessageAdapter extends BaseAdapter {

	private final List<ChatMsgEntity> messages;
	private final String uid;
	private final Map<String, String> avatars;
	private final BitmapUtils bitmapUtils;

	public ChatMessageAdapter(List<ChatMsgEntity> messages, String uid, Map<String, String> avatars, BitmapUtils bitmapUtils) {
		this.messages = messages;
		this.uid = uid;
		this.avatars = avatars;
		this.bitmapUtils = bitmapUtils;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public ChatMsgEntity getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Ten view types allow getItemViewType() values 0 to 9, so message types must stay within
		// 0 to 4.
		return 10;
	}

	@Override
	public int getItemViewType(int position) {
		ChatMsgEntity m = getItem(position);
		// Each message type gets two view types, one for the user's own messages and one for
		// others'. For example, type 2 sent by the user gives 2*2+1 = 5. This way a recycled row
		// always has the right side and the right kind of content view.
		return m.getMsgType() * 2 + (uid.equals(m.getUserId()) ? 1 : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChatMsgEntity m = getItem(position);
		boolean mine = uid.equals(m.getUserId());
		View row = convertView;
		FrameLayout content;
		if (row == null) {
			row = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_item, parent, false);
			LinearLayout line = (LinearLayout) row.findViewById(R.id.msg_line);
			// For the user's own messages, the avatar (the line's first child) is moved to the end
			// and the line is pushed to the end side. This happens only when the row is made,
			// since the view type keeps that layout on reuse.
			if (mine) {
				View avatar = line.getChildAt(0);
				line.removeViewAt(0);
				line.addView(avatar);
				line.setGravity(android.view.Gravity.END);
			}
			content = (FrameLayout) row.findViewById(R.id.msg_content);
			// The message's own view is added once; later binds reuse it as the content's first
			// child.
			content.addView(m.getView(parent.getContext()));
		} else {
			content = (FrameLayout) row.findViewById(R.id.msg_content);
		}
		content.setBackgroundResource(mine ? R.drawable.chatto_bg : R.drawable.chatfrom_bg);
		View messageView = content.getChildAt(0);
		// setView fills the reused content view with this message's data.
		m.setView(messageView, bitmapUtils, uid);
		// A new listener is made on every bind, so a recycled row acts on the message it shows
		// now, not on the one it was made for.
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m.onMessageClick(v.getContext(), ChatMessageAdapter.this, messages);
			}
		});
		((TextView) row.findViewById(R.id.msg_time)).setText(
				new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(m.getTimestamp())));
		row.findViewById(R.id.msg_sending).setVisibility(m.isSending() ? View.VISIBLE : View.GONE);
		ImageView avatar = (ImageView) row.findViewById(R.id.msg_avatar);
		// A user id missing from the avatar map, or an empty path, leaves the default avatar in
		// place.
		String path = avatars.get(m.getUserId());
		avatar.setImageResource(R.drawable.default_avatar);
		if (path != null && path.length() > 0) {
			BitmapHelper.display(bitmapUtils, avatar, path);
		}
		return row;
	}
}
