/*
 * Three ApiClient.post requests: load reads a family site by user, and the other two update a
 * family by its fid.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A user's family site (FamilyInfoEntity: the family and its members); its motto and background saved. */
public class FamilyInfoApi {

	public void load(String start, String page, String uid, BaseHandler<?> handler) {
		// The site owner's uid goes out as fuid, so it does not replace the logged-in uid.
		ApiClient.post("familyinfo", handler, "start", start, "page", page, "fuid", uid);
	}

	public void saveSignature(String fid, String xy, BaseHandler<?> handler) {
		// The motto text is sent under the key xy.
		ApiClient.post("familyxy", handler, "fid", fid, "xy", xy);
	}

	public void saveBackground(String fid, String url, BaseHandler<?> handler) {
		ApiClient.post("familybg", handler, "fid", fid, "url", url);
	}
}
