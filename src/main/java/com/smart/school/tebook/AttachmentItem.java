/*
 * Public mutable holder for one leave attachment. The constructor sets only context, senderType
 * and type, so path and bitmap stay null and duration stays 0 until assigned.
 */
package com.smart.school.tebook;

import android.content.Context;
import android.graphics.Bitmap;

/** A picture (type 1) or voice (type 2, with its duration in seconds) attached to a leave request. */
public class AttachmentItem {
	public final Context context;
	public int senderType;
	public int type;
	public String path;
	public Bitmap bitmap;
	public float duration;

	public AttachmentItem(Context context, int senderType, int type) {
		this.context = context;
		this.senderType = senderType;
		this.type = type;
	}
}
