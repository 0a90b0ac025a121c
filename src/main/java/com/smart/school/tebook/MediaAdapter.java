/*
 * Backs MakeHomeWorkActivity's pictures and voices from a list it shares with the activity; each
 * row shows an image and a label, a voice row plays when tapped, and the delete button hands a
 * MediaRow to the activity's confirm dialog, whose listener removes the item from this same list.
 */
package com.smart.school.tebook;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.R;
import com.smart.school.record.MyRecorder;

import java.util.ArrayList;

/** MakeHomeWorkActivity's pictures and voices: each shown (a voice plays when tapped) with its delete button. */
public class MediaAdapter extends BaseAdapter {

	private final MakeHomeWorkActivity owner;
	private final ArrayList<MediaItem> items;
	private final BitmapUtils bitmapUtils;

	public MediaAdapter(MakeHomeWorkActivity owner, ArrayList<MediaItem> items) {
		this.owner = owner;
		this.items = items;
		this.bitmapUtils = new BitmapUtils(owner);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public MediaItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so its listeners are always bound to the current
		// item.
		View view = LayoutInflater.from(owner).inflate(R.layout.item_media, parent, false);
		final MediaItem item = getItem(position);
		ImageView image = (ImageView) view.findViewById(R.id.iv_media);
		TextView text = (TextView) view.findViewById(R.id.tv_media);
		// Pictures come, in this order, from a bitmap already in memory, from a server URL through
		// BitmapUtils, or from a local file decoded directly.
		if (item.mediaType == 0) {
			if (item.bitmap != null) {
				image.setImageBitmap(item.bitmap);
			} else if (item.path != null && item.path.startsWith("http")) {
				bitmapUtils.display(image, item.path);
			} else {
				image.setImageBitmap(BitmapFactory.decodeFile(item.path));
			}
			text.setText("图片");
		} else {
			image.setImageResource(R.drawable.voice_play_anim);
			text.setText("语音");
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The recorder is created on the first tap and reused afterwards; each tap
					// passes the tapped path to playFile, and currentItem records which voice was
					// played.
					owner.currentItem = item;
					if (owner.recorder == null) {
						owner.recorder = new MyRecorder(item.path);
					}
					owner.recorder.playFile(item.path);
				}
			});
		}
		view.findViewById(R.id.iv_media_delete).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MediaRow row = new MediaRow();
				// The row carries this adapter's own list, so confirming the delete removes the
				// item from the list drawn here.
				row.list = items;
				row.item = item;
				row.adapter = MediaAdapter.this;
				owner.showDeleteConfirm(row, item.mediaType == 0 ? "图片" : "语音");
			}
		});
		return view;
	}
}
