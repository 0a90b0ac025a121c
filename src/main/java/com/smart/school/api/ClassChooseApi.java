/*
 * Posts classchoose through ApiClient; requestClassList forwards to getClasses with the same
 * arguments.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** The classes of a school (ClassChooseEntity list), optionally of one grade. */
public class ClassChooseApi {

	/** start and page as the list screens send them ("0", "1"); grade "" for every grade. */
	public void getClasses(String start, String schoolcode, String page, String grade, BaseHandler<?> handler) {
		// ApiClient.post sends a null grade as "", so null and "" both go out as an empty grade.
		ApiClient.post("classchoose", handler, "start", start, "schoolcode", schoolcode, "page", page, "grade", grade);
	}

	/** ClassChooseFragment's name for the same request. */
	public void requestClassList(String start, String schoolcode, String page, String grade, BaseHandler<?> handler) {
		getClasses(start, schoolcode, page, grade, handler);
	}
}
