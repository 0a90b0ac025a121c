/*
 * Puts a date picked for CurriculumChooseActivity into its chooser, handling messages on the main
 * looper so the view is only touched on the UI thread.
 */
package com.smart.school.tebook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.smart.school.view.HorizontalChooseLinarLayout;

/** The date picked in CurriculumChooseActivity, shown in its chooser. */
public class ChooseDateHandler extends Handler {

	private final CurriculumChooseActivity owner;

	public ChooseDateHandler(CurriculumChooseActivity owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes, or an obj that is not a chooser layout, are ignored; the text comes
		// from the "result" bundle entry.
		if (msg.what == 1 && msg.obj instanceof HorizontalChooseLinarLayout) {
			owner.setLayoutSummary((HorizontalChooseLinarLayout) msg.obj, msg.getData().getString("result"));
		}
	}
}
