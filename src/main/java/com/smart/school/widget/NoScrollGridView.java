/*
 * Adds no behaviour to MyGridView. With only the XML-inflation constructor it can be declared in
 * layouts but not built from a context alone.
 */
package com.smart.school.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.smart.school.custom.MyGridView;

/** FamilyWebActivity's name for the full-height grid (custom.MyGridView). */
public class NoScrollGridView extends MyGridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
