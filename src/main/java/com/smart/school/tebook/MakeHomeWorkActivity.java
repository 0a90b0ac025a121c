/*
 * Edits a homework assignment, which can be a new or an existing one: title, content, remark,
 * target students, pictures, recordings and attachments. onCreate reads inType and workId, creates
 * four MediaItem lists, each with its own MediaAdapter, and loads the existing detail unless
 * inType is 1. Pictures go from the camera or gallery through EditPictureActivity and are saved
 * under RecordConfig.basePath. mediaMode decides whether a picture joins the picture list or the
 * record list. The save and publish buttons set publishMode before submitWork validates the form
 * and calls saveWork or republishWork. uploadMedia flattens all four lists into one batch of
 * uploads.
 */
package com.smart.school.tebook;

import com.smart.school.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.smart.school.BaseActivity;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.AssgnWorkDetailEntity;
import com.smart.school.api.entity.StudentEntity;
import com.smart.school.chat.VoicePlayer;
import com.smart.school.custom.MyListView;
import com.smart.school.dialog.GroupPickerDialog;
import com.smart.school.dialog.LoadingDialog;
import com.smart.school.record.MyRecorder;
import com.smart.school.record.RecordConfig;
import com.smart.school.util.JsonParser;
import com.smart.school.util.TextUtil;
import com.smart.school.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 作业的增改
 * 
 */
@SuppressLint(
{ "InflateParams", "SimpleDateFormat" })
public class MakeHomeWorkActivity extends BaseActivity
{
    // 作业信息面板
    @ViewInject(R.id.layout_groups_select)
    private LinearLayout scopeLayout;
    // Injected views. They are only usable after ViewUtils.inject in onCreate.
    @ViewInject(R.id.tv_typehomework_text)
    TextView tvTypeLabel;
    @ViewInject(R.id.tv_hwtime_text)
    TextView tvDate;

    @ViewInject(R.id.et_homeworkbrief)
    EditText etTitle;
    @ViewInject(R.id.et_content)
    EditText etContent;
    @ViewInject(R.id.et_notifybutty)
    EditText etRemark;

    @ViewInject(R.id.btn_voice_one_action)
    private Button btnVoiceRecord;
    @ViewInject(R.id.btn_audio_action)
    private Button btnAudioRecord;

    @ViewInject(R.id.btn_saveuploadhomework)
    private Button btnSave;
    @ViewInject(R.id.btn_uploadhomework)
    private Button btnPublish;

    @ViewInject(R.id.tv_px_group_stu_select)
    TextView tvScope;

    @ViewInject(R.id.iv_voice_delete_one)
    private ImageView voiceOneView;
    @ViewInject(R.id.iv_voice_delete_two)
    private ImageView voiceTwoView;
    @ViewInject(R.id.noticepicture)
    private MyListView pictureList;
    @ViewInject(R.id.listview_homeworkattachment)
    private MyListView attachmentList;

    // 录音列表
    @ViewInject(R.id.voiceone)
    private MyListView recordList;
    @ViewInject(R.id.voicetwo)
    private MyListView voiceListView;

    MyRecorder recorder;

    // The four lists are created empty in onCreate, and each is bound to its own adapter.
    // uploadMedia reads all four.
    ArrayList<MediaItem> pictureItems;// 图片
    ArrayList<MediaItem> attachmentItems;// 附件
    MediaItem currentItem;
    MediaAdapter attachmentAdapter;
    MediaAdapter pictureAdapter;

    ArrayList<MediaItem> voiceItems;// 录音
    MediaAdapter recordAdapter;
    ArrayList<MediaItem> recordItems;// 录音
    MediaAdapter voiceAdapter;

    // 录音名称
    String recordName = "";

    // Students the work is assigned to. It is replaced wholesale by the ChooseGroupActivity result
    // (request 4), and submitWork refuses to run while it is empty.
    ArrayList<StudentEntity> groupScope = new ArrayList<StudentEntity>();

    // 当前选取的图片加入哪个列表
    private int mediaMode = 1;// 1表示图片列表；2表示录音列表；

    // The value -1 means no "inType" extra was given.
    int inType = -1;// 2表示新建，3表示编辑;
    // Set by the button handlers just before submitWork. The value 2 selects republishWork and the
    // other values are sent to saveWork as text.
    int publishMode = 0;// 0表示保存，1表示发布，2表示重新发布

