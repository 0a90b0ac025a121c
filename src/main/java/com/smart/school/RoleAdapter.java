/*
 * Base for the role screen's choices. A subclass fills names, maps a picked index to request
 * fields and shows the pick. setHandler must come before bindViews, because bindViews starts load
 * and loaded() posts to the handler. pick sets selected from the dialog, and submit sends
 * choice(selected) to RoleApi.changeRole. A successful switch replaces the stored user objects and
 * closes the screen.
 */
package com.smart.school;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.smart.school.api.RoleApi;
import com.smart.school.api.entity.UserInfoEntity;
import com.smart.school.application.SmartApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * What the role screen offers to choose (a teacher's classes, a parent's children): it loads the choices
 * (again on pull-to-refresh), lets the user pick one from a list, and on confirm (the screen's handler,
 * message 3) switches the user to it; the screen then returns RESULT_OK.
 */
public abstract class RoleAdapter {

	protected final ChooseRoleActivity activity;
	protected Handler handler;
	protected TextView teacherText;
	protected TextView parentText;
	protected final List<String> names = new ArrayList<String>();
	/**
	 * -1 means nothing has been picked yet; submit refuses until the dialog sets an index.
	 */
	protected int selected = -1;

	protected RoleAdapter(ChooseRoleActivity activity) {
		this.activity = activity;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Loading starts here, so the text views are always bound before any load result arrives.
	 */
	public void bindViews(TextView teacherText, TextView parentText) {
		this.teacherText = teacherText;
		this.parentText = parentText;
		load();
	}

	/**
	 * Both click methods do nothing here; a subclass may override them.
	 */
	public void onTeacherClick() {
	}

	public void onParentClick(View v) {
	}

	/** Loads the choices; handler message 1 when done. */
	public abstract void load();

	/** The request fields of choice i: {classcode, sonid}. */
	protected abstract String[] choice(int i);

	/** Shows the choice picked. */
	protected abstract void showChoice(int i);

	/**
	 * LOADED is posted on failure as well, so the refresh indicator stops either way; a failure
	 * also shows a toast.
	 */
	protected void loaded(boolean ok) {
		handler.sendEmptyMessage(RoleHandler.LOADED);
		if (!ok) {
			activity.showToast("加载失败，请下拉刷新");
		}
	}

	protected void pick(String title) {
		// With no names, only a toast shows; no dialog opens and selected keeps its value.
		if (names.isEmpty()) {
			activity.showToast("暂无可选项");
			return;
		}
		new AlertDialog.Builder(activity).setTitle(title)
				.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes names in order, so choice(i) and showChoice(i) must use
						// the same order.
						selected = which;
						showChoice(which);
					}
				}).show();
	}

	/** Switches to the choice picked. */
	public void submit() {
		if (selected < 0) {
			activity.showToast("请先选择");
			return;
		}
		// By choice's contract, c[0] is the classcode and c[1] is the sonid.
		String[] c = choice(selected);
		new RoleApi().changeRole(c[0], c[1], new BaseHandler<UserInfoEntity>(activity, true) {
			@Override
			public void onSuccess(int statusCode, UserInfoEntity data, byte[] rawData) {
				// userInfo and user are both set to the reply before the screen returns RESULT_OK.
				SmartApplication.userInfo = data;
				SmartApplication.user = data;
				activity.showToast("切换成功");
				activity.setResult(ChooseRoleActivity.RESULT_OK);
				activity.finish();
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				activity.showToast(Prompts.of(error, "切换失败"));
			}
		});
	}
}
