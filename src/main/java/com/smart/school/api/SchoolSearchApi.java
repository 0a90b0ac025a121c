/*
 * Posts fname schoolsearch with the stage and the key word. The province, city and district narrow
 * the area and are sent as given.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** SchoolSearchActivity's search: schools (SchoolInfoEntity rows) of a stage ("-1" any), by key word, in an area. */
public class SchoolSearchApi {

	public void request(String stage, String key, String province, String city, String district, BaseHandler<?> handler) {
		ApiClient.post("schoolsearch", handler, "stage", stage, "key", key, "province", province, "city", city,
				"district", district);
	}
}
