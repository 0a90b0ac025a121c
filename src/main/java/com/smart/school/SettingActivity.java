/*
 * Settings screen, built as a fragment, whose rows open the profile, message settings, about and
 * feedback screens, send a user-info request, switch role, or log out. Views are bound in
 * onViewCreated after rootView is stored, because findView searches that root. onCreate reads the
 * logged-in user from SmartApplication, so a user must be present, and the callbacks cast the host
 * to BaseActivity, or to FirstActivity after a role change. Logging out sends a server logout,
 * clears the stored session and role, and replaces the host with the login screen.
 */
package com.smart.school;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.school.api.LoginApi;
import com.smart.school.api.UserInfoApi;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.friend.FriendInfoActivity;
import com.smart.school.dialog.MessageDialog;
import com.smart.school.prefs.DataStore;
import com.smart.school.util.RoleUtil;
import com.umeng.message.PushAgent;

public class SettingActivity extends Fragment implements View.OnClickListener {

	private String uid;
	private View rootView;
	private TextView myInfoView, msgSetView, aboutView, feedbackView;
	TextView getTeacherView;
	private TextView updateRoleView;
	private Button exitButton;

	private void initData() {

	}

	private void initViews() {
		myInfoView = (TextView) findView(R.id.my_info_view);
		msgSetView = (TextView) findView(R.id.msg_set);
		aboutView = (TextView) findView(R.id.about);
		feedbackView = (TextView) findView(R.id.fankui);
		exitButton = (Button) findView(R.id.exit);
		getTeacherView = (TextView) findView(R.id.getteacher);
		updateRoleView = (TextView) findView(R.id.updaterole);

		myInfoView.setOnClickListener(this);
		msgSetView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		getTeacherView.setOnClickListener(this);
		updateRoleView.setOnClickListener(this);

		// Role 1 greys out and disables the switch row. Roles 2 and 4 relabel it for switching
		// children or for switching class and subject. Every other role, including 3, only
		// disables it.
		switch (RoleUtil.getRole()) {
		case 1:
			updateRoleView.setTextColor(getResources().getColor(R.color.bg));
			updateRoleView.setEnabled(false);
			break;
		case 2:
			updateRoleView.setText("切换子女");
			break;
		case 4:
			updateRoleView.setText("切换班级和科目");
			break;
		default:
			updateRoleView.setEnabled(false);
			break;
		}
	}

	private void logout()
	{
		// 退出登录
		String dToken = SmartApplication.deviceToken;
		// A missing or empty stored device token falls back to PushAgent's registration id for
		// this device.
		if (dToken == null || "".equals(dToken)) {
			dToken = PushAgent.getInstance(getActivity()).getRegistrationId();
		}
		LoginApi loginApi = new LoginApi();
		// SmartApplication.token is read here, when the call is made, and onClick clears it only
		// after this returns, so the request still carries the session token. Both callbacks are
		// empty, so the server's answer is ignored and the local logout goes ahead either way.
		loginApi.logout(SmartApplication.token, dToken,
				new BaseHandler<Object>((BaseActivity) getActivity(), true) {

					@Override
					public void onSuccess(int statusCode, Object data,
							byte[] rawData) {

					}

					@Override
					public void onFailure(int statusCode, byte[] rawData,
							Throwable error) {

					}
				});
	}
	protected <T extends View> T findView(int id) {
		// Unchecked cast: T comes from the caller's assignment, so a wrong view type throws
		// ClassCastException at the assignment, not here. Valid only after onViewCreated has set
		// rootView.
		return (T) rootView.findViewById(id);
	}

	public void loadTeacher() {
		UserInfoApi userApi = new UserInfoApi();
		userApi.request(uid, new BaseHandler<Object>((BaseActivity) getActivity(),
				true) {

			@Override
			public void onSuccess(int statusCode, Object data, byte[] rawData) {
				// Both outcomes re-enable the row that onClick disabled, so this button runs only
				// one request at a time.
				getTeacherView.setEnabled(true);
				Toast.makeText(getActivity(), "获取成功，可在'消息-班级通告'中查看",
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData,
					Throwable error) {
				getTeacherView.setEnabled(true);
				Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	private void showUpdateDialog(final String url) {
		MessageDialog dialog = new MessageDialog(getActivity());
		dialog.setMessage("有新版本，请点击下载更新！");
		dialog.setPositiveButton("下载", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The url is handed to whatever app handles ACTION_VIEW for it.
				intent.setData(Uri.parse(url));
				startActivity(intent);
			}
		});
		dialog.create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code used for ChooseRoleActivity. Only a confirmed choice tells the
		// host to refresh for the new role, and this requires the host to be a FirstActivity.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			((FirstActivity) getActivity()).onRoleChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_info_view:
			Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
			intent.putExtra("fuid", uid);
			startActivity(intent);
			break;
		case R.id.msg_set:
			startActivity(new Intent(getActivity(), MsgSettingActivity.class));
			break;

		case R.id.about:
			startActivity(new Intent(getActivity(), AboutActivity.class));
			break;
		case R.id.fankui:
			startActivity(new Intent(getActivity(), FeedBackActivity.class));
			break;
		case R.id.exit:
			// logout() must run first, while the token is still set. Role data, token, user and
			// login flag are then cleared before LoginActivity starts and the host finishes.
			logout();
			RoleUtil.getInstance(getActivity()).clear();
			SmartApplication.token = "";
			SmartApplication.user = null;
			DataStore.getInstance(getActivity()).setLoginState("false");
			startActivity(new Intent(getActivity(), LoginActivity.class));
			getActivity().finish();
			break;
		case R.id.getteacher:
			loadTeacher();
			// The row is disabled right after the request is sent, and the callbacks in
			// loadTeacher enable it again.
			getTeacherView.setEnabled(false);
			break;
		case R.id.updaterole:
			// Roles 0 and 1 get the student-not-supported toast. Other roles open
			// ChooseRoleActivity for a result under code 100, which onActivityResult handles.
			if (SmartApplication.user.getRoles() == 0
					|| SmartApplication.user.getRoles() == 1) {
				Toast.makeText(getActivity().getApplicationContext(),
						"学生身份不支持此功能", Toast.LENGTH_SHORT).show();
			} else {
				Intent i = new Intent(getActivity(), ChooseRoleActivity.class);
				startActivityForResult(i, 100);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dereferences SmartApplication.user, so this fragment must not be created while logged
		// out.
		uid = SmartApplication.user.getUid();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.setting_fragments, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
		initData();
		initViews();
	}
}
