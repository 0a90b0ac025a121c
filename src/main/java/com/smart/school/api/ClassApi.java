/*
 * Four ApiClient.post requests: a school search, a school's class list, and join requests for a
 * class or a school. Each sends the logged-in uid plus its own fields.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Finding a school and its classes, and asking to join one (AddGradeActivity, JoinSchoolClassActivity, ValidateMsgActivity). */
public class ClassApi {

	/** Schools by key word and area (province, city, district; each may be empty): JoinSchoolClassEntity rows. */
	public void searchSchools(String keyword, String province, String city, String district, BaseHandler<?> handler) {
		// keyword goes out as kw, and the region as p, c and a; a null value becomes an empty
		// string.
		ApiClient.post("searchschool", handler, "kw", keyword, "p", province, "c", city, "a", district);
	}

	/** The school's classes: ClassInfoEntity rows. */
	public void getClassList(String schoolcode, BaseHandler<?> handler) {
		ApiClient.post("classlist", handler, "schoolcode", schoolcode);
	}

	public void applyJoinClass(String remark, String classcode, BaseHandler<?> handler) {
		// Differs from applyJoinSchool only in the fname and in sending classcode instead of
		// schoolcode.
		ApiClient.post("joinclass", handler, "remark", remark, "classcode", classcode);
	}

	public void applyJoinSchool(String remark, String schoolcode, BaseHandler<?> handler) {
		ApiClient.post("joinschool", handler, "remark", remark, "schoolcode", schoolcode);
	}
}
