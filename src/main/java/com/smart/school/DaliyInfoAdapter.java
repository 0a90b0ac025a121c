/*
 * Presents one diary entry and its comments as a single list, reading everything live from
 * DaliyInfoActivity's entity. Row 0 is the head, and rows 1 onward are comments bound by
 * CommentRows.
 */
package com.smart.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.api.bean.DaliyInfoBean;

/** DaliyInfoActivity's list: the entry itself first (title, author, time, text, counts), then its comments. */
public class DaliyInfoAdapter extends BaseAdapter {

	private final DaliyInfoActivity owner;

	public DaliyInfoAdapter(DaliyInfoActivity owner) {
		this.owner = owner;
	}

	private int comments() {
		// A null entity or comment list counts as no comments; the same count feeds the comment
		// total in the head.
		return owner.entity == null || owner.entity.getBeans() == null ? 0 : owner.entity.getBeans().size();
	}

	@Override
	public int getCount() {
		// There are no rows until an entry is loaded. Example: an entry with 3 comments gives 4
		// rows, and row 2 shows comment index 1.
		return owner.entity == null || owner.entity.getBean() == null ? 0 : 1 + comments();
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? owner.entity.getBean() : owner.entity.getBeans().get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types keep recycled head and comment views apart, so position 0 only ever gets
		// a head layout back.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position > 0) {
			return CommentRows.bind(owner.layoutInflater, convertView, parent, owner.entity.getBeans().get(position - 1));
		}
		if (convertView == null) {
			convertView = owner.layoutInflater.inflate(R.layout.item_daliy_head, parent, false);
		}
		DaliyInfoBean b = owner.entity.getBean();
		((TextView) convertView.findViewById(R.id.daliy_head_title)).setText(b.getTitle());
		((TextView) convertView.findViewById(R.id.daliy_head_author)).setText(b.getRname());
		((TextView) convertView.findViewById(R.id.daliy_head_time)).setText(b.getAddtime());
		((TextView) convertView.findViewById(R.id.daliy_head_content)).setText(b.getContent());
		((TextView) convertView.findViewById(R.id.daliy_head_count)).setText(
				"阅读 " + b.getViews() + "  评论 " + comments() + "  转载 " + b.getZfs());
		return convertView;
	}
}
