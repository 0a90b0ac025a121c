/*
 * Holder for one attachment record. Its upper-case ADDTIME and ID fields match upper-case JSON
 * keys by name, alongside fjfile, tlen and two ints. toString prints them under the label
 * AskPicInfo.
 */
package com.smart.school.api.entity;

public class AskPicAndVoiceInfo {
	private String ADDTIME;
	private String ID;
	private String fjfile;
	/**
	 * ftype explicitly starts at 0, the same as the int default, as does tpes.
	 */
	private int ftype = 0;
	private String tlen;
	private int tpes;

	public String getADDTIME() {
		return ADDTIME;
	}

	public String getFjfile() {
		return fjfile;
	}

	public int getFtype() {
		return ftype;
	}

	public String getID() {
		return ID;
	}

	public String getTlen() {
		return tlen;
	}

	public int getTpes() {
		return tpes;
	}

	public void setADDTIME(String aDDTIME) {
		ADDTIME = aDDTIME;
	}

	public void setFjfile(String fjfile) {
		this.fjfile = fjfile;
	}

	public void setFtype(int ftype) {
		this.ftype = ftype;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setTlen(String tlen) {
		this.tlen = tlen;
	}

	public void setTpes(int tpes) {
		this.tpes = tpes;
	}

	@Override
	public String toString() {
		return "AskPicInfo [ADDTIME=" + ADDTIME + ", ID=" + ID + ", fjfile="
				+ fjfile + ", ftype=" + ftype + ", tlen=" + tlen + ", tpes="
				+ tpes + "]";
	}

}
