/*
 * Sends the file at filePath through ApiClient.upload with the album id and the type, plus the
 * description under the name des.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Uploads a photo (multipart field "file") into the album aid, with its description. */
public class UploadPhotoApi {

	public void upload(String aid, String type, String description, String filePath, BaseHandler<?> handler) {
		ApiClient.upload("uploadphoto", filePath, handler, "aid", aid, "type", type, "des", description);
	}
}
