/*
 * Gson model that pairs a class's code, name and ID with a nested array under the JSON key km,
 * decoded into CourseEntity objects; toString gives only the class name.
 */
package com.smart.school.api.bean;

import com.google.gson.annotations.SerializedName;
import com.smart.school.api.entity.CourseEntity;

import java.util.ArrayList;

/**
 * 老师的班级信息
 * 
 */
public class TeacherClassBean {
	@SerializedName("classcode")
	private String classCode;//班级代码
	@SerializedName("classname")
	private String className;//班级名称
	@SerializedName("ID")
	private String id;//班级ID
	@SerializedName("km")
	private ArrayList<CourseEntity> list = new ArrayList<CourseEntity>();
	public String getClassCode() {
		return classCode;
	}
	public String getClassName() {
		return className;
	}
	public String getId() {
		return id;
	}
	public ArrayList<CourseEntity> getList() {
		return list;
	}
	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}
	public void setClassName(String className) {
		this.className = className;
	}

	public void setId(String id) {
		this.id = id;
	}
	public void setList(ArrayList<CourseEntity> list) {
		this.list = list;
	}
	
	public String toString(){
	 
		return className;
	}
}