    // 作业实例
    AssgnWorkDetailEntity workDetail = new AssgnWorkDetailEntity();

    /**
     * 弹出图片选择窗口
     * 
     * @param v
     */
    @SuppressWarnings("deprecation")
    private void showPicturePicker(View v)
    {
        // Shows a bottom-anchored dialog with take-photo, pick-photo and cancel actions. Each
        // action's listener receives the dialog so that it can close it.
        final Dialog dialog = new Dialog(this, R.style.dialog_bg_style);
        View view = getLayoutInflater().inflate(R.layout.card_picture_picker,
                null);
        view.findViewById(R.id.picture_btn_select1).setOnClickListener(
                new TakePhotoClickListener(this, dialog));

        view.findViewById(R.id.picture_btn_select2).setOnClickListener(
                new PickPhotoClickListener(this, dialog));
        view.findViewById(R.id.btn_cancel).setOnClickListener(
                new CancelPickerClickListener(this, dialog));

        dialog.setCanceledOnTouchOutside(true); // 设置点击屏幕Dialog消失

        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is the screen width minus 40 pixels, so a 1080-pixel screen gives a 1040-pixel
        // dialog. The y value of 10 lifts it off the bottom edge.
        params.width = getBaseContext().getResources().getDisplayMetrics().widthPixels - 40;
        params.gravity = Gravity.BOTTOM;
        params.y = 10;
        dialog.show();
    }

    // Stops any voice or recorder playback first, then asks for confirmation. The item and the
    // dialog go to ConfirmDeleteClickListener, which acts only when confirm is pressed.
    final void showDeleteConfirm(MediaRow item, String title)
    {
        VoicePlayer.getInstance().stop();// 停止语音播放
        if (recorder != null)
        {
            recorder.stopAnimation();
            recorder.stopPlaying();
        }
        final Dialog dialog = new Dialog(this, R.style.dialog_bg_style);
        View view = getLayoutInflater().inflate(
                R.layout.card_picture_picker_two, null);
        ((Button) view.findViewById(R.id.picture_btn_select1)).setText("确认是否删除该"
                + title);

        view.findViewById(R.id.picture_btn_select2).setOnClickListener(
                new ConfirmDeleteClickListener(this, item, dialog));
        view.findViewById(R.id.btn_cancel).setOnClickListener(
                new CancelDeleteClickListener(this, dialog));

        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = getBaseContext().getResources().getDisplayMetrics().widthPixels - 40;
        params.gravity = Gravity.BOTTOM;
        params.y = 10;
        dialog.show();
    }

    private void loadWorkDetail()
    {
        // workId is set from the intent in onCreate before this call.
        AssignWorkApi.getWorkDetail(workId,
                new WorkDetailCallback(this, this, true));
    }

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new WorkUploadHandler(this);

    private void showGroupPicker()
    {
        // Opened only by the republish path, after publishMode has been set to 2.
        groupPicker = new GroupPickerDialog(this,
                new GroupPickedListener(MakeHomeWorkActivity.this));
        groupPicker.show();
    }

    int unusedCount = 0;
    // Paths removed while editing. They are sent as a JSON array in the filepaths argument of both
    // save and republish.
    ArrayList<String> deletedPaths = new ArrayList<String>();
    GroupPickerDialog groupPicker = null;

    LoadingDialog loadingDialog = null;

