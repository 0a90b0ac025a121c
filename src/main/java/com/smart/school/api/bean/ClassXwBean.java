/*
 * Same three-field shape as ClassGgBean: addtime and infortitle keep their JSON names, and id
 * comes from the key ID, all as strings.
 */
package com.smart.school.api.bean;

import com.google.gson.annotations.SerializedName;

public class ClassXwBean {
	private String addtime;
	@SerializedName("ID")
	private String id;
	private String infortitle;
	public String getAddtime() {
		return addtime;
	}
	public String getId() {
		return id;
	}
	public String getInfortitle() {
		return infortitle;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInfortitle(String infortitle) {
		this.infortitle = infortitle;
	}
	

}
