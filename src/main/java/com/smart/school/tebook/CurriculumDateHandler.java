/*
 * Handles a picked date on the main thread: the chooser's summary is updated first, then
 * CurriculumActivity reloads its timetable.
 */
package com.smart.school.tebook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.smart.school.view.HorizontalChooseLinarLayout;

/** The date picked for CurriculumActivity: shown in the chooser (as setDefaultDate writes it), then that week loaded. */
public class CurriculumDateHandler extends Handler {

	private final CurriculumActivity owner;

	public CurriculumDateHandler(CurriculumActivity owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj instanceof HorizontalChooseLinarLayout) {
			((HorizontalChooseLinarLayout) msg.obj).setSummary(msg.getData().getString("result") + " ");
			// The summary is set before loadCurriculum, so the chooser already shows the new date
			// when the week is requested; a message with another code or obj does neither.
			owner.loadCurriculum();
		}
	}
}
