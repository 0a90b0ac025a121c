/*
 * An image chat message with type code 2. It is shown as a square CENTER_CROP ImageView whose side
 * is chat_message_img_size, loaded from imgSrc through BitmapUtils. A tap gathers the image URLs
 * of every type 2 or 3 message in the current list and opens BigImageActivity at this image's
 * index. Sending hands imgSrc to MessageSender as IMAGE.
 */
package com.smart.school.chat.entity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BigImageActivity;
import com.smart.school.R;
import com.smart.school.api.entity.SendBackEntity;
import com.smart.school.chat.message.MessageSender;
import com.smart.school.chat.message.MessageType;
import com.smart.school.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ImgMsgEntity extends ChatMsgEntity {
	static class ViewHolder {
		ImageView imgChatMsg;
	}
	private String imgSrc;

	private ImageView createImageView(Context context) {
		int imgSize = context.getResources().getDimensionPixelSize(R.dimen.chat_message_img_size);
		ImageView imageView = new ImageView(context);
		// setView finds the image by msg_img, whether it is given this view or a layout that
		// contains it.
		imageView.setId(R.id.msg_img);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	@Override
	public int getMsgType() {
		return 2;
	}

	@Override
	public View getView(Context context) {
		return createImageView(context);
	}

	@Override
	public void onMessageClick(Context context, BaseAdapter baseAdapter,
			List<ChatMsgEntity> listEntity) {
		// URLs keep the list order, so the viewer pages through images in conversation order.
		ArrayList<String> urls = new ArrayList<String>();

		for (ChatMsgEntity entity : listEntity) {
			switch (entity.getMsgType()) {
			case 2:
			case 3:
				// Entities of type 3 are cast to ImgMsgEntity too, so any type-3 entity in the
				// list must be an ImgMsgEntity or this throws ClassCastException.
				urls.add(((ImgMsgEntity) entity).imgSrc);
				break;
			}
		}
		int position = 0;
		// The first equal URL wins. For example, with urls [a, b, c] and imgSrc b the position is
		// 1; if nothing matches, the position stays 0.
		for (int i = 0; i < urls.size(); i++) {
			if (urls.get(i).equals(imgSrc)) {
				position = i;
				break;
			}
		}
		Intent intent = new Intent(context, BigImageActivity.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("urls", urls);
		context.startActivity(intent);
	}

	@Override
	public void sendMessage(String uid, String friUid, String toUid,
			ResponseCallback<SendBackEntity> callback) {
		super.sendMessage(uid, friUid, toUid, callback);
		MessageSender messageSender = new MessageSender(MessageType.IMAGE,
				imgSrc, callback);
		messageSender.send(uid, friUid, toUid);				
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	@Override
	public void setView(View view, BitmapUtils bitmapUtils, String currentUserId) {
		ViewHolder holder;
		// The holder is stored in the view tag on first bind, so later binds of a recycled view
		// skip findViewById.
		if (view.getTag() == null) {
			holder = new ViewHolder();
			holder.imgChatMsg = (ImageView) view
					.findViewById(R.id.msg_img);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		bitmapUtils.display(holder.imgChatMsg, imgSrc);
	}

	@Override
	public String toString() {
		return "[图片]";
	}
}
