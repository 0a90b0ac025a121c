/*
 * Posts fname changerole with a class code and a child id; the caller passes whichever one applies
 * to the role.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Switching the role's current class (a teacher) or child (a parent); the reply is the user (UserInfoEntity). */
public class RoleApi {

	public void changeRole(String classcode, String sonid, BaseHandler<?> handler) {
		ApiClient.post("changerole", handler, "classcode", classcode, "sonid", sonid);
	}
}
