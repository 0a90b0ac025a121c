/*
 * Builds and submits a leave request, with start and end times, reason text, approving teacher, a
 * child when the user is a parent, and up to five edited pictures. Picking a picture goes camera
 * or gallery, then EditPictureActivity, then back through onActivityResult, where the edited
 * bitmap is saved as a PNG and added to the picture list. Bound adapters show the pictures and
 * attachments. submitLeave validates the form and sends it with LeaveApi.addLeave;
 * uploadAttachments then sends every picture and attachment against the returned leave id,
 * reporting through uploadHandler. Role 2 is treated as a parent and role 4 hides the child
 * selector, which changes which checks submitLeave applies.
 */
package com.smart.school.tebook;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.smart.school.BaseActivity;
import com.smart.school.ChooseAskLeaveTeacherActivity;
import com.smart.school.R;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.LeaveApi;
import com.smart.school.api.entity.AddLeaveReqEntity;
import com.smart.school.api.entity.SonListRspEntity;
import com.smart.school.custom.MyListView;
import com.smart.school.dialog.LoadingDialog;
import com.smart.school.record.MyRecorder;
import com.smart.school.record.RecordConfig;
import com.smart.school.util.AreaPicker;
import com.smart.school.util.ContentEncoder;
import com.smart.school.util.DateUtil;
import com.smart.school.util.RoleUtil;
import com.smart.school.util.ToastUtil;
import com.smart.school.view.HorizontalChooseLinarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public class INeedLeaveActivity extends BaseActivity {

	@ViewInject(R.id.lll_time_start)
	private HorizontalChooseLinarLayout startLayout;// 起始时间
	@ViewInject(R.id.lll_time_end)
	private HorizontalChooseLinarLayout endLayout;// 结束时间

	@ViewInject(R.id.et_content)
	EditText contentEdit;
	@ViewInject(R.id.et_teacher)
	TextView teacherText;
	@ViewInject(R.id.tv_son_name)
	TextView sonText;
	@ViewInject(R.id.bt_submit)
	private Button submitButton;// 添加按钮
	@ViewInject(R.id.lv_pictures)
	private MyListView pictureListView;
	@ViewInject(R.id.lv_attachment)
	private MyListView attachmentListView;// 列表展示

	@ViewInject(R.id.fl_son)
	RelativeLayout sonLayout;

	String teacherUid;

	private AddLeaveReqEntity leaveRequest;

	MyRecorder recorder;
	/**
	 * The list item the user last acted on.
	 */
	AttachmentItem currentItem;// 当前 选中的item
	boolean pendingFlag;
	private boolean isParent;
	String unusedText;
	boolean unusedFlag;
	// 用户的孩子
	ArrayList<SonListRspEntity> sons = new ArrayList<SonListRspEntity>();

	// 附件数组
	ArrayList<AttachmentItem> attachments = new ArrayList<AttachmentItem>();
	// 照片数组
	private ArrayList<AttachmentItem> pictures = new ArrayList<AttachmentItem>();

	String emptyText = "";
	AttachmentAdapter attachmentAdapter = null;
	private AttachmentAdapter pictureAdapter = null;

	String selectedSonUid = "";// 选中孩子的uid
	String classCode = "";// 老师班级code
	LoadingDialog timePicker = null;

	// 上传照片或者附件的Handler
	// 注意内存泄露问题
	@SuppressLint("HandlerLeak")
	Handler uploadHandler = new UploadHandler(this);
	/**
	 * Retry counter shared with the upload handling; nothing in this class reads it.
	 */
	int retryCount = 0;

	@SuppressLint("HandlerLeak")
	private Handler pickerHandler = new PickerHandler(this);

	// 显示照片选择器
	private void showPhotoDialog(View v) {
		// Bottom sheet offering gallery, camera or cancel. Each listener is given the dialog so it
		// can close it.
		Dialog dialog = new Dialog(this, R.style.InputDialog);
		View view = getLayoutInflater().inflate(R.layout.view_photo_choice, null);
		View photo = view.findViewById(R.id.bt_photo);
		photo.setOnClickListener(new PhotoChoiceListener(this, dialog));
		View camera = view.findViewById(R.id.bt_camera);
		camera.setOnClickListener(new CameraChoiceListener(this, dialog));
		View cancel = view.findViewById(R.id.bt_cancel);
		cancel.setOnClickListener(new ChoiceCancelListener(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

		// 获取屏幕的宽度
		DisplayMetrics display = this.getBaseContext().getResources().getDisplayMetrics();
		// The sheet is 40 px narrower than the screen and sits 10 px above the bottom edge.
		int screenWidth = display.widthPixels - 40;
		params.width = screenWidth;
		params.gravity = Gravity.BOTTOM;
		params.y = 10;

		dialog.show();
	}

	// 显示删除对话框
	private void showDeleteDialog(DeleteTarget data, String s) {
		// Shared voice playback and this screen's recorder playback are stopped first, so nothing
		// keeps playing behind the confirmation.
		com.smart.school.chat.VoicePlayer.getInstance().stop();
		if (recorder != null) {
			recorder.stopAnimation();
			recorder.stopPlaying();
		}
		Dialog dialog = new Dialog(this, R.style.InputDialog);
		View view = getLayoutInflater().inflate(R.layout.view_delete_choice, null);
		Button tvTitle = (Button) view.findViewById(R.id.bt_photo);
		// The caller-supplied noun completes the prompt, and the confirm listener receives the
		// target to delete.
		tvTitle.setText("确认是否删除该" + s);
		View camera = view.findViewById(R.id.bt_camera);
		camera.setOnClickListener(new DeleteConfirmListener(this, data, dialog));
		View cancel = view.findViewById(R.id.bt_cancel);
		cancel.setOnClickListener(new DeleteCancelListener(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

		// 获取屏幕的宽度
		DisplayMetrics display = this.getBaseContext().getResources().getDisplayMetrics();
		int screenWidth = display.widthPixels - 40;
		params.width = screenWidth;
		params.gravity = Gravity.BOTTOM;
		params.y = 10;

		dialog.show();
	}

	@Override
	@OnClick({ R.id.lll_time_start, R.id.lll_time_end, R.id.fl_teacher_fra, R.id.fl_son, R.id.bt_submit,
			R.id.bt_add_picture })
	public void onClick(View v) {
		// Any click stops the recorder's playback and animation before it is handled.
		if (recorder != null) {
			recorder.stopAnimation();
			recorder.stopPlaying();
		}
		switch (v.getId()) {
		case R.id.bt_add_picture:// 获取图片放到image里面
			// Five pictures is the limit; at the limit the method returns before super.onClick, so
			// the base handler is skipped too.
			if (pictures.size() >= 5) {
				showToast("图片不得超过5张!");
				return;
			} else {
				showPhotoDialog(v);
			}
			break;
		case R.id.lll_time_start:// 选择开始时间
			// The picker offers years from the current one to 20 years ahead, and both time rows
			// report to the same pickerHandler.
			AreaPicker.getInstance(this, "时间").showTimePicker(v, currentYear(), currentYear() + 20, pickerHandler);
			break;
		case R.id.lll_time_end:// 选择结束时间
			AreaPicker.getInstance(this, "时间").showTimePicker(v, currentYear(), currentYear() + 20, pickerHandler);
			break;
		case R.id.fl_son:// 选择孩子
			AreaPicker pickerSon = AreaPicker.getInstance(this, "孩子");
			WheelView sonWheel = pickerSon.createWheelView();
			// Names are copied in list order, so a wheel index maps straight back to sons; the
			// wheel starts at index 0.
			String[] sonArray = new String[sons.size()];
			for (int i = 0; i < sons.size(); i++) {
				sonArray[i] = sons.get(i).getSonname();
			}
			pickerSon.showWheelPicker(v, sonWheel, sonArray, 0, new SonSelectListener(this, sonWheel));
			break;
		case R.id.fl_teacher_fra:// 选择老师
			// A parent must pick a child before a teacher; teachers skip this check because
			// isParent is false.
			if (isParent && TextUtils.isEmpty(sonText.getText().toString().trim())) {
				ToastUtil.showToast(INeedLeaveActivity.this, "请选择请假的孩子!");
				return;
			}
			Intent intentTeacher = new Intent(INeedLeaveActivity.this, ChooseAskLeaveTeacherActivity.class);
			intentTeacher.putExtra("classcode", classCode);
			// Request code 4 is handled in onActivityResult, which fills the teacher name and uid.
			startActivityForResult(intentTeacher, 4);
			break;
		}
		super.onClick(v);
	}

	private void initListeners() {
		findViewById(R.id.ll_back).setOnClickListener(new BackClickListener(this));
		switch (RoleUtil.getRole()) {
		case 2:// 家长
		{
			// Parents need their children's list to choose whom the leave is for; the callback
			// fills sons.
			LeaveApi.getSonList(new SonListCallback(this, this, true));
		}
			break;
		case 4:
			// With the child row hidden, submitLeave skips the child check because it tests this
			// row's visibility.
			sonLayout.setVisibility(View.GONE);
			break;
		}
		// 请假内容输入
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
		// 设置触摸事件
		setTouchListener();
	}

	/**
	 * 上传附件数组中的附件
	 * 
	 * @param leaveId
	 *            -- 请假id
	 */
	final void uploadAttachments(String leaveId) {
		// The sender type depends on role: 1 for a parent, 0 for role 4, and -1 for any other
		// role.
		int st = -1;
		switch (RoleUtil.getRole()) {
		case 2:
			st = 1;
			break;
		case 4:
			st = 0;
			break;
		}
		// Copies are built so each upload carries a fixed type: 2 with its duration for
		// attachments and 1 for pictures.
		ArrayList<AttachmentItem> items = new ArrayList<AttachmentItem>();
		for (int i = 0; i < attachments.size(); i++) {
			AttachmentItem data = new AttachmentItem(this, st, 2);
			data.type = 2;
			data.path = attachments.get(i).path;
			data.duration = attachments.get(i).duration;
			items.add(data);
		}
		for (int i = 0; i < pictures.size(); i++) {
			AttachmentItem data = new AttachmentItem(this, st, 1);
			data.type = 1;
			data.path = pictures.get(i).path;
			items.add(data);
		}
		// With nothing to upload, message 1 is posted straight away so the handler still gets its
		// completion signal.
		if (items.size() == 0)
			uploadHandler.sendEmptyMessage(1);
		else {
			int count = items.size();
			for (int i = 0; i < items.size(); i++) {
				AttachmentItem data = items.get(i);
				// Every upload shares a callback constructed with the total count, and requests
				// are issued without waiting for earlier ones.
				AssignWorkApi.uploadFile("upfileleave", leaveId, data.senderType + "", data.type + "",
						data.duration + "", data.path, new UploadCallback(this, count));
			}
		}
	}

	/*
	 * 设置提交按钮的触摸事件
	 */
	private void setTouchListener() {
		submitButton.setOnTouchListener(new SubmitTouchListener(this));
	}

	private int currentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/* 设置layout的值 */
	void setLayoutSummary(HorizontalChooseLinarLayout item, String result) {
		item.setSummary(result);
	}

	// 提交请假申请
	protected void submitLeave() {
		// 时间为空
		if (TextUtils.isEmpty(startLayout.getSummary().trim())) {
			showToast("请选择请假的开始时间!");
			return;
		}
		if (TextUtils.isEmpty(endLayout.getSummary().trim())) {
			showToast("请选择请假的结束时间!");
			return;
		}
		Log.e("time",
				"layoutStart.getSummary()  " + startLayout.getSummary() + "layoutEnd.getSummary()  "
						+ endLayout.getSummary());
		// Equal times are rejected as well as an end time before the start.
		if (!DateUtil.isEndLater(startLayout.getSummary(), endLayout.getSummary())) {
			showToast("结束时间不能小于或等于开始时间!");
			return;
		}

		leaveRequest.setStarttime(startLayout.getSummary());
		leaveRequest.setEndtime(endLayout.getSummary());

		leaveRequest.setContent(contentEdit.getText().toString());
		if (sonLayout.getVisibility() == View.VISIBLE) {
			if ("".equals(selectedSonUid)) {
				ToastUtil.showToast(INeedLeaveActivity.this, "请选择请假的孩子!");
				return;
			} else
				leaveRequest.setUid(selectedSonUid);
		}

		// teacherUid is set only by the request-4 result, so no teacher chosen means it is still
		// null here.
		if (TextUtils.isEmpty(teacherUid)) {
			ToastUtil.showToast(INeedLeaveActivity.this, "请选择批假人!");
			return;
		} else
			leaveRequest.setTouid(teacherUid);

		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast(INeedLeaveActivity.this, "请输入请假内容!");
			return;
		} else {
			// The trimmed text is encoded and replaces the raw content set above, so only the
			// encoded form is sent.
			String s = ContentEncoder.encode(content);
			leaveRequest.setContent(s);
		}
		LeaveApi.addLeave(leaveRequest, new AddLeaveCallback(this, this, true));

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results are ignored in every branch.
		if (resultCode == RESULT_OK) {
			Intent intent = new Intent(INeedLeaveActivity.this, EditPictureActivity.class);
			Bundle bundle = null;
			switch (requestCode) {
			case 1:// 相机选择图片
				bundle = new Bundle();
				// The camera branch expects the photo at a fixed file in the external cache
				// directory.
				bundle.putString("pic_path", getExternalCacheDir() + "/tp_temp.jpg");
				intent.putExtras(bundle);
				startActivityForResult(intent, 3);
				break;
			case 2:// 相册选择图片
				bundle = new Bundle();
				bundle.putString("pic_path", data.getData().toString());
				intent.putExtras(bundle);
				// Gallery results pass their URI as a string, which EditPictureActivity opens
				// through the content resolver.
				startActivityForResult(intent, 3);
				break;
			case 3:// 编辑图片后返回的
			{
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				AttachmentItem allData = new AttachmentItem(this, 0, 1);// 图片
				allData.bitmap = bitmap;
				// The edited bitmap gets a millisecond-timestamped PNG path; if saving fails the
				// item is still added with that path.
				allData.path = RecordConfig.PATH + System.currentTimeMillis() + ".png";
				try {
					MyRecorder.saveBitmap(bitmap, allData.path);
				} catch (IOException e) {
					e.printStackTrace();
				}
				pictures.add(allData);
				// The adapter was built over this same list, so the notify refreshes the view.
				pictureAdapter.notifyDataSetChanged();
			}
				break;
			case 4:// 选择老师返回的
			{
				Bundle b = data.getExtras();
				teacherText.setText(b.getString("teaName"));
				teacherUid = b.getString("teaUid");
			}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave);
		ViewUtils.inject(this);

		showRightText("提交申请");

		// Only role 2 counts as a parent; this flag gates the child check in onClick.
		if (RoleUtil.getRole() == 2)// 如果是家长提交
		{
			isParent = true;
		}
		leaveRequest = new AddLeaveReqEntity();
		pictureAdapter = new AttachmentAdapter(this, pictures);
		pictureListView.setAdapter(pictureAdapter);
		attachmentAdapter = new AttachmentAdapter(this, attachments);
		attachmentListView.setAdapter(attachmentAdapter);
		initListeners();
	}

	@Override
	protected void onDestroy() {
		// 防止重复录音
		if (recorder != null)
			recorder.stopRecording();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (recorder != null) {
			recorder.stopAnimation();
			recorder.stopPlaying();
		}
	}
}
