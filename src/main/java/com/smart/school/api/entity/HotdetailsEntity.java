/*
 * Pairs one HotBean with a list of DaliyCommentBean so both can travel as one result. Both fields
 * are null until set, and the getters return the stored references, not copies.
 */
package com.smart.school.api.entity;

import com.smart.school.api.bean.DaliyCommentBean;
import com.smart.school.api.bean.HotBean;

import java.util.ArrayList;

public class HotdetailsEntity {

	private HotBean bean;
	private ArrayList<DaliyCommentBean> beans;
	
	public HotBean getBean() {
		return this.bean;
	}
	
	public ArrayList<DaliyCommentBean> getBeans() {
		return this.beans;
	}
	
	public void setBean(HotBean bean) {
		this.bean = bean;
	}
	
	/**
	 * Stores the caller's list reference, so later changes to that list are visible through
	 * getBeans.
	 */
	public void setBeans(ArrayList<DaliyCommentBean> beans) {
		this.beans = beans;
	}
}
