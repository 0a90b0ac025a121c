/*
 * Compound view that inflates view_horizontal_choose into itself and fills its title and summary
 * text views with text, colour and size taken from XML attributes. Only the summary text can be
 * read or changed afterwards, through getSummary and setSummary.
 */
package com.smart.school.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.school.R;

public class HorizontalChooseLinarLayout extends LinearLayout {

	private TextView title, summary;

	public HorizontalChooseLinarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Attributes are read by index in the order they are declared in the
		// HorizontalChooseLinarLayout styleable: 0 and 1 are the title and summary text, 2 and 3
		// their colours, and 4 and 5 their sizes.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalChooseLinarLayout);
		String titiestr = ta.getString(0);
		int titleColor = ta.getColor(2, 0xff666666);
		// The default is 16 sp converted to pixels for the current display density. getDimension
		// also returns pixels, so both paths yield px.
		float titleSize = ta.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
		String summaryStr = ta.getString(1);
		int summaryColor = ta.getColor(3, 0xff999999);
		float summarySize = ta.getDimension(5, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
		ta.recycle();

		// Inflating with this view as the root attaches the children here, so the findViewById
		// calls below can find them.
		inflate(context, R.layout.view_horizontal_choose, this);
		title = (TextView) findViewById(R.id.letters_title_name);
		title.setText(titiestr);
		title.setTextColor(titleColor);
		// The size is applied as PX because titleSize is already in pixels; the default SP unit
		// would scale it a second time.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		summary = (TextView) findViewById(R.id.letters_value);
		summary.setText(summaryStr);
		summary.setTextColor(summaryColor);
		summary.setTextSize(TypedValue.COMPLEX_UNIT_PX, summarySize);
	}

	/**
	 * With null attrs, both texts come back null and the colours and sizes use the defaults above.
	 */
	public HorizontalChooseLinarLayout(Context context) {
		this(context, null);
	}

	public String getSummary() {
		if (summary != null) {
			return summary.getText().toString();
		}
		return null;
	}

	public void setSummary(String summaryStr) {
		if (summary != null) {
			summary.setText(summaryStr);
		}
	}

}
