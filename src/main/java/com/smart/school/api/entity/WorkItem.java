package com.smart.school.api.entity;

import android.graphics.Bitmap;

/**
 * Mutable holder with public fields. The constructor sets type and showType. fileType starts at
 * -1, and path, bitmap and time stay null or 0 until assigned.
 */
public class WorkItem {
	
	public static final int TYPE_PIC = 0;
	public static final int TYPE_VOICE = 1;
	public int type;
	public int fileType = -1;
	public int showType;
	public String path;
	public Bitmap bitmap;
	public float time;
	
	public WorkItem(int type, int showType) {
		super();
		this.type = type;
		this.showType = showType;
	}
}
