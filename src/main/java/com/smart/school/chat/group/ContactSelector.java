/*
 * Keeps an ordered list of picked items without duplicates and shows its size on
 * contact_confirm_btn. add and remove refresh the button and notify the listener only when the
 * list really changes.
 */
package com.smart.school.chat.group;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.smart.school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts picked so far, with the confirm button under the list (layout activity_choose_contacts:
 * contact_confirm_btn, which shows how many are picked); each change goes to the select listener.
 */
public class ContactSelector<T> {

	public interface SelectListener<T> {
		void onSelectChanged(List<T> selected);
	}

	private final List<T> selected = new ArrayList<T>();
	private final Button confirmButton;
	private SelectListener<T> selectListener;

	public ContactSelector(Activity activity) {
		confirmButton = (Button) activity.findViewById(R.id.contact_confirm_btn);
		// This runs before any listener can be set, so the button starts as "确定(0)" and no
		// listener is called.
		update();
	}

	public void setSelectListener(SelectListener<T> listener) {
		this.selectListener = listener;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

	public void add(T item) {
		// contains uses equals, so adding A, B, then A again leaves two items and the button shows
		// "确定(2)".
		if (!selected.contains(item)) {
			selected.add(item);
			update();
		}
	}

	public void remove(T item) {
		if (selected.remove(item)) {
			update();
		}
	}

	/**
	 * Returns a fresh copy on each call, so callers cannot change the selection through it.
	 */
	public List<T> getSelected() {
		return new ArrayList<T>(selected);
	}

	private void update() {
		confirmButton.setText("确定(" + selected.size() + ")");
		if (selectListener != null) {
			selectListener.onSelectChanged(getSelected());
		}
	}
}
