/*
 * Serves every notice list of NewsFragment by asking the clicked list's own adapter for the row
 * and its id. Because of that, one listener works for the school and class lists alike.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.AnnInfoActivity;

/** NewsFragment's notice tapped: its page opens (AnnInfoActivity), whichever site's list it is. */
public class ClassNoticeItemClickListener implements AdapterView.OnItemClickListener {

	private final NewsFragment owner;

	public ClassNoticeItemClickListener(NewsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SchoolNoticeAdapter adapter = (SchoolNoticeAdapter) parent.getAdapter();
		Intent intent = new Intent(owner.getActivity(), AnnInfoActivity.class);
		// The id is sent as "newsId", the same key ClassActivityFragment uses to open
		// AnnInfoActivity.
		intent.putExtra("newsId", adapter.id(adapter.getItem(position)));
		owner.startActivity(intent);
	}
}
