/*
 * Gson model that combines string fields (workname, workcontent, workanscontent, rname, objid,
 * uid, addtime), two nested Fujian objects, and ids held both as the single string suids and the
 * string list suidstr. id is read from the key ID.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssgnWorkDetailEntity {
	private String addtime;
	/**
	 * dafjfile and fjfile are decoded from nested JSON objects into Fujian; with no initializer,
	 * each stays null when its key is missing, so check before use.
	 */
	private Fujian dafjfile;
	private Fujian fjfile;
	@SerializedName("ID")
	private String id;
	private String objid;
	private String rname;
	private String suids;
	/**
	 * Starts empty, so it is non-null when the response lacks this key; nothing here keeps it in
	 * step with suids, so each is filled only from its own key or setter.
	 */
	private ArrayList<String> suidstr= new ArrayList<String>();
	private String uid;
	private String workanscontent;
	private String workcontent;
	private String workname;
	public String getAddtime() {
		return addtime;
	}
	public Fujian getDafjfile() {
		return dafjfile;
	}
	public Fujian getFjfile() {
		return fjfile;
	}
	public String getId() {
		return id;
	}
	public String getObjid() {
		return objid;
	}
	public String getRname() {
		return rname;
	}
	public String getSuids() {
		return suids;
	}
	public ArrayList<String> getSuidstr() {
		return suidstr;
	}
	public String getUid() {
		return uid;
	}
	public String getWorkanscontent() {
		return workanscontent;
	}
	public String getWorkcontent() {
		return workcontent;
	}
	public String getWorkname() {
		return workname;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setDafjfile(Fujian dafjfile) {
		this.dafjfile = dafjfile;
	}
	public void setFjfile(Fujian fjfile) {
		this.fjfile = fjfile;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setObjid(String objid) {
		this.objid = objid;
	}
	public void setRname(String rname) {
		this.rname = rname;
	}
	public void setSuids(String suids) {
		this.suids = suids;
	}
	public void setSuidstr(ArrayList<String> suidstr) {
		this.suidstr = suidstr;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setWorkanscontent(String workanscontent) {
		this.workanscontent = workanscontent;
	}
	public void setWorkcontent(String workcontent) {
		this.workcontent = workcontent;
	}
	public void setWorkname(String workname) {
		this.workname = workname;
	}
	

}
