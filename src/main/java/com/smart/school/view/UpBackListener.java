/*
 * Callbacks for one UpBackButton press, each given the pressed view; onFinish's flag tells whether
 * the press was cancelled.
 */
package com.smart.school.view;

import android.view.View;

/** UpBackButton's press: started, in effect, cancelled (slid up), finished (cancelled or not). */
public interface UpBackListener {
	void onStart(View v);

	void onEffect(View v);

	void onCancel(View v);

	void onFinish(View v, boolean isCancel);
}
