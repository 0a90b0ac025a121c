/*
 * Builds a vertical sheet in code: a hidden tip line first, then one TextView per ActionItem with
 * that item's text and colour. Each entry's click dismisses the dialog, then reports the entry's
 * index to the listener if one is set. A tap outside only closes the dialog. setTip fills in the
 * tip and shows it, and may be called after construction.
 */
package com.smart.school.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A list of actions under a tip line (the tip shows once set): a tap on an action closes the dialog and
 * tells the action listener which one (its index in the list given).
 */
public class ActionDialog extends Dialog {

	/** Told which action was tapped. */
	public interface OnActionClickListener {
		void onActionClick(int index);
	}

	private final TextView tipView;
	private OnActionClickListener listener;

	public ActionDialog(Context context, List<ActionItem> items) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		// Converts 16 dp to pixels; for example, density 2 gives 32 px of padding on every side.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		tipView = new TextView(context);
		tipView.setPadding(pad, pad, pad, pad);
		tipView.setTextColor(Color.GRAY);
		tipView.setVisibility(View.GONE);
		sheet.addView(tipView);
		for (int i = 0; i < items.size(); i++) {
			// A fresh final copy on each pass gives every anonymous listener its own index, since
			// the loop variable i cannot be captured.
			final int index = i;
			TextView entry = new TextView(context);
			entry.setText(items.get(i).getText());
			entry.setTextColor(items.get(i).getColor());
			entry.setPadding(pad, pad, pad, pad);
			entry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismiss runs first, so the sheet is already closing when the listener runs.
					dismiss();
					// The listener is read at click time, so one set after show() is still used;
					// with none set, the tap only closes the dialog.
					if (listener != null) {
						listener.onActionClick(index);
					}
				}
			});
			sheet.addView(entry);
		}
		setContentView(sheet);
		setCanceledOnTouchOutside(true);
	}

	public void setTip(String tip) {
		tipView.setText(tip);
		tipView.setVisibility(View.VISIBLE);
	}

	public void setOnActionClickListener(OnActionClickListener listener) {
		this.listener = listener;
	}
}
