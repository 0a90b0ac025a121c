/*
 * Bundle handed to the delete dialog; adapter may be null, which the confirm listener allows.
 */
package com.smart.school.tebook;

import java.util.ArrayList;

/** An attachment to delete and the list (with its adapter) it is in. */
public class DeleteTarget {
	public ArrayList<AttachmentItem> list;
	public AttachmentItem item;
	public AttachmentAdapter adapter;
}
