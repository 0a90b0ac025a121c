/*
 * Maps the tapped colour view in EditPictureActivity's pen popup to a colour, applies it to
 * picEditView and closes the popup.
 */
package com.smart.school.tebook;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.smart.school.R;

/** A colour picked in EditPictureActivity's pen popup becomes the pen's colour. */
public class PaintColorClickListener implements View.OnClickListener {

	private final EditPictureActivity owner;
	private final PopupWindow popup;

	public PaintColorClickListener(EditPictureActivity owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Ids not listed fall through to black; orange and purple are given as opaque ARGB values,
		// because Color has no constants for them.
		int color = id == R.id.tv_red ? Color.RED : id == R.id.tv_blue ? Color.BLUE : id == R.id.tv_green ? Color.GREEN
				: id == R.id.tv_yellow ? Color.YELLOW : id == R.id.tv_orange ? 0xFFFF9800 : id == R.id.tv_purple ? 0xFF9C27B0
				: id == R.id.tv_white ? Color.WHITE : Color.BLACK;
		owner.picEditView.setPaintColor(color);
		popup.dismiss();
	}
}
