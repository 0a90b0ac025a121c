/*
 * Plain Gson model with four string fields. Only id is renamed, from the JSON key ID, while
 * classcontent, classlogo and classname are read from keys spelled like the fields under Gson's
 * default naming.
 */
package com.smart.school.api.bean;

import com.google.gson.annotations.SerializedName;

public class ClassBean {
	private String classcontent;
	private String classlogo;
	private String classname;
	@SerializedName("ID")
	private String id;
	public String getClasscontent() {
		return classcontent;
	}
	public String getClasslogo() {
		return classlogo;
	}
	public String getClassname() {
		return classname;
	}
	public String getId() {
		return id;
	}
	public void setClasscontent(String classcontent) {
		this.classcontent = classcontent;
	}
	public void setClasslogo(String classlogo) {
		this.classlogo = classlogo;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public void setId(String id) {
		this.id = id;
	}
	

}
