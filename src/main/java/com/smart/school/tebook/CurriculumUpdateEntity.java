/*
 * Plain getter and setter holder for the data that identifies one lesson; nothing is validated or
 * derived.
 */
package com.smart.school.tebook;

/** The lesson a timetable dialog is about: teacher, class, school, date and lesson index. */
public class CurriculumUpdateEntity {
	private String tuid;
	private String uid;
	private String classcode;
	private String schoolcode;
	private String date;
	/**
	 * An unset lesson reads as 0, and every string field reads as null until its setter is called;
	 * tuid and uid are separate fields set independently.
	 */
	private int lesson;

	public String getTuid() {
		return tuid;
	}

	public void setTuid(String tuid) {
		this.tuid = tuid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getClasscode() {
		return classcode;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public String getSchoolcode() {
		return schoolcode;
	}

	public void setSchoolcode(String schoolcode) {
		this.schoolcode = schoolcode;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getLesson() {
		return lesson;
	}

	public void setLesson(int lesson) {
		this.lesson = lesson;
	}
}
