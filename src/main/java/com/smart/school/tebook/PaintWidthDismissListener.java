/*
 * Applies the seek bar's width to the pen whenever the popup closes, however it was closed.
 */
package com.smart.school.tebook;

import android.widget.PopupWindow;
import android.widget.SeekBar;

/** EditPictureActivity's pen popup closed: the width on its bar (progress + 1) becomes the pen's width. */
public class PaintWidthDismissListener implements PopupWindow.OnDismissListener {

	private final EditPictureActivity owner;
	private final SeekBar seekBar;

	public PaintWidthDismissListener(EditPictureActivity owner, SeekBar seekBar) {
		this.owner = owner;
		this.seekBar = seekBar;
	}

	@Override
	public void onDismiss() {
		// The +1 keeps the width at least 1: progress 0 gives width 1.
		owner.picEditView.setPaintWidth(seekBar.getProgress() + 1);
	}
}
