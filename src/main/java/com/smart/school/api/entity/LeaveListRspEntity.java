/*
 * Holds one leave record read from a response: who asked, who it was sent to, start and end times,
 * text, a review time, int type and state codes, and a list of attached AskPicAndVoiceInfo files.
 * Gson maps the key "ID" onto id and fills the other fields from keys that match their names. The
 * getters and setters only store and return values, and toString builds a one-line text of most
 * fields.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LeaveListRspEntity implements Serializable {

	/**
	 * Without the annotation the upper-case key "ID" would not fill this field under default
	 * naming.
	 */
	@SerializedName("ID")
	private String id;
	private String uid;
	private String rname;
	private String fromuid;
	private String touid;
	/**
	 * An int rather than a String, so a missing key leaves 0, and a non-numeric value in the data
	 * makes Gson fail the parse instead of storing text.
	 */
	private int type;
	private String starttime;// 离开时间
	private String endtime;// 返回时间
	private String content;
	private String atime;// 审核时间
	/**
	 * Like type, defaults to 0 when absent, so 0 cannot be told apart from a missing state by this
	 * field alone.
	 */
	private int state;

	private String uimg;
	private String toname;
	private String addtime;
	/**
	 * Stays null unless the data or setLeavefile supplies a list, so callers must check for null
	 * before iterating.
	 */
	private ArrayList<AskPicAndVoiceInfo> leavefile;

	private String uname;

	public String getAddtime() {
		return addtime;
	}

	public String getAtime() {
		return atime;
	}

	public String getContent() {
		return content;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getFromuid() {
		return fromuid;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the stored list itself, and setLeavefile keeps the caller's reference, so edits on
	 * either side are shared.
	 */
	public ArrayList<AskPicAndVoiceInfo> getLeavefile() {
		return leavefile;
	}

	public String getRname() {
		return rname;
	}

	public String getStarttime() {
		return starttime;
	}

	public int getState() {
		return state;
	}

	public String getToname() {
		return toname;
	}

	public String getTouid() {
		return touid;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUimg() {
		return uimg;
	}

	public String getUname() {
		return uname;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAtime(String atime) {
		this.atime = atime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLeavefile(ArrayList<AskPicAndVoiceInfo> leavefile) {
		this.leavefile = leavefile;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setToname(String toname) {
		this.toname = toname;
	}

	public void setTouid(String touid) {
		this.touid = touid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUimg(String uimg) {
		this.uimg = uimg;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * The leavefile part is rendered through ArrayList.toString, which calls each element's own
	 * toString; a null list prints as "null".
	 */
	@Override
	public String toString() {
		return "LeaveListRspEntity [id=" + id + ", uid=" + uid + ", rname=" + rname + ", fromuid=" + fromuid
				+ ", touid=" + touid + ", type=" + type + ", starttime=" + starttime + ", endtime=" + endtime
				+ ", content=" + content + ", atime=" + atime + ", state=" + state + ", uimg=" + uimg + ", toname="
				+ toname + ", addtime=" + addtime + ", leavefile=" + leavefile + "]";
	}

}
