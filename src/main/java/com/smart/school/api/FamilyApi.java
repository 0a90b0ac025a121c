/*
 * Sends a single familylist request through ApiClient.post, paged by start and page strings for
 * the class.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** The families of a class (FamilyEntity list), a page at a time. */
public class FamilyApi {

	public void getFamilyList(String start, String page, String classcode, BaseHandler<?> handler) {
		ApiClient.post("familylist", handler, "start", start, "page", page, "classcode", classcode);
	}
}
