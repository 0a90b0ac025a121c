/*
 * Posts the caller's notice-list entity after setting its fname to notice. The tp and page the
 * caller set are posted unchanged.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;
import com.smart.school.api.entity.NotifyListReqEntity;

/** Notices: one page of the class's and school's notices (tp 0), or of those the user sent (tp 1). */
public class NotifyApi {

	public static void getNotifyList(NotifyListReqEntity entity, BaseHandler<?> handler) {
		entity.setFname("notice");
		ApiClient.postEntity(entity, handler);
	}
}
