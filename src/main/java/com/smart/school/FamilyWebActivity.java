/*
 * Shows a family profile page for the uid in the intent, or for the logged-in user when none is
 * given, and loads its data through FamilyInfoApi. The page shows the family's avatar, name,
 * signature, member grid and background, and it links to the family's album and diary list.
 * Owner-only actions, the right-button menu and signature editing, run only when the shown uid
 * equals SmartApplication.uid. loadFamilyByType needs familyInfo to be loaded first, because it
 * reads the family id from it. Activity results go to an ActivityResultHandler that wraps
 * resultListener.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.school.api.FamilyInfoApi;
import com.smart.school.api.entity.FamilyInfoEntity;
import com.smart.school.api.FamilyNoticeApi;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.ActivityResultHandler;
import com.smart.school.util.ImagePickerListener;
import com.smart.school.util.ToastUtil;
import com.smart.school.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class FamilyWebActivity extends BaseActivity {

    ImageView avatarView;
    TextView nameView;
    TextView signatureView;
    TextView addressView;
    TextView schoolView;
    TextView countView;
    private TextView albumView;
    TextView dateView;
    NoScrollGridView memberGrid;
    ImageView backgroundView;
    private ImageView closeView;
    private TextView diaryView;
    View moreView;

    List<String> memberNames = new ArrayList<String>();

    BaseAdapter memberAdapter = new FamilyMemberAdapter(this);

    /**
     * Created in onCreate from resultListener. That field's initializer has already run by then,
     * because instance field initializers run at construction.
     */
    ActivityResultHandler resultHandler;
    private String uid;
    FamilyInfoEntity familyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("家网");
        showRightText("查找家庭");
        showLeftText("智乐园");
        setContentView(R.layout.activity_family_web);
        diaryView = (TextView) findView(R.id.family_diary);
        diaryView.setOnClickListener(this);
        albumView = (TextView) findView(R.id.family_album);
        albumView.setOnClickListener(this);
        closeView = (ImageView) findView(R.id.family_close);
        closeView.setOnClickListener(this);
        moreView = findView(R.id.right_btn);
        moreView.setOnClickListener(this);
        // This must exist before any result arrives, because onActivityResult calls it without a
        // null check.
        resultHandler = new ActivityResultHandler(resultListener);
        // initView runs after setContentView and after diaryView and albumView are assigned,
        // because it sets drawables on both.
        initView();
        // An empty or missing extra falls back to the logged-in uid, so uid is non-null for the
        // equals checks in onClick and for loadFamilyInfo below.
        uid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(uid))
            uid = SmartApplication.uid;
        loadFamilyInfo();
    }

    private void initView() {
        avatarView = (ImageView) findView(2131034350);
        nameView = (TextView) findView(2131034353);
        addressView = (TextView) findView(2131034356);
        schoolView = (TextView) findView(2131034357);
        countView = (TextView) findView(2131034362);
        dateView =(TextView) findView(2131034361);
        signatureView =(TextView) findView(2131034354);
        signatureView.setOnClickListener(this);
        memberGrid = (NoScrollGridView) findView(2131034360);
        backgroundView = (ImageView) findView(2131034355);
        //日志照片进入图标
        Drawable detail = getResources().getDrawable(R.drawable.family_rank);
        detail.setBounds(0, 0, ToastUtil.dip2px(this.getApplicationContext(), 10),
        		ToastUtil.dip2px(getApplicationContext(), 15));
        diaryView.setCompoundDrawables(detail, null, null, null);
        albumView.setCompoundDrawables(detail, null, null, null);
        
	}

	@Override
    public void onClick(View v) {
        // The base class sees every click first; this switch then handles this page's views.
        super.onClick(v);
        switch (v.getId()) {
	        //底部菜单栏按钮
			case R.id.right_btn:
	            // Only the owner of the shown family gets the menu; for others the tap does
	            // nothing.
	            if(uid.equals(SmartApplication.uid)){
	            	AlertDialog.Builder btnmenubuilder = new AlertDialog.Builder(this, R.style.Custom_dialog);
	                btnmenubuilder.setItems(R.array.btnbuttomnewmenu, new FamilyMenuListener(this));
	                btnmenubuilder.show();
	            	}break;
	        case R.id.family_close:
	            closeView.setVisibility(View.GONE);
	            // Hiding the close view also turns off the progress indicator.
	            showProgress(false);
	            break;
	 	//晒照片的相册
	        case R.id.family_album:
	            Intent albums = new Intent(this, AlbumActivity.class);
	            // The album opens with type 4 and the shown family's uid, not necessarily the
	            // logged-in user's.
	            albums.putExtra("type", 4);
	            albums.putExtra("uid", uid);
	            startActivity(albums);
	            break;
	 	//日志列表
			case R.id.family_diary:
	            Intent stars = new Intent(this, DaliyActivity.class);
	            stars.putExtra("uid", uid);
	            startActivity(stars);
	            break;
				
	        case R.id.family_signature:
		         //同时判断当前用户和点击更新用户是否为同一个用户
		             if(uid.equals(SmartApplication.uid))
		             {
		             //编辑个性内容
			            	Dialog messageDialog = new Dialog(this, R.style.Custom_dialog);
			                LayoutInflater inflater = layoutInflater;
			                //编辑用户宣言
			                View view = inflater.inflate(R.layout.edit_singglecontent, null);
			                ((TextView) view.findViewById(R.id.dialog_password_title)).setText("修改宣言");
			                //用户编辑状态个人简介
			                final EditText nicknameInput = (EditText) view.findViewById(R.id.singel_content_nickname);
			                //个性播文点击保存按钮
			                Button next = (Button) view.findViewById(R.id.singgletv_ok);
			                // 保存内容
			                next.setText("确定");
			                //点击保存方法
			                next.setOnClickListener(new SignatureSaveListener(this, nicknameInput, messageDialog));
			                // 取消按钮
			                Button cancel = (Button) view.findViewById(R.id.singgletv_no);
			                cancel.setText("取消");
			                //个人点击取消按钮方法
			                cancel.setOnClickListener(new SignatureCancelListener(this, messageDialog));
			                //个人状态X按钮方法
			                view.findViewById(R.id.dialog_password_close).setOnClickListener(new DialogCloseListener(this, messageDialog));
			                messageDialog.setContentView(view);
			                messageDialog.show();
		            	}
		            	  break;
		          	default:
		            break;
        		}
    		}

     private ImagePickerListener resultListener = new FamilyResultListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // The base class handles the result first, then the handler gets this activity along
	        // with the request and result codes.
	        resultHandler.onActivityResult(this,requestCode, resultCode, data);
	}

		@Override
		protected void onTitleClick() {
			Intent intent = new Intent(this, ClassWebActivity.class);
			// Tells ClassWebActivity it was opened from the family page.
			intent.putExtra("from", "family");
			startActivity(intent);
		}
		
	private void loadFamilyInfo(){
		// The last argument is the uid chosen in onCreate; the callback receives this activity.
		new FamilyInfoApi().load("0", "1", uid, new FamilyInfoCallback(this, this, true));
	}
	
	final void loadFamilyByType(String type){
		// familyInfo must already be set, because getFamilyInfo().getFid() is called on it. The
		// type is also given to the callback.
		new FamilyNoticeApi().load(familyInfo.getFamilyInfo().getFid(),type,new FamilyNoticeCallback(this, this, true, type));
	} 
}
