/*
 * upload sends the file as upimage, and saveImageUrl then posts the url from that reply as the
 * user's picture.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Uploads an image (the reply's message is its url) and makes an uploaded image the user's picture. */
public class FileUploadApi {

	public void upload(String filePath, BaseHandler<?> handler) {
		// Sends no fields beyond fname and uid; the image is the multipart part.
		ApiClient.upload("upimage", filePath, handler);
	}

	public void saveImageUrl(String url, BaseHandler<?> handler) {
		ApiClient.post("saveuimg", handler, "url", url);
	}
}
