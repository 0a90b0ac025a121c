/*
 * Renders the current parent view of the owner's picEditView into a new ARGB_8888 bitmap on every
 * call, so each recorded frame shows whatever that view draws at that moment, including the
 * picture and the drawing over it.
 */
package com.smart.school.tebook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.smart.school.record.BitmapProvider;

/** The frames of a recording in EditPictureActivity: the picture with the drawing over it, as shown. */
public class RecordBitmapProvider implements BitmapProvider {

	private final EditPictureActivity owner;

	public RecordBitmapProvider(EditPictureActivity owner) {
		this.owner = owner;
	}

	@Override
	public Bitmap getBitmap() {
		View frame = (View) owner.picEditView.getParent();
		// Each side is at least 1 because createBitmap throws on a zero width or height, which the
		// view reports before its first layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, frame.getWidth()), Math.max(1, frame.getHeight()), Bitmap.Config.ARGB_8888);
		frame.draw(new Canvas(bitmap));
		return bitmap;
	}
}
