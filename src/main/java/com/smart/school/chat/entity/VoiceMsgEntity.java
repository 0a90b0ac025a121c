/*
 * A voice chat message with type code 4, shown as an ImageView that animates while its clip plays.
 * A tap starts playback on the shared VoicePlayer only when neither this message nor the player is
 * already playing. It then sets isPlaying and refreshes the adapter, and StopAnim clears the flag
 * and refreshes again when playback completes. setView picks the animated or idle drawable from
 * isPlaying and from whether the current user sent the message. Sending passes voiceSrc to
 * MessageSender as SOUND.
 */
package com.smart.school.chat.entity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.R;
import com.smart.school.api.entity.SendBackEntity;
import com.smart.school.chat.VoicePlayer;
import com.smart.school.chat.message.MessageSender;
import com.smart.school.chat.message.MessageType;
import com.smart.school.network.ResponseCallback;

import java.util.List;

public class VoiceMsgEntity extends ChatMsgEntity {
	static class ViewHolder {
		ImageView imgVoice;
	}
	/**
	 * Keeps both the adapter and the entity so the completion callback can clear this message's
	 * flag and rebind the rows.
	 */
	static class StopAnim implements MediaPlayer.OnCompletionListener {
		BaseAdapter baseAdapter;
		VoiceMsgEntity voiceMsgEntity;
		public StopAnim(BaseAdapter baseAdapter,
				VoiceMsgEntity voiceMsgEntity) {
			this.baseAdapter = baseAdapter;
			this.voiceMsgEntity = voiceMsgEntity;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			voiceMsgEntity.setPlaying(false);
			baseAdapter.notifyDataSetChanged();
		}
	}
	private String voiceSrc;
	/**
	 * The only playback state the view reads; setView animates only while this is true.
	 */
	private boolean isPlaying = false;

	private ImageView createImageView(Context context) {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5F));
		imageView.setId(R.id.msg_voice);
		return imageView;
	}

	@Override
	public int getMsgType() {
		return 4;
	}

	@Override
	public View getView(Context context) {
		return createImageView(context);
	}

	public String getVoiceSrc() {
		return voiceSrc;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	@Override
	public void onMessageClick(Context context, BaseAdapter baseAdapter,
			List<ChatMsgEntity> listEntity) {
		// Only one clip plays at a time: a tap while any clip is playing is ignored, and playback
		// is not stopped or restarted.
		if (isPlaying || VoicePlayer.getInstance().isPlaying())
			return;
		// The flag is set before notifyDataSetChanged so the rebind already shows the animated
		// drawable.
		setPlaying(true);
		VoicePlayer.getInstance().play(voiceSrc,
				new StopAnim(baseAdapter, this));
		baseAdapter.notifyDataSetChanged();
	}

	@Override
	public void sendMessage(String uid, String friUid, String toUid,
			ResponseCallback<SendBackEntity> callback) {
		super.sendMessage(uid, friUid, toUid, callback);
		MessageSender messageSender = new MessageSender(MessageType.SOUND,
				voiceSrc, callback);
		messageSender.send(uid, friUid, toUid);				
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	@Override
	public void setView(View view, BitmapUtils bitmapUtils, String currentUserId) {
		ViewHolder holder;
		if (view.getTag() == null) {
			holder = new ViewHolder();
			holder.imgVoice = (ImageView) view.findViewById(R.id.msg_voice);
			view.setTag(holder);
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			// Runs only on the first bind, when the tag is null. It sets the width to 80dp in
			// pixels, for example 160 px at density 2.0, and recycled views keep that width.
			lp.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, view.getContext().getResources().getDisplayMetrics());
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// currentUserId must be non-null. When it equals the sender's id, the ww_ drawables are
		// used; otherwise the other pair is used.
		if(currentUserId.equals(getUserId())){
			setVoiceImage(holder.imgVoice, R.drawable.ww_play_voice_anim, R.drawable.ww_emtion_duanzan);						
		} else {
			setVoiceImage(holder.imgVoice, R.drawable.play_voice_anim, R.drawable.chatfrom_bg_focused);	
		}
			
	}

	public void setVoiceSrc(String voiceSrc) {
		this.voiceSrc = voiceSrc;
	}
	@Override
	public String toString() {
		return "[声音]";
	}
	private void setVoiceImage(ImageView imgVoice, int rPlaying, int rIdle){
		// Any running animation is stopped first, so a recycled view does not keep animating for
		// another message that is not playing.
		Drawable d = imgVoice.getDrawable();
		if (d != null && d instanceof AnimationDrawable) {
			AnimationDrawable aniDrawable = (AnimationDrawable) d;
			aniDrawable.stop();
		}
		if (isPlaying) {
			imgVoice.setImageResource(rPlaying);
			// The cast requires the playing resource to be an AnimationDrawable, or it throws
			// ClassCastException.
			AnimationDrawable aniDrawable = (AnimationDrawable) imgVoice.getDrawable();
			aniDrawable.start();
		} else {
			imgVoice.setImageResource(rIdle);
		}
	}
}
