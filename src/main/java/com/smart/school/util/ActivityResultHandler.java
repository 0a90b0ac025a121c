/*
 * Starts a camera capture or a gallery pick for an Activity and turns the result into a local file
 * path for an ImagePickerListener. The screen calls takePhoto or pickPhoto, and later forwards its
 * onActivityResult to onActivityResult or handleResult. A camera thumbnail is written to the cache
 * as JPEG, a content Uri is copied into the cache, and a file Uri is passed on as it is. The
 * listener is called only when a path is available.
 */
package com.smart.school.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery for a screen, and hands the image's local
 * path to its ImagePickerListener when the screen passes its activity result on.
 */
public class ActivityResultHandler {

	/**
	 * The two request codes must differ from the other codes the screen uses, because they decide
	 * which branch handleResult takes.
	 */
	public static final int REQUEST_CAMERA = 201;
	public static final int REQUEST_PICK = 202;

	private final ImagePickerListener listener;

	public ActivityResultHandler(ImagePickerListener listener) {
		this.listener = listener;
	}

	public void takePhoto(Activity activity) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
	}

	public void pickPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK);
	}

	/**
	 * Same as handleResult.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		handleResult(activity, requestCode, resultCode, data);
	}

	/** A taken or picked image is copied into the app's cache; its path goes to the listener. */
	public void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// A cancelled capture or pick, or one without an Intent, is ignored, and the listener is
		// not called.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// The timestamp in the name gives each result its own file in the cache directory.
		File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
		try {
			// The camera branch uses the Bitmap in the "data" extra, which is the thumbnail the
			// capture intent returns when no output file is given. It is written at JPEG quality
			// 90.
			if (requestCode == REQUEST_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
				OutputStream out = new FileOutputStream(file);
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} else if (data.getData() != null) {
				Uri uri = data.getData();
				// A file Uri already names a local path, so it goes to the listener directly and
				// nothing is copied.
				if ("file".equals(uri.getScheme())) {
					listener.onImagePicked(uri.getPath());
					return;
				}
				// Other Uris, such as a gallery content Uri, are copied through the
				// ContentResolver into the cache file in 8 KB chunks.
				InputStream in = activity.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				// The loop stops at end of stream, where read returns -1, and also on a read of 0.
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				in.close();
				out.close();
			} else {
				// Neither a bitmap nor a Uri came back, so there is nothing to report.
				return;
			}
		} catch (Exception e) {
			AppLogger.log("ActivityResultHandler", "image not read: " + e);
			return;
		}
		listener.onImagePicked(file.getPath());
	}
}
