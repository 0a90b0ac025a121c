/*
 * Lists a photo's comments without keeping a list of its own. Every call asks comments() again,
 * reading from whichever reply the screen has stored, so notifyDataSetChanged after a reply is
 * enough to refresh. Each row uses the two-line item: the writer, an optional reply target and the
 * content on top, and the time below.
 */
package com.smart.school;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.api.bean.DaliyCommentBean;

import java.util.ArrayList;
import java.util.List;

/** PhotoInfoActivity's comments: who wrote what (to whom), and when. */
public class PhotoInfoAdapter extends BaseAdapter {

	private final PhotoInfoActivity owner;

	public PhotoInfoAdapter(PhotoInfoActivity owner) {
		this.owner = owner;
	}

	/** The comments of the photo shown (none before it is loaded). */
	List<DaliyCommentBean> comments() {
		// photoInfo wins when both replies are set. A reply with null comments falls through to
		// albumInfo, and then to an empty list, so getCount gives 0 instead of throwing.
		if (owner.photoInfo != null && owner.photoInfo.getBeans() != null) {
			return owner.photoInfo.getBeans();
		}
		if (owner.albumInfo != null && owner.albumInfo.getComment() != null) {
			return owner.albumInfo.getComment();
		}
		// A new empty list is made on each call, so anything added to it never reaches the screen.
		return new ArrayList<DaliyCommentBean>();
	}

	@Override
	public int getCount() {
		return comments().size();
	}

	@Override
	public DaliyCommentBean getItem(int position) {
		return comments().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(owner).inflate(R.layout.item_java_two_lines, parent, false);
		}
		DaliyCommentBean c = getItem(position);
		// A null or empty toname drops the reply part. For example, rname "A", toname "B" and
		// content "hi" read "A 回复 B：hi"; without toname the row reads "A：hi".
		String to = c.getToname() == null || c.getToname().length() == 0 ? "" : " 回复 " + c.getToname();
		((TextView) convertView.findViewById(R.id.item_title)).setText(c.getRname() + to + "：" + c.getContent());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(c.getAddtime());
		return convertView;
	}
}
