/*
 * Pairs one PhotoInfoBean with a list of DaliyCommentBean items. Both start null, and the setters
 * store the given references, so the caller's list is shared rather than copied.
 */
package com.smart.school.api.entity;

import com.smart.school.api.bean.DaliyCommentBean;
import com.smart.school.api.bean.PhotoInfoBean;

import java.util.ArrayList;

public class PhotoInfoEntity {
	private PhotoInfoBean bean;
	private ArrayList<DaliyCommentBean> beans;

	public PhotoInfoBean getBean() {
		return bean;
	}

	public ArrayList<DaliyCommentBean> getBeans() {
		return beans;
	}

	public void setBean(PhotoInfoBean bean) {
		this.bean = bean;
	}

	public void setBeans(ArrayList<DaliyCommentBean> beans) {
		this.beans = beans;
	}

}
