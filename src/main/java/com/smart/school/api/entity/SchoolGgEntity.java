/*
 * Holds one record of five strings filled by Gson, with the key "ID" mapped to id. infortitle,
 * inforimg, inforzy and addtime pass through unchanged, so any parsing or formatting of them is
 * the caller's job.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class SchoolGgEntity {
	@SerializedName("ID")
	private String id;
	private String infortitle;
	private String inforimg;
	private String inforzy;
	private String addtime;

	public String getAddtime() {
		return addtime;
	}

	public String getId() {
		return id;
	}

	public String getInforimg() {
		return inforimg;
	}

	public String getInfortitle() {
		return infortitle;
	}

	public String getInforzy() {
		return inforzy;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInforimg(String inforimg) {
		this.inforimg = inforimg;
	}

	public void setInfortitle(String infortitle) {
		this.infortitle = infortitle;
	}

	public void setInforzy(String inforzy) {
		this.inforzy = inforzy;
	}

}
