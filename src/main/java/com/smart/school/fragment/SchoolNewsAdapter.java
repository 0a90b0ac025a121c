/*
 * Reuses SchoolNoticeAdapter's row drawing for the news list. It overrides only where rows come
 * from and how a SchoolXwBean gives its title, date and id.
 */
package com.smart.school.fragment;

import com.smart.school.api.bean.SchoolXwBean;

import java.util.Collections;
import java.util.List;

/** NewsFragment's school news (the school page's xws). */
public class SchoolNewsAdapter extends SchoolNoticeAdapter {

	public SchoolNewsAdapter(NewsFragment owner) {
		super(owner);
	}

	@Override
	List<?> rows() {
		// The list is empty until schoolEntity is set. getXws returning null is counted as zero
		// rows by the base getCount.
		return owner.schoolEntity == null ? Collections.emptyList() : owner.schoolEntity.getXws();
	}

	@Override
	String title(Object row) {
		return ((SchoolXwBean) row).getInfortitle();
	}

	@Override
	String date(Object row) {
		return ((SchoolXwBean) row).getAddtime();
	}

	@Override
	String id(Object row) {
		return ((SchoolXwBean) row).getId();
	}
}
