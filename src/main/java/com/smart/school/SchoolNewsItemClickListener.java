/*
 * Opens the announcement detail screen for a tapped news row, passing that row's id as the newsId
 * extra.
 */
package com.smart.school;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** SchoolNewsActivity's news tapped: its page opens, as a notice's does. */
public class SchoolNewsItemClickListener implements AdapterView.OnItemClickListener {

	private final SchoolNewsActivity owner;

	public SchoolNewsItemClickListener(SchoolNewsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner, AnnInfoActivity.class);
		// The position indexes owner.news directly, the same list the news adapter draws its rows
		// from in order.
		intent.putExtra("newsId", owner.news.get(position).getId());
		owner.startActivity(intent);
	}
}
