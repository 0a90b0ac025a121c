/*
 * A tap stores the comment writer's rname in remark, sets the input's hint to "回复 <name>", shows
 * the input and focuses it. The item comes from the adapter, so it is the same comment as the
 * tapped row.
 */
package com.smart.school;

import android.view.View;
import android.widget.AdapterView;

/** PhotoInfoActivity's comment tapped: the next comment answers its writer. */
public class PhotoInfoItemClickListener implements AdapterView.OnItemClickListener {

	private final PhotoInfoActivity owner;

	public PhotoInfoItemClickListener(PhotoInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.remark = ((PhotoInfoAdapter) owner.adapter).getItem(position).getRname();
		owner.commentInput.setHint("回复 " + owner.remark);
		owner.commentInput.setVisibility(View.VISIBLE);
		owner.commentInput.requestFocus();
	}
}
