/*
 * Static folder paths for recorder output. Each ends in a slash, so a file name can be appended
 * directly.
 */
package com.smart.school.record;

import android.os.Environment;

/** Where recordings and pictures are written: the app's folder on external storage. */
public class RecordConfig {
	/**
	 * PATH and picDir are built from basePath once, when the class loads, so changing basePath
	 * later does not move them.
	 */
	public static String basePath = Environment.getExternalStorageDirectory() + "/smartschool/";
	/** Recordings and the pictures attached to requests. */
	public static String PATH = basePath + "record/";
	/** Frames saved while a drawing is recorded. */
	public static String picDir = basePath + "pic/";
}
