/*
 * Shows one diary entry or blog post with its comment list, and lets the user forward it, write a
 * comment in an inline input, or open a menu of further actions. The `type` intent extra picks the
 * mode: 1 means blog and any other value means diary. That choice drives the title, the flag
 * passed when loading and the flag sent when forwarding. Loading, forwarding and commenting each
 * hand their result to a callback built with this activity. The comment input is shown on demand,
 * and the back key hides it before it closes the screen.
 */
package com.smart.school;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.api.CommentApi;
import com.smart.school.api.CommentListApi;
import com.smart.school.api.DaliyForwardApi;
import com.smart.school.api.entity.DaliyInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.manager.ActivityTracker;
import com.smart.school.manager.ActivityRegistry2;

import java.text.SimpleDateFormat;

public class DaliyInfoActivity extends BaseActivity{
	
	private ListView commentListView;
	DaliyInfoEntity entity;
	private TextView moreButton;
	private TextView forwardButton;
	private View commentButton;
	EditText commentInput;
	// 日志类型
	int type = 0;
	String daliyId;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	//如果有输入框，用户回退时，隐藏输入框
	@Override
	public void onBackPressed() {
		// A visible comment input is hidden first; the activity only closes on a back press made
		// while the input is already hidden.
		if (commentInput.getVisibility() == View.VISIBLE) {
			commentInput.setVisibility(View.GONE);
		}else{
			super.onBackPressed();
		}
	}
	
	BaseAdapter adapter = new DaliyInfoAdapter(this);
	
	private void loadDetail(String flag){
		// The flag comes from onCreate: "1" for a blog, "2" otherwise. daliyId must already be
		// read from the intent.
		new CommentListApi().load(daliyId, flag, new DaliyDetailCallback(this, this, true));
	}
	
	/**
	 * 转载日志
	 */
	private void forward(String id) {
		// A type of 1 sends "1"; every other type, including the default 0, sends "0".
		new DaliyForwardApi().forward(id,
				type == 1 ? "1":"0",
				new ForwardCallback(this, this, true));
	}
	
	/**
	 * Reset to "" each time the comment button opens the input.
	 */
	String commentDraft = "";
	final void addComment(String toUid, String toName,String content){
		Log.e("评论参数：", daliyId+"==="+toUid+"==="+toName+"==="+content);
		// The sender's image and name come from SmartApplication.userInfo, which must be non-null
		// here. toName and toUid also go to the callback so it can act on the reply target.
		new CommentApi().comment(daliyId,
				content,
				SmartApplication.userInfo.getUimg(),
				SmartApplication.userInfo.getRname(),
				toUid,
				toName,
				new CommentCallback(this, this, true,toName,toUid));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.daili_forward:
			// Forwarding does nothing until the entity and its bean are present.
			if (entity != null && entity.getBean() != null) {
				// The post's owner is compared with the logged-in uid. For your own post the toast
				// says 博文 for a blog and 日志 otherwise.
				if(!SmartApplication.uid.equals(entity.getBean().getUid())){
					forward(daliyId);
				}else{
					showToast("自己的"+(type == 1? "博文":"日志")+"不能转载");
				}
				
			}
			break;
		case R.id.daili_comment:
			commentDraft = "";
			commentInput.setVisibility(View.VISIBLE);
			// Focus is requested before showSoftInput so the keyboard attaches to this field.
			commentInput.requestFocus();
			((InputMethodManager)(commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).showSoftInput(commentInput, 0);
			break;
		case R.id.daili_more:
			// A new dialog is built on every tap, and each option listener receives it so it can
			// dismiss it.
			Dialog detail_menu = new Dialog(this,R.style.Custom_dialog);
			//detaildialog样式菜单
			View detail_dialogView=layoutInflater.inflate(R.layout.dialog_daliy_detail_more, null);
			//转发
			detail_dialogView.findViewById(R.id.daliy_detail_forward).setOnClickListener(new ForwardOptionListener(this, detail_menu));
			//分享
			detail_dialogView.findViewById(R.id.daliy_detail_share).setOnClickListener(new ShareOptionListener(this, detail_menu));
			//复制
			detail_dialogView.findViewById(R.id.daliy_detail_copy).setOnClickListener(new CopyOptionListener(this, detail_menu));
			//投诉
			detail_dialogView.findViewById(R.id.daliy_detail_report).setOnClickListener(new ReportOptionListener(this, detail_menu));
			detail_menu.setCanceledOnTouchOutside(true);
			detail_menu.setContentView(detail_dialogView);
			//取消按钮
			detail_dialogView.findViewById(R.id.dialog_password_close).setOnClickListener(new DialogDismissListener(this, detail_menu));
			detail_menu.show();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daili_detail);
		ActivityTracker.getInstance().add(this);
		ActivityRegistry2.getInstance().add(this);
		// This defaults to 0 (diary) when the extra is missing.
		type = getIntent().getIntExtra("type", 0);
		setTitle("日志内容");
		if (type == 1) {
			setTitle("博文");
		}
		//更多
		 moreButton= (TextView) findView(R.id.daili_more);
		 //转发
		forwardButton = (TextView) findView(R.id.daili_forward);
		moreButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		commentButton = findView(R.id.daili_comment);
		commentButton.setOnClickListener(this);
		commentInput = (EditText) findView(R.id.comment_input);
		commentInput.setOnKeyListener(new EnterKeyListener(this));
		commentListView = (ListView) findView(R.id.daili_comment_list);
		commentListView.setOnItemClickListener(new CommentItemClickListener2(this));
		commentListView.setAdapter(adapter);
		// This must be read before loadDetail below, which passes daliyId to the API.
		daliyId = getIntent().getStringExtra("id");
		loadDetail(type == 1 ? "1" : "2");
	}

}
