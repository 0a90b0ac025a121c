/*
 * Sends a complaint about the shown entry through FeedbackApi, as text plus the user's contact.
 * The text joins the kind, the id and the title; for example, type 1, daliyId 7 and title "T" give
 * "投诉博文 7 T". Any type other than 1 reads 日志.
 */
package com.smart.school;

import android.app.Dialog;
import android.view.View;

import com.smart.school.api.FeedbackApi;
import com.smart.school.application.SmartApplication;

/** DaliyInfoActivity's "more" box: 投诉 closes it and sends a complaint about the entry as feedback. */
public class ReportOptionListener implements View.OnClickListener {

	private final DaliyInfoActivity owner;
	private final Dialog dialog;

	public ReportOptionListener(DaliyInfoActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The box closes first, whatever the request's outcome.
		dialog.dismiss();
		// A missing entity or bean gives an empty title, and the complaint is still sent.
		String title = owner.entity == null || owner.entity.getBean() == null ? "" : owner.entity.getBean().getTitle();
		// With no logged-in user the contact is sent empty.
		String contact = SmartApplication.userInfo == null ? "" : SmartApplication.userInfo.getMobile();
		new FeedbackApi().submit("投诉" + (owner.type == 1 ? "博文" : "日志") + " " + owner.daliyId + " " + title, contact,
				new BaseHandler<Object>(owner, true) {
					@Override
					public void onSuccess(int statusCode, Object data, byte[] rawData) {
						owner.showToast("投诉已提交");
					}

					@Override
					public void onFailure(int statusCode, byte[] rawData, Throwable error) {
						owner.showToast(Prompts.of(error, "投诉失败"));
					}
				});
	}
}
