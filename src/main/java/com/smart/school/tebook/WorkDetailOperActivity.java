/*
 * Shows one piece of work with its answer and submissions in a list, and lets the current role add
 * pictures and submit a reply. onCreate reads workId and rssId, sets up the list and adapter, then
 * loadDetail fetches the detail, and populateItems fills five rows and decides whether the submit
 * text shows. Adding a picture runs through adapterListener, which records fileType, then the
 * picture dialog, then onActivityResult, which appends the saved path to the matching image list
 * in detail. The role from RoleUtil (1, 2 or 4) picks the file object, attachment kind and reply
 * type that every step uses.
 */
package com.smart.school.tebook;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.adapter.WorkDetailAdapter;
import com.smart.school.adapter.WorkDetailAdapterListener;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.WorkDetailRspEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.custom.XListView1;
import com.smart.school.dialog.LoadingDialog;
import com.smart.school.record.MyRecorder;
import com.smart.school.record.RecordConfig;
import com.smart.school.util.ContentValidator;
import com.smart.school.util.JsonParser;
import com.smart.school.util.RoleUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 作业详情，提交作业内容和附件
 */

public class WorkDetailOperActivity extends BaseActivity implements
		AdapterView.OnItemClickListener
{

	private LinearLayout rootLayout;

	/* 列表 */
	private XListView1 listView;

	/* 列表适配器 */
	private WorkDetailAdapter adapter;

	/**
	 * Rows for the list; populateItems appends five of them.
	 */
	private ArrayList<WorkItem> items = new ArrayList<WorkItem>();

	/* 作业信息 */
	WorkDetailRspEntity detail = new WorkDetailRspEntity();

	/* 作业标识 */
	private String workId = "";

	private String rssId = "";

	/**
	 * Files queued by uploadAttachments, each carrying its kind, subKind and a local or http path.
	 */
	private ArrayList<Attachment> attachments = new ArrayList<Attachment>();

	LoadingDialog helper = null;

	/* Handler */
	@SuppressLint("HandlerLeak")
	Handler handler = new DetailHandler(WorkDetailOperActivity.this);

	int counter = 0;

	/**
	 * Set from the tapped view's tag before the picture dialog opens; 2, 3 and 4 select the
	 * sfjfile, jzfjfile or pgfjfile image list when a cropped picture comes back, and -1 selects
	 * none.
	 */
	int fileType = -1;

	/**
	 * Dialog方式弹出拍照和选择框
	 * 
	 * @param view
	 */
	private void showPictureDialog(View view)
	{
		final Dialog dialog = new Dialog(this, R.style.dailog_setpic);
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_set_headpic, null);
		dialogView.findViewById(R.id.dialog_headpic_camera)
				.setOnClickListener(new CameraClick(this, dialog));
		dialogView.findViewById(R.id.dialog_headpic_select)
				.setOnClickListener(new GalleryClick(this, dialog));
		dialogView.findViewById(R.id.btn_cancel)
				.setOnClickListener(new CancelClick(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogView);

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// The dialog spans the screen width less 40 pixels and sits at the bottom, 10 pixels up.
		lp.width = getBaseContext().getResources().getDisplayMetrics().widthPixels - 40;
		lp.gravity = Gravity.BOTTOM;
		lp.y = 10;
		dialog.show();
	}

	/**
	 * 上传附件
	 * 
	 * @param fileAddress
	 * @param audioAddress
	 */
	final void uploadAttachments(String fileAddress, String audioAddress)
	{
		// Role 1 queues sfjfile files with kind 2, role 2 jzfjfile with kind 3, role 4 pgfjfile
		// with kind 4; images get subKind 1 and recordings subKind 2.
		switch (RoleUtil.getRole())
		{
		case 1:
			addAttachments(detail.getSfjfile().getImg(), 2, 1);
			addAttachments(detail.getSfjfile().getAac(), 2, 2);
			break;
		case 2:
			addAttachments(detail.getJzfjfile().getImg(), 3, 1);
			addAttachments(detail.getJzfjfile().getAac(), 3, 2);
			break;
		case 4:
			addAttachments(detail.getPgfjfile().getImg(), 4, 1);
			addAttachments(detail.getPgfjfile().getAac(), 4, 2);
			break;
		default:
			break;
		}

		// 这里检测一下本地文件是否存在
		for (int i = 0; i < attachments.size(); i++)
		{
			String path = attachments.get(i).path;
			if (path.startsWith("http://")) // 说明是从服务器加载的文件
			{
				continue;
			}

			File tmpfile = new File(path);
			if (!tmpfile.exists()) { // 文件不存在
				// Stepping i back after the removal keeps the next entry from being skipped: with
				// [a, missing, b], b moves to index 1 and is checked next.
				attachments.remove(i);
				i--;
			}
		}

		if (attachments.size() == 0) // 没有需要上传的文件
		{
			// Nothing is left to send, so the handler gets message 1 directly.
			handler.sendEmptyMessage(1);
		}
		else
		{
			String kind = "";
			String subKind = "";
			String group = "";

			// Every upload callback receives the same total, for example 3 when three files remain
			// after the check.
			int size = attachments.size();
			for (int i = 0; i < attachments.size(); i++)
			{
				Attachment attachment = attachments.get(i);
				kind = attachment.kind + "";
				subKind = attachment.subKind + "";
				group = attachment.group + "";

				// One upload is started per attachment inside the loop, without waiting for the
				// previous one.
				AssignWorkApi.uploadAttachment(detail.getId(),
						kind,
						subKind,
						group,
						attachment.path,
						fileAddress,
						audioAddress,
						new UploadCallback(this, size));
			}
		}

	}

	/**
	 * 把需要上传的文件路径添加到列表中
	 * 
	 * @param fileList
	 *            文件路径
	 * @param kind
	 *            附件类型
	 * @param subKind
	 *            1: 图片
	 *            2: 录音
	 */
	synchronized private void addAttachments(ArrayList<String> fileList,
			int kind, int subKind)
	{
		// Each path is trimmed before it is queued; an empty list adds nothing.
		for (int i = 0; i < fileList.size(); i++)
		{
			Attachment attachment = new Attachment(WorkDetailOperActivity.this,
					kind,
					subKind);
			attachment.path = fileList.get(i).toString().trim();
			attachments.add(attachment);
		}
	}

	/**
	 * 提交回复
	 */
	private void submitAnswer()
	{
		int type = -1;
		String content = "";

		// For any role but 1, 2 or 4, content stays empty, so the empty-content toast is shown and
		// nothing is sent.
		switch (RoleUtil.getRole())
		{
		case 1:
			type = 1;
			content = detail.getSfjfile().getNr();

			break;
		case 2:
			type = 2;
			content = detail.getJzfjfile().getNr();
			break;
		case 4:
			type = 4;
			content = detail.getPgfjfile().getNr();
			break;
		default:
			break;
		}

		// The adapter's session key is sent as JSON alongside the text.
		String sessionKey = JsonParser.toJson(adapter.getSessionKey());
		String typeStr = type + "";

		if ("".equals(content))
		{
			showToast("请填写内容!");
		}
		else if (ContentValidator.hasIllegalChars(content)) // 检测文本中是否含有非法字符
		{
			showToast("内容中存在非法字符!");
		}
		else
		{
			AssignWorkApi.submitWork(workId,
					typeStr,
					content,
					sessionKey,
					new SubmitCallback(this, this, true, typeStr));
		}

	}

	/* 填充数据 */
	final void populateItems()
	{
		WorkItem workItem = new WorkItem(WorkDetailOperActivity.this);
		workItem.setText(detail.getWorkname());

		WorkItem answerItem = new WorkItem(WorkDetailOperActivity.this);
		answerItem.setText("答案");

		WorkItem myWorkItem = new WorkItem(WorkDetailOperActivity.this);
		myWorkItem.setText(SmartApplication.userInfo.getNickname() + "提交的作业");

		WorkItem parWorkItem = new WorkItem(WorkDetailOperActivity.this);
		parWorkItem.setText(SmartApplication.userInfo.getNickname() + "的家长提交的审阅");

		WorkItem teaCommentItem = new WorkItem(WorkDetailOperActivity.this);
		teaCommentItem.setText(detail.getRname() + "审批内容");

		items.add(workItem);
		items.add(answerItem);
		items.add(myWorkItem);
		items.add(parWorkItem);
		items.add(teaCommentItem);

		adapter.setDetail(detail);
		adapter.notifyDataSetChanged();

		// Role 1 hides the submit text once nums is 1 or more; role 2 shows it only when over is
		// "1" and home is not "1"; role 4 does the same with pi in place of home.
		switch (RoleUtil.getRole())
		{
		case 1:

			if (detail.getNums() >= 1)
				setRightTextVisible(false);
			else
				setRightTextVisible(true);
			break;
		case 2:

			if ("1".equals(detail.getHome()))
				setRightTextVisible(false);
			else if ("1".equals(detail.getOver()))
				setRightTextVisible(true);
			else
				setRightTextVisible(false);
			break;
		case 4:

			if ("1".equals(detail.getPi()))
				setRightTextVisible(false);
			else if ("1".equals(detail.getOver()))
				setRightTextVisible(true);
			else
				setRightTextVisible(false);
			break;
		default:
			break;
		}
	}

	private void loadDetail()
	{
		DetailCallback callback = new DetailCallback(this, this, true);
		AssignWorkApi.getWorkDetail(workId, rssId, callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			Intent intent = new Intent(WorkDetailOperActivity.this,
					EditPictureActivity.class);
			switch (requestCode)
			{

			case 1: // 拍照
				Bundle bundle = new Bundle();
				// Camera result: the fixed cache file tp_temp.jpg goes to EditPictureActivity,
				// whose result comes back as request 3.
				bundle.putString("pic_path", getExternalCacheDir()
						+ "/tp_temp.jpg");
				intent.putExtras(bundle);
				startActivityForResult(intent,
						3);
				break;
			case 2: // 从相册中选取图片后修剪图片
				Bundle bundle0 = new Bundle();
				// Gallery result: the picked content URI is passed on as a string.
				bundle0.putString("pic_path", data.getData().toString());
				intent.putExtras(bundle0);
				startActivityForResult(intent,
						3);
				break;
			case 3:// 剪裁后的图片
				// 获取剪裁后的bitmap
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");

				// The file name is the current millisecond time plus .png, placed under picDir.
				String cutPath = RecordConfig.picDir + System.currentTimeMillis()
						+ ".png";

				try
				{
					MyRecorder.saveBitmap(bitmap, cutPath);
				}
				catch (Exception e)
				{
				}

				// fileType, set when the add button was tapped, decides which image list gets the
				// new path.
				switch (fileType)
				{
				case 2:
					detail.getSfjfile().getImg().add(cutPath);
					break;
				case 3:
					detail.getJzfjfile().getImg().add(cutPath);
					break;
				case 4:
					detail.getPgfjfile().getImg().add(cutPath);
					break;
				default:
					break;
				}

				// The adapter was given detail in populateItems, so a data refresh is enough to
				// show the new picture.
				adapter.notifyDataSetChanged();

				break;
			default:
				break;
			}
		}
		// super is called for every result, including ones that are not RESULT_OK.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int position,
			long id)
	{
		// Do nothing
	}

	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
		case R.id.button_confirm:

			submitAnswer();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_detail);

		rootLayout = (LinearLayout) findView(R.id.root);

		// 初始化数据
		Intent intent = getIntent();
		workId = intent.getStringExtra("workId");
		rssId = intent.getStringExtra("rssId");

		rootLayout.setPadding(30, 15, 30, 15);

		listView = (XListView1) findView(R.id.listview);
		// Pulling is off in both directions; the list only shows the fixed rows.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setDivider(null);
		listView.setBackgroundColor(0);
		listView.setDividerHeight(0);

		adapter = new WorkDetailAdapter(WorkDetailOperActivity.this, adapterListener);
		adapter.setItems(items);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// The default right text is 提交; roles 2 and 4 replace it with 确定.
		showRightText("提交");

		switch (RoleUtil.getRole())
		{
		case 1:
			setTitle("作业内容");
			break;
		case 2:
			setTitle("学生作业");
			showRightText("确定");
			break;
		case 4:
			setTitle("学生作业");
			showRightText("确定");
			break;
		default:
			break;
		}

		// Loading starts last, after the adapter exists, because populateItems uses it.
		loadDetail();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Stops any playing recording and its animation when the screen is left, then releases the
		// adapter.
		if (adapter.recorder != null)
		{
			adapter.recorder.stopAnimation();
			adapter.recorder.stopPlaying();
		}
		if (adapter != null)
		{
			adapter.release();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	// Press a button to add a picture
	private WorkDetailAdapterListener adapterListener = new WorkDetailAdapterListener()
	{
		@Override
		public void onClick(View view)
		{
			// The tag must be an Integer file type (2, 3 or 4); it is stored before the dialog
			// opens so the later crop result knows where to go.
			fileType = (Integer) view.getTag();
			showPictureDialog(view);
		}
	};

}