    // Builds one upload batch. Attachments keep their fileId and get source 2. New pictures get
    // source 1 and no fileId. Existing voices keep their fileId and get source 2. New records get
    // source 1. The constructor arguments (0,1), (0,3), (1,2) and (1,4) are kept per list.
    final void uploadMedia(String id)
    {
        ArrayList<MediaItem> datas = new ArrayList<MediaItem>();
        // 把各类型转为新的类型实例
        for (int i = 0; i < attachmentItems.size(); i++)
        {
            MediaItem temp = new MediaItem(this, 0, 1);
            temp.source = 2;
            temp.path = attachmentItems.get(i).path;
            temp.fileId = attachmentItems.get(i).fileId;
            datas.add(temp);
        }

        // 添加图片
        for (int i = 0; i < pictureItems.size(); i++)
        {
            MediaItem temp = new MediaItem(this, 0, 3);
            temp.source = 1;
            temp.path = pictureItems.get(i).path;
            datas.add(temp);
        }

        // 添加现有录音
        for (int i = 0; i < voiceItems.size(); i++)
        {
            MediaItem temp = new MediaItem(this, 1, 2);
            temp.source = 2;
            temp.path = voiceItems.get(i).path;
            temp.fileId = voiceItems.get(i).fileId;
            datas.add(temp);
        }

        // 添加录音
        for (int i = 0; i < recordItems.size(); i++)
        {
            MediaItem temp = new MediaItem(this, 1, 4);
            temp.source = 1;
            temp.path = recordItems.get(i).path;
            datas.add(temp);
        }

        // 删除不存在的本地图片或者录音
        for (int i = 0; i < datas.size();)
        {
            String fielPath = datas.get(i).path;
            if (!fielPath.startsWith("http://"))
            {// 本地路径
                if (!new File(fielPath).exists())
                {
                    // 不存在要删除掉
                    Log.e("剔除的图片路径=", fielPath);
                    datas.remove(i);
                }
                else
                {
                    i++;
                }
            }
            else
            {
                i++;
            }
        }

        // When nothing is left to upload, message 1 is posted immediately instead.
        if (datas.size() == 0)
        {
            // 没有需要上传的文件
            uiHandler.sendEmptyMessage(1);
        }
        else
        {

            // Every callback receives the batch size, and the uploads start back to back without
            // waiting for one another.
            final int total = datas.size();
            for (int i = 0; i < datas.size(); i++)
            {
                final MediaItem useItem = datas.get(i);
                Log.e("====1111",
                        useItem.path + "========");
                // If id is null or empty, the upload is tied to workDetail's id. mediaType, source
                // and fileId are sent as strings.
                AssignWorkApi.uploadFile( "upfilenew",id == null
                        || "".equals(id) ? workDetail.getId() : id,
                        useItem.mediaType + "", useItem.source + "", useItem.fileId + "",
                        useItem.path, new FileUploadCallback(this, total));
            }
        }
    }

    private void loadWorkStatus()
    {
        AssignWorkApi.getWorkState(workId, new WorkStateCallback(
                this, this, true));
    }

    // 提交作业的
    final void submitWork()
    {
        // The checks run in this order: a title is required, the content may be at most 800
        // characters, and a scope is required. The first failing check shows a toast and returns
        // before any request is made.
        if (etTitle == null
                || TextUtils.isEmpty(etTitle.getText().toString()))
        {
            ToastUtil.show(getBaseContext(), "请输入作业标题");
            return;
        }

        if (etContent.getText().toString().length() > 800)
        {
            ToastUtil.show(getBaseContext(), "内容长度已达上限");
            return;
        }
        if (groupScope == null || groupScope.size() == 0)
        {
            ToastUtil.show(getBaseContext(), "请选择布置范围");
            return;
        }
        // The title is trimmed before encoding. The content and remark are encoded as typed.
        String homeworkbrief = TextUtil.encode(etTitle
                .getText().toString().trim());
        String homeworkcontent = TextUtil.encode(etContent
                .getText().toString());
        String remark = etRemark.getText().toString();
        String remarkContent = TextUtil.encode(remark);

        ArrayList<String> groupIds = new ArrayList<String>();
        ArrayList<String> uids = new ArrayList<String>();
        // Builds two index-aligned lists from the same student entries, class names and uids, and
        // serializes each as a JSON array.
        for (int i = 0; i < groupScope.size(); i++)
        {
            groupIds.add(groupScope.get(i).getClassname());
            uids.add(groupScope.get(i).getUid());
        }

        String tochar = JsonParser.toJson(uids).trim();
        String toclassname = JsonParser
                .toJson(groupIds).trim();
        String filepaths = JsonParser.toJson(deletedPaths).trim();
        
        Log.e("被删除的PATH=", filepaths);
        
        // Modes 0 and 1 both go to saveWork with the mode as a string, and republishWork has no
        // mode argument. A missing work id is sent as an empty string.
        if (publishMode != 2)
        {// 保存或发布
            AssignWorkApi.saveWork(
                    homeworkbrief, homeworkcontent, remarkContent, workDetail
                    .getId() == null ? "" : workDetail.getId(),
                    toclassname, tochar,
                    publishMode + "", filepaths,
                    new SaveWorkCallback(this, this, true));
        }
        else
        {
            // 重新发布
            Log.e("网络图片或路径路径=", filepaths);
            AssignWorkApi.republishWork(
                    homeworkbrief, homeworkcontent, remarkContent, workDetail
                    .getId() == null ? "" : workDetail.getId(),
                    toclassname, tochar, filepaths,
                    new RepublishWorkCallback
                    (this, this, true));
        }
    }

