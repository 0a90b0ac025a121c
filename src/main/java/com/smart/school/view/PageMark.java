/*
 * Page indicator for a ViewPager that draws one mark drawable per page in a horizontal row,
 * showing the current page's mark in the selected state. setViewPager reads the page count and
 * current item, installs this view's own PageScrollListener on the pager and requests layout.
 * curItem and intrinsicPageChangeListener are package-visible, so PageScrollListener, which is
 * built with this view, can reach them. Measuring sizes the row from the icon size, the margin and
 * the page count, and drawing steps the canvas along that same row.
 */
package com.smart.school.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;

import com.smart.school.R;

public class PageMark extends View {
	private Drawable markIcon;
	private int markMargin;
	private int totalNum;
	int curItem;
	OnPageChangeListener intrinsicPageChangeListener;
	/**
	 * Created once per view and handed to each pager passed to setViewPager.
	 */
	private OnPageChangeListener onPageChangeListener = new PageScrollListener(this);

	public PageMark(Context context) {
		super(context);
		init(context);
	}

	public PageMark(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PageMark(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 0 is the mark drawable and index 1 is the gap between marks; defStyle serves as
		// the default style attribute.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageMark, defStyle, 0);
		markIcon = a.getDrawable(0);
		markMargin = a.getDimensionPixelSize(1, 0);
		a.recycle();

		init(context);
	}

	private void init(Context context) {
		// The bundled icon is used when XML gave none or when the single-argument constructor was
		// used.
		if (markIcon == null) {
			markIcon = context.getResources().getDrawable(R.drawable.pagemark_icon);
		}
		// The drawable gets bounds at (0,0) because onDraw draws every mark at the
		// translated origin.
		markIcon.setBounds(0, 0, markIcon.getIntrinsicWidth(), markIcon.getIntrinsicHeight());
		// A margin of zero, whether unset or written as 0 in XML, is replaced by this dimension
		// resource; only setMarkMargin can later bring it to 0.
		if (markMargin == 0) {
			markMargin = context.getResources().getDimensionPixelSize(R.dimen.addorder_pageMarkMargin);
		}
	}

	private int measureHeight(int heightMeasureSpec) {
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);
		// EXACTLY keeps the given size, UNSPECIFIED uses the padding plus the icon height, and
		// AT_MOST caps that total at the given size.
		if (specMode != MeasureSpec.EXACTLY) {
			if (specMode == MeasureSpec.UNSPECIFIED) {
				specSize = getPaddingTop() + getPaddingBottom() + markIcon.getIntrinsicHeight();
			} else {
				specSize = Math.min(specSize, getPaddingTop() + getPaddingBottom() + markIcon.getIntrinsicHeight());
			}
		}
		return specSize;
	}

	private int measureWidth(int widthMeasureSpec) {
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);

		if (specMode != MeasureSpec.EXACTLY) {
			if (specMode == MeasureSpec.UNSPECIFIED) {
				// For example, with a 10 px icon, a 6 px margin, 3 pages and no padding, the width
				// is 30 + 12 = 42.
				specSize = getPaddingLeft() + getPaddingRight() + markIcon.getIntrinsicWidth() * totalNum + markMargin
						* (totalNum - 1);
			} else {
				specSize = Math.min(specSize, getPaddingLeft() + getPaddingRight() + markIcon.getIntrinsicWidth()
						* totalNum + markMargin * (totalNum - 1));
			}
		}
		return specSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());
		int markWidth = markIcon.getIntrinsicWidth();
		int markStep = markWidth + markMargin;
		for (int i = 0; i < totalNum; i++) {
			// The selected mark looks different only if the drawable responds to the selected
			// state.
			if (i != curItem) {
				markIcon.setState(EMPTY_STATE_SET);
			} else {
				markIcon.setState(SELECTED_STATE_SET);
			}
			markIcon.draw(canvas);
			// Each mark is drawn at the translated origin, which is why the bounds are pinned at
			// (0,0).
			canvas.translate(markStep, 0);
		}
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	public void setMarkIcon(Drawable markIcon) {
		this.markIcon = markIcon;
		this.markIcon.setBounds(0, 0, markIcon.getIntrinsicWidth(), markIcon.getIntrinsicHeight());
	}

	public void setMarkIconRes(int markIconResid) {
		this.markIcon = getContext().getResources().getDrawable(markIconResid);
		this.markIcon.setBounds(0, 0, markIcon.getIntrinsicWidth(), markIcon.getIntrinsicHeight());
	}

	/**
	 * The new margin applies from the next measure and draw.
	 */
	public void setMarkMargin(int margin) {
		this.markMargin = margin;
	}

	/**
	 * The listener is only stored in the field, while the pager keeps this view's own listener.
	 */
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		intrinsicPageChangeListener = listener;
	}

	public void setViewPager(ViewPager viewPager) {
		if (viewPager != null) {
			// The pager must already have an adapter. The count is read only here, so adapter
			// changes show up only after setViewPager is called again.
			totalNum = viewPager.getAdapter().getCount();
			curItem = viewPager.getCurrentItem();
			// This replaces any listener previously set on the pager through
			// setOnPageChangeListener.
			viewPager.setOnPageChangeListener(onPageChangeListener);
			requestLayout();
		}
	}

}
