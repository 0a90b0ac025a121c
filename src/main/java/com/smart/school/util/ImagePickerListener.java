/*
 * Callback that receives the local file path of a photo the user took or picked.
 */
package com.smart.school.util;

/** Told the local path of the image the user took or picked (ActivityResultHandler). */
public interface ImagePickerListener {

	void onImagePicked(String path);
}
