/*
 * Plain holder of an upload's kind codes, group and file path, all public and mutable. The
 * constructor sets only kind and subKind, so group starts at 0 and path at null.
 */
package com.smart.school.tebook;

import android.content.Context;

/** A file to upload with a homework answer: kind 2 student / 3 parent / 4 teacher, subKind 1 picture / 2 voice. */
public class Attachment {
	private final Context context;
	public int kind;
	public int subKind;
	public int group;
	public String path;

	public Attachment(Context context, int kind, int subKind) {
		this.context = context;
		this.kind = kind;
		this.subKind = subKind;
	}
}
