/*
 * Draws two-line rows from rows() using the title() and date() hooks, so a subclass changes only
 * those hooks to show another list from the school page. Every call reads rows() afresh from
 * owner.schoolEntity, so the rows always match the latest stored page.
 */
package com.smart.school.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.bean.SchoolGgBean;

import java.util.Collections;
import java.util.List;

/**
 * NewsFragment's school notices (the school page's ggs): title and date of each. The fragment's other
 * three lists extend it with their own rows.
 */
public class SchoolNoticeAdapter extends BaseAdapter {

	/**
	 * This field is package-visible so that subclasses can reach the fragment's schoolEntity.
	 */
	final NewsFragment owner;

	public SchoolNoticeAdapter(NewsFragment owner) {
		this.owner = owner;
	}

	/** The rows shown, empty until the page has loaded. */
	List<?> rows() {
		return owner.schoolEntity == null ? Collections.emptyList() : owner.schoolEntity.getGgs();
	}

	String title(Object row) {
		return ((SchoolGgBean) row).getInfortitle();
	}

	String date(Object row) {
		return ((SchoolGgBean) row).getAddtime();
	}

	/** The notice's or news item's id, as AnnInfoActivity opens it. */
	String id(Object row) {
		return ((SchoolGgBean) row).getId();
	}

	@Override
	public int getCount() {
		// A page whose getGgs returns null counts as zero rows, so the list view asks for no items
		// from it.
		return rows() == null ? 0 : rows().size();
	}

	@Override
	public Object getItem(int position) {
		return rows().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both texts below call getItem, which reads rows() afresh. A recycled row has both its
		// title and its date reset.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_java_two_lines, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_title)).setText(title(getItem(position)));
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(date(getItem(position)));
		return convertView;
	}
}
