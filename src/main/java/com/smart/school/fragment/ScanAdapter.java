/*
 * Serves one of ScanFragment's three lists, choosing it by scanType when counting and fetching. It
 * draws every row with the same two-line layout. The title and subtitle are chosen by the row
 * object's own class, not by scanType.
 */
package com.smart.school.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.BlogAlbumEntity;
import com.smart.school.api.entity.ClassAlbumEntity;
import com.smart.school.api.entity.SchoolScanEntity;

/** ScanFragment's albums, of the list its scan type fills (1 school, 2 class, 3 and 4 blog): title and description. */
public class ScanAdapter extends BaseAdapter {

	private final ScanFragment owner;

	public ScanAdapter(ScanFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// scanType 1 reads schoolScans and 2 reads classAlbums. Any other value, such as 3 or 4,
		// reads blogAlbums. getItem makes the same choice, so the count and the items agree.
		return owner.scanType == 1 ? owner.schoolScans.size() : owner.scanType == 2 ? owner.classAlbums.size() : owner.blogAlbums.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.scanType == 1 ? owner.schoolScans.get(position)
				: owner.scanType == 2 ? owner.classAlbums.get(position) : owner.blogAlbums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_java_two_lines, parent, false);
		}
		String title, text;
		Object item = getItem(position);
		// The branch follows the object's class. A SchoolScanEntity gives schooltitle and
		// schoolcontent, and whatever is neither of the other two types is cast to
		// BlogAlbumEntity.
		if (item instanceof ClassAlbumEntity) {
			title = ((ClassAlbumEntity) item).getClasstitle();
			text = ((ClassAlbumEntity) item).getClasscontent();
		} else if (item instanceof SchoolScanEntity) {
			title = ((SchoolScanEntity) item).getSchooltitle();
			text = ((SchoolScanEntity) item).getSchoolcontent();
		} else {
			title = ((BlogAlbumEntity) item).getBtitle();
			text = ((BlogAlbumEntity) item).getBcontent();
		}
		((TextView) convertView.findViewById(R.id.item_title)).setText(title);
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(text);
		return convertView;
	}
}
