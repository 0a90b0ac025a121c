/*
 * Sizes an image view to its drawable's aspect ratio. The width is the smaller of the offered
 * width and the drawable's own width, and the height is scaled by the same ratio.
 */
package com.smart.school.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比计算高度的图像视图
 */
public class DynamicHeightImageView extends ImageView {

	public DynamicHeightImageView(Context context) {
		super(context);
	}
	public DynamicHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DynamicHeightImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		Drawable d = getDrawable();

		// With no drawable, or a drawable whose intrinsic width is zero, normal measuring is used,
		// which also avoids dividing by zero below.
		if ((d != null) && (d.getIntrinsicWidth() != 0)) {
			int width = Math.min(MeasureSpec.getSize(widthMeasureSpec),
					d.getIntrinsicWidth());
			// Multiplying before dividing keeps integer precision. For example, a 200x100 drawable
			// offered 150 px gets width 150 and height 100*150/200 = 75.
			int height = d.getIntrinsicHeight() * width / d.getIntrinsicWidth();
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
