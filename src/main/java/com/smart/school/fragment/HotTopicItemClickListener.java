/*
 * Opens BlogInfoActivity for a tapped hot topic, passing type 8 and the topic's id. The row
 * position indexes hotTopics with no offset.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.BlogInfoActivity;

/** HotTopicFragment: a topic opens in BlogInfoActivity as a topic (type 8) with its comments. */
public class HotTopicItemClickListener implements AdapterView.OnItemClickListener {

	private final HotTopicFragment owner;

	public HotTopicItemClickListener(HotTopicFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner.getActivity(), BlogInfoActivity.class);
		intent.putExtra("type", 8);
		// The tapped row's position is the list index, so row 0 sends hotTopics.get(0).getId().
		intent.putExtra("id", owner.hotTopics.get(position).getId());
		owner.startActivity(intent);
	}
}
