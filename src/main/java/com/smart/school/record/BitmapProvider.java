/*
 * One-method interface, so a lambda or an anonymous class can supply the frames.
 */
package com.smart.school.record;

import android.graphics.Bitmap;

/** Gives MyRecorder the picture to save as the next frame of a recording. */
public interface BitmapProvider {
	Bitmap getBitmap();
}
