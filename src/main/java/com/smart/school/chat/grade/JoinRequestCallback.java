/*
 * Handles the reply to GradeAffirmActivity's class application. On both outcomes the caller's
 * progress dialog closes before anything else.
 */
package com.smart.school.chat.grade;

import android.app.Activity;
import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;

/** GradeAffirmActivity's application to join the class: the dialog closes; on success it says so and closes with RESULT_OK. */
public class JoinRequestCallback extends BaseHandler<Object> {

	private final GradeAffirmActivity owner;
	private final ProgressDialog progressDialog;

	public JoinRequestCallback(GradeAffirmActivity owner, BaseActivity activity, boolean showLoading, ProgressDialog progressDialog) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		progressDialog.dismiss();
		owner.showToast("申请已提交，请等待审核");
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		progressDialog.dismiss();
		// A null error or a VolleyError yields no prompt, and an empty message is treated the same
		// way; all three show the generic failure text. Any other error shows its own message,
		// e.g. "X" shows "X".
		String prompt = error == null || error instanceof com.android.volley.VolleyError ? null : error.getMessage();
		owner.showToast(prompt == null || prompt.length() == 0 ? "申请提交失败" : prompt);
	}
}
