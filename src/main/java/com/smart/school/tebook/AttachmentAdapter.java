/*
 * Shows AttachmentItem rows in a list. Type 1 shows its bitmap, or the decoded file when no bitmap
 * is kept. Any other type shows the voice animation and its rounded length, and a tap plays the
 * file through INeedLeaveActivity's shared recorder.
 */
package com.smart.school.tebook;

import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.record.MyRecorder;

import java.util.ArrayList;

/** INeedLeaveActivity's attachments: a picture shows itself, a voice its length and plays when tapped. */
public class AttachmentAdapter extends BaseAdapter {

	private final INeedLeaveActivity owner;
	private final ArrayList<AttachmentItem> items;

	public AttachmentAdapter(INeedLeaveActivity owner, ArrayList<AttachmentItem> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public AttachmentItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every branch below sets the image, the text and the click listener.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner).inflate(R.layout.item_leave_attachment, parent, false);
		}
		final AttachmentItem item = getItem(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_attachment);
		TextView text = (TextView) convertView.findViewById(R.id.tv_attachment);
		if (item.type == 1) {
			image.setImageBitmap(item.bitmap != null ? item.bitmap : BitmapFactory.decodeFile(item.path));
			text.setText("");
			// Clears a voice play listener left on a reused row.
			convertView.setOnClickListener(null);
		} else {
			image.setImageResource(R.drawable.voice_play_anim);
			// Math.round on a float gives an int, so a duration of 3.6 shows as 4 followed by a
			// double quote.
			text.setText(Math.round(item.duration) + "\"");
			final ImageView anim = image;
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// One recorder serves all rows. It is created on the first tap with that
					// item's path and reused afterwards, and each play is given its own path.
					owner.currentItem = item;
					if (owner.recorder == null) {
						owner.recorder = new MyRecorder(item.path);
					}
					owner.recorder.playFileWithAnim(item.path, (AnimationDrawable) anim.getDrawable());
				}
			});
		}
		return convertView;
	}
}
