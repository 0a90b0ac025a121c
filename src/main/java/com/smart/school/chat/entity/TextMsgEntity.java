/*
 * A text chat message with type code 0. It is shown in a 16sp opaque dark grey TextView and sent
 * through FriendApi.send with the text as a string. The content may be a plain String or an
 * already styled CharSequence. On bind, a String is run through TextParser.toSpannable, while
 * other text is shown unchanged.
 */
package com.smart.school.chat.entity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.SendBackEntity;
import com.smart.school.chat.message.TextParser;
import com.smart.school.network.ResponseCallback;

public class TextMsgEntity extends ChatMsgEntity {
	static class ViewHolder {
		TextView txtChatMsg;
	}
	private CharSequence textContent;

	private TextView createTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// 0xff333333 is fully opaque, with 0x33 for each of red, green and blue.
		textView.setTextColor(0xff333333);
		textView.setId(R.id.msg_txt);
		return textView;
	}

	@Override
	public int getMsgType() {
		return 0;
	}

	public CharSequence getTextContent() {
		return textContent;
	}

	@Override
	public View getView(Context context) {
		return createTextView(context);
	}

	@Override
	public void sendMessage(String uid, String friUid, String toUid,
			ResponseCallback<SendBackEntity> callback) {
		super.sendMessage(uid, friUid, toUid, callback);
		FriendApi friendApi = new FriendApi();
		// textContent must be set before sending; a null value throws NullPointerException here.
		friendApi.send(uid, friUid, toUid, textContent.toString(), callback);
	}

	public void setTextContent(CharSequence textContent) {
		this.textContent = textContent;
	}

	@Override
	public void setView(View view, BitmapUtils bitmapUtils, String currentUserId) {
		ViewHolder holder;
		if (view.getTag() == null) {
			holder = new ViewHolder();
			holder.txtChatMsg = (TextView) view.findViewById(R.id.msg_txt);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Only a String is parsed; any other CharSequence, such as a Spannable set earlier, is
		// shown exactly as stored.
		if(textContent instanceof String)
			holder.txtChatMsg.setText(TextParser.toSpannable((String) textContent));
		else
			holder.txtChatMsg.setText(textContent);
	}

	@Override
	public String toString() {
		// Null content gives an empty string. Otherwise the text is parsed with MODE_DEFAULT and
		// only the plain characters of the result are returned, without spans.
		return textContent == null ? "" : TextParser.toSpannable(textContent
				.toString(), TextParser.MODE_DEFAULT).toString();
	}
}
