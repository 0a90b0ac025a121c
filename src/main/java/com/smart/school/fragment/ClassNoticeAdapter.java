/*
 * Works like ClassNewsAdapter but for the class page's notices, reading ClassGgBean rows from the
 * ggs list.
 */
package com.smart.school.fragment;

import com.smart.school.api.bean.ClassGgBean;

import java.util.Collections;
import java.util.List;

/** NewsFragment's class notices (the class page's ggs). */
public class ClassNoticeAdapter extends SchoolNoticeAdapter {

	public ClassNoticeAdapter(NewsFragment owner) {
		super(owner);
	}

	@Override
	List<?> rows() {
		// An empty list before any reply lets the list be attached before the class page loads.
		return owner.classEntity == null ? Collections.emptyList() : owner.classEntity.getGgs();
	}

	@Override
	String title(Object row) {
		return ((ClassGgBean) row).getInfortitle();
	}

	@Override
	String date(Object row) {
		return ((ClassGgBean) row).getAddtime();
	}

	@Override
	String id(Object row) {
		return ((ClassGgBean) row).getId();
	}
}
