/*
 * Collects a class notice title and body and sends it through AssignWorkApi.addClassNotify. Cancel
 * shows a toast and closes the screen; send checks that the title, then the body, is not empty
 * before building the request.
 */
package com.smart.school.tebook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.AddClassNotifyReqEntity;
import com.smart.school.util.ToastUtil;

public class INeedNotifyActivity extends BaseActivity {

	@ViewInject(R.id.et_title)
	private EditText titleEdit;
	@ViewInject(R.id.et_notify_content)
	private EditText contentEdit;

	@Override
	@OnClick({ R.id.bt_cancel, R.id.bt_send })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_cancel:
			ToastUtil.showToast(INeedNotifyActivity.this, "取消");
			finish();
			break;
		case R.id.bt_send:
			// 判空
			if (TextUtils.isEmpty(titleEdit.getText())) {
				ToastUtil.showToast(INeedNotifyActivity.this, "标题 不能为空");
			} else if (TextUtils.isEmpty(contentEdit.getText())) {
				ToastUtil.showToast(INeedNotifyActivity.this, "内容 不能为空");
			} else// 发送
			{
				AddClassNotifyReqEntity data = new AddClassNotifyReqEntity();
				data.setTit(titleEdit.getText().toString());
				data.setTxt(contentEdit.getText().toString());
				// The raw, untrimmed text of both fields is sent, and handling of the response is
				// left to AddNotifyCallback.
				AssignWorkApi.addClassNotify(data, new AddNotifyCallback(this, this, true));
			}
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify);
		ViewUtils.inject(this);
	}

}