    String jobText;
    boolean flag;

    private void bindTouchListeners()
    {
        // Recording is driven by touch events, not clicks, on both record buttons.
        btnAudioRecord.setOnTouchListener(new AudioRecordTouchListener(
                this));
        btnVoiceRecord.setOnTouchListener(new VoiceRecordTouchListener(
                this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK are ignored here but are still passed to super.
        if (resultCode == RESULT_OK)
        {
            Intent intent = new Intent(MakeHomeWorkActivity.this,
                    EditPictureActivity.class);
            switch (requestCode)
            {
            // The camera result is handed on as the fixed file path tp_temp.jpg in the external
            // cache directory. Editing continues as request 3.
            case 1: // 相机返回
            {
                Bundle bundle = new Bundle();
                bundle.putString("pic_path", getExternalCacheDir()
                        + "/tp_temp.jpg");
                intent.putExtras(bundle);

                startActivityForResult(intent, 3);
                break;
            }
            case 2: // 图片浏览返回
            {
                Bundle bundle = new Bundle();
                // The gallery result is handed on as the selected content URI string.
                bundle.putString("pic_path", data.getData().toString());

                intent.putExtras(bundle);

                startActivityForResult(intent, 3);
                break;
            }
            case 3:
            {// 编辑后的图片
                // The edited bitmap is saved as basePath plus the current milliseconds plus
                // ".png". If saving fails, the item is still added, and uploadMedia later drops it
                // because the local file is missing.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                // mediaMode 1 gives type 3 and the picture list. Any other value gives type 4 and
                // the record list.
                MediaItem newItem = new MediaItem(this, 0, mediaMode == 1 ? 3
                        : 4);
                newItem.bitmap = bitmap;
                newItem.path = (System.currentTimeMillis() + ".png");
                newItem.path = RecordConfig.basePath
                        + newItem.path;
                // 保存到本地，发送时就直接上传图片哟
                try
                {
                    MyRecorder.saveBitmap(bitmap, newItem.path);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                if (mediaMode == 1)
                {
                    pictureItems.add(newItem);
                    pictureAdapter.notifyDataSetChanged();
                }
                else
                {
                    recordItems.add(newItem);
                    recordAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 4:
            {// 选择学生返回
                // When no data is returned, the scope is left unchanged. The label then shows the
                // count of selected students, or a prompt when the count is zero.
                if (data != null)
                {
                    @SuppressWarnings("unchecked")
                    ArrayList<StudentEntity> selectedGroups = (ArrayList<StudentEntity>) data
                    .getSerializableExtra("groupsScope");
                    groupScope.clear();
                    groupScope.addAll(selectedGroups);
                    tvScope.setText("布置范围："+(selectedGroups.size() == 0?"点击选择学生":selectedGroups.size()+"人"));
                }
                break;
            }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick(
    { R.id.tv_px_group_stu_select, R.id.btn_add_picture,
            R.id.btn_add_voice, R.id.iv_voice_delete_one,
            R.id.iv_voice_delete_two, R.id.btn_saveuploadhomework,
            R.id.btn_uploadhomework })
    public void onClick(View v)
    {
        // Every handled click first stops voice and recorder playback.
        VoicePlayer.getInstance().stop();// 停止语音播放
        if (recorder != null)
        {
            recorder.stopAnimation();
            recorder.stopPlaying();
        }
        switch (v.getId())
        {
        case R.id.iv_learn_back:
        {
            finish();
            return;
        }
        case R.id.iv_top_right:
        {
            // 重新加载状态
            loadWorkStatus();
            break;
        }
        case R.id.btn_add_picture:
        {
            // 只能选5个图片
            if (pictureItems.size() >= 5)
            {
                ToastUtil.show(this, "最多上传5张图片");
                return;
            }
            // Remembers which list request 3 will add the edited picture to. Each list is capped
            // at 5 items by the check above.
            mediaMode = 1;
            showPicturePicker(v);
            break;
        }
        case R.id.btn_add_voice:
        {
            // 只能选5个图片
            if (recordItems.size() >= 5)
            {
                ToastUtil.show(this, "最多上传5张图片");
                return;
            }
            // Mode 2 sends the next edited picture to recordItems instead of pictureItems.
            mediaMode = 2;
            showPicturePicker(v);
            break;
        }
        case R.id.picture_btn_select1:
        {
            // 打开相机拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// "android.media.action.IMAGE_CAPTURE"
            startActivityForResult(intent, 1);
            break;
        }
        case R.id.picture_btn_select2:
        {
            // 从相册选取图片
            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, 2);
            break;
        }
        case R.id.iv_voice_delete_one:
        {
            // Deletes the recording file only if it exists and is a regular file, then hides the
            // delete icon.
            File file = new File(RecordConfig.basePath
                    + recordName + ".aac");
            if (file != null && file.exists() && file.isFile())
            {
                file.delete();
            }
            voiceOneView.setVisibility(View.GONE);
            break;
        }
        case R.id.iv_voice_delete_two:
        {
            File file = new File(RecordConfig.basePath
                    + recordName + ".aac");
            if (file != null && file.exists() && file.isFile())
            {
                file.delete();
            }
            voiceTwoView.setVisibility(View.GONE);

            break;
        }
        // 作业保存，发布
        case R.id.btn_saveuploadhomework:
        {
            publishMode = 0;
            submitWork();
            break;
        }
        case R.id.btn_uploadhomework:
        {// 发布
            // The mode is chosen from the button label set in onCreate. Edit mode republishes
            // through the group picker first, and otherwise the work is published directly.
            if (btnPublish.getText().toString().equals("重新发布"))
            {
                publishMode = 2;
                showGroupPicker();
            }
            else
            {
                publishMode = 1;
                submitWork();
            }
            break;
        }
        case R.id.tv_px_group_stu_select:
        {
            // Passes the current scope so that the chooser can start from it. The result is
            // handled in onActivityResult case 4.
            Intent toigroup = new Intent(this, ChooseGroupActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("groupsScope", groupScope);
            toigroup.putExtras(bundle);
            startActivityForResult(toigroup, 4);
            break;
        }
        }
        // Reached by every case except the back case and the early returns for full lists.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_makehomework);

        Intent intent = getIntent();
        // A missing extra gives -1, which matches none of the setup cases below but still triggers
        // loadWorkDetail.
        inType = intent.getIntExtra("inType", -1);
        workId = intent.getStringExtra("workId");

        // Must run after setContentView and before the adapters are attached to the injected list
        // views.
        ViewUtils.inject(this);
        showLeftText("返回");
        attachmentItems = new ArrayList<MediaItem>();
        attachmentAdapter = new MediaAdapter(this,
                attachmentItems);
        attachmentList.setAdapter(attachmentAdapter);

        pictureItems = new ArrayList<MediaItem>();
        pictureAdapter = new MediaAdapter(this, pictureItems);
        pictureList.setAdapter(pictureAdapter);

        voiceItems = new ArrayList<MediaItem>();
        voiceAdapter = new MediaAdapter(this, voiceItems);
        voiceListView.setAdapter(voiceAdapter);
        
        recordItems = new ArrayList<MediaItem>();
        recordAdapter = new MediaAdapter(this, recordItems);
        recordList.setAdapter(recordAdapter);

        // Attaches the touch listeners to both record buttons.
        bindTouchListeners();
        switch(inType)
        {
        // Type 1 hides the scope selector and skips loading the detail.
        case 1:
        {
            scopeLayout.setVisibility(View.GONE);
            break;
        }
        case 2:
        {// 新建
            setTitle(R.string.tv_makehomework_text);
            btnSave.setText("保存");
            btnPublish.setText("发布");
            setRightIconResource(R.drawable.learn_status);
            break;
        }
        case 3:
        {// 修改
            setTitle(R.string.tv_modifyhomework_text);
            btnSave.setVisibility(View.GONE);
            btnPublish.setText("重新发布");
            break;
        }
        }

        if (inType != 1)
        {// 第一种不需要刷新
            // 请求作业详情
            loadWorkDetail();
        }

        // The text watchers are attached after the detail request has started.
        etTitle.addTextChangedListener(new TitleWatcher(this));
        etContent.addTextChangedListener(new ContentWatcher(this));
        etRemark.addTextChangedListener(new RemarkWatcher(this));
    }

    private String workId;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        // Playback is stopped before super.onPause, mirroring the cleanup in onClick.
        VoicePlayer.getInstance().stop();// 停止语音播放
        if (recorder != null)
        {
            recorder.stopAnimation();
            recorder.stopPlaying();
        }
        super.onPause();
    }
}
