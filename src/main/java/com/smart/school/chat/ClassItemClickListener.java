/*
 * Turns a tap on the classes list into a conversation. It passes the class code and name and type
 * "3", and attaches the entity itself as "classEntity", the extra ClassChatHelper reads back when
 * its menu is clicked.
 */
package com.smart.school.chat;

import android.view.View;
import android.widget.AdapterView;

import com.smart.school.api.entity.ClassChooseEntity;

/** A class opens the class's conversation. */
public class ClassItemClickListener implements AdapterView.OnItemClickListener {

	private final ClassFragment fragment;

	public ClassItemClickListener(ClassFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows that are not ClassChooseEntity are ignored without effect.
		if (item instanceof ClassChooseEntity) {
			ClassChooseEntity c = (ClassChooseEntity) item;
			fragment.startActivity(ChatStarter.conversation(fragment.getActivity(), 2, c.getClasscode(), c.getClassname(), "3")
					.putExtra("classEntity", c));
		}
	}
}
