/*
 * Holds one picture entry (the bpic fields, btype, id and uid) together with a list of
 * DaliyCommentBean comments. It carries the same picture fields as AlbumlistEntity plus that list.
 */
package com.smart.school.api.entity;

import com.smart.school.api.bean.DaliyCommentBean;

import java.util.ArrayList;

public class AlbuminfoEntity {
	private String bpicfile;
	private String bpicid;
	private String bpicorder;
	private String bpicsm;
	private String bpictime;
	private String bpictitle;
	private String btype;
	/**
	 * Unlike AlbumlistEntity, id carries no SerializedName, so under Gson's default naming it is
	 * filled from a lower-case id key, not ID.
	 */
	private String id;
	private String uid;
	/**
	 * No initializer, so comment stays null when the JSON has no comment key; check for null
	 * before iterating.
	 */
	private ArrayList<DaliyCommentBean> comment;
	public String getBpicfile() {
		return bpicfile;
	}
	public String getBpicid() {
		return bpicid;
	}
	public String getBpicorder() {
		return bpicorder;
	}
	public String getBpicsm() {
		return bpicsm;
	}
	public String getBpictime() {
		return bpictime;
	}
	public String getBpictitle() {
		return bpictitle;
	}
	public String getBtype() {
		return btype;
	}
	public ArrayList<DaliyCommentBean> getComment() {
		return comment;
	}
	public String getId() {
		return id;
	}
	public String getUid() {
		return uid;
	}
	public void setBpicfile(String bpicfile) {
		this.bpicfile = bpicfile;
	}
	public void setBpicid(String bpicid) {
		this.bpicid = bpicid;
	}
	public void setBpicorder(String bpicorder) {
		this.bpicorder = bpicorder;
	}
	public void setBpicsm(String bpicsm) {
		this.bpicsm = bpicsm;
	}
	public void setBpictime(String bpictime) {
		this.bpictime = bpictime;
	}
	public void setBpictitle(String bpictitle) {
		this.bpictitle = bpictitle;
	}
	public void setBtype(String btype) {
		this.btype = btype;
	}
	public void setComment(ArrayList<DaliyCommentBean> comment) {
		this.comment = comment;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	

}
