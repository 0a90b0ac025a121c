/*
 * Declares one callback, onClick, which receives the View that was clicked.
 */
package com.smart.school.adapter;

import android.view.View;

/** WorkDetailAdapter's "add a picture" button, tagged with the attachment kind (2 student, 3 parent, 4 teacher). */
public interface WorkDetailAdapterListener {
	void onClick(View view);
}
