/*
 * Reuses SchoolNoticeAdapter's row handling for the class page's news list, supplying only how to
 * find the rows and how to read the title, date and id from a ClassXwBean.
 */
package com.smart.school.fragment;

import com.smart.school.api.bean.ClassXwBean;

import java.util.Collections;
import java.util.List;

/** NewsFragment's class news (the class page's xws). */
public class ClassNewsAdapter extends SchoolNoticeAdapter {

	public ClassNewsAdapter(NewsFragment owner) {
		super(owner);
	}

	@Override
	List<?> rows() {
		// The list stays empty until ClassNewsLoadCallback sets classEntity.
		return owner.classEntity == null ? Collections.emptyList() : owner.classEntity.getXws();
	}

	@Override
	String title(Object row) {
		return ((ClassXwBean) row).getInfortitle();
	}

	@Override
	String date(Object row) {
		return ((ClassXwBean) row).getAddtime();
	}

	@Override
	String id(Object row) {
		return ((ClassXwBean) row).getId();
	}
}
