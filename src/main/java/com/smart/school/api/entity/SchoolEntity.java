/*
 * Groups one SchoolBean with two lists, ggs and xws.
 */
package com.smart.school.api.entity;

import com.smart.school.api.bean.SchoolBean;
import com.smart.school.api.bean.SchoolGgBean;
import com.smart.school.api.bean.SchoolXwBean;

import java.util.ArrayList;

public class SchoolEntity {
	private SchoolBean bean;
	/**
	 * Both lists start empty, so their getters return a non-null list unless a setter passes null.
	 * The getters return the live list, so callers who add to it change this entity.
	 */
	private ArrayList<SchoolGgBean> ggs = new ArrayList<SchoolGgBean>();
	private ArrayList<SchoolXwBean> xws = new ArrayList<SchoolXwBean>();

	public SchoolBean getBean() {
		return bean;
	}

	public ArrayList<SchoolGgBean> getGgs() {
		return ggs;
	}

	public ArrayList<SchoolXwBean> getXws() {
		return xws;
	}

	public void setBean(SchoolBean bean) {
		this.bean = bean;
	}

	public void setGgs(ArrayList<SchoolGgBean> ggs) {
		this.ggs = ggs;
	}

	public void setXws(ArrayList<SchoolXwBean> xws) {
		this.xws = xws;
	}

}
