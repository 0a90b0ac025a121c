/*
 * Press-and-hold button that reports a gesture to an UpBackListener. Touch down fires onStart and
 * onEffect, sliding up past moveDistance fires onCancel, sliding back fires onEffect again, and
 * release or cancel fires onFinish with whether the gesture ended cancelled. isCancel tracks the
 * current state, and the cancel and effect setters fire their callback and change the text only
 * when that state flips.
 */
package com.smart.school.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.smart.school.R;

public class UpBackButton extends TextView {
	private int moveDistance;
	private String normalText, pressText, cancelText;
	private boolean isCancel;
	private UpBackListener onUpBackListener;
	private float lastDownY;

	public UpBackButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UpBackButton(Context context) {
		super(context);
		init();
	}

	public UpBackButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		moveDistance = getContext().getResources().getDimensionPixelSize(R.dimen.record_up_back_move_distance);
		// Starting in the cancelled state lets the first touch down's setButtonEffect fire.
		isCancel = true;
	}

	private void setButtonCancel() {
		if (!isCancel) {
			setText(cancelText);
			if (onUpBackListener != null) {
				onUpBackListener.onCancel(this);
			}
			isCancel = true;
		}
	}

	private void setButtonEffect() {
		if (isCancel) {
			setText(pressText);
			if (onUpBackListener != null) {
				onUpBackListener.onEffect(this);
			}
			isCancel = false;
		}
	}

	/**
	 * Always fires and then resets to cancelled, so the next press begins fresh.
	 */
	private void setButtonFinish() {
		setText(normalText);
		if (onUpBackListener != null) {
			onUpBackListener.onFinish(this, isCancel);
		}
		isCancel = true;
	}

	private void setButtonStart() {
		if (onUpBackListener != null) {
			onUpBackListener.onStart(this);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastDownY = event.getY();
			setPressed(true);
			setButtonStart();
			setButtonEffect();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setPressed(false);
			setButtonFinish();
			break;
		case MotionEvent.ACTION_MOVE:
			// 手指上滑超过指定距离时视为取消
			if (lastDownY - event.getY() > moveDistance) {
				setButtonCancel();
			} else {
				setButtonEffect();
			}
			break;
		}
		return true;

	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	/**
	 * The normal text is shown at once and restored again on each finish.
	 */
	public void setNormalText(String normalText) {
		setText(normalText);
		this.normalText = normalText;
	}

	public void setOnUpBackListener(UpBackListener onUpBackListener) {
		this.onUpBackListener = onUpBackListener;
	}

	public void setPressText(String pressText) {
		this.pressText = pressText;
	}

}
