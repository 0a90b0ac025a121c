/*
 * Shows one leave request and, when the caller allows it, lets the user approve or refuse it.
 * onCreate reads the "canApprove" and "leaveid" extras, creates the empty picture and voice lists
 * with their adapters, sets the buttons' visibility and then requests the detail. showLeave fills
 * the text views from the first returned entry and sorts its attachments into the two lists.
 * Approve and refuse send a new state code for the same leaveId. Voice playback is stopped
 * whenever the activity pauses.
 */
package com.smart.school.tebook;

import com.smart.school.R;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.smart.school.BaseActivity;
import com.smart.school.api.LeaveApi;
import com.smart.school.api.entity.AskPicAndVoiceInfo;
import com.smart.school.api.entity.LeaveListRspEntity;
import com.smart.school.chat.VoicePlayer;
import com.smart.school.custom.MyListView;

import java.util.ArrayList;

public class LeaveDetailActivity extends BaseActivity
{
    @ViewInject(R.id.tv_uname)
    private TextView tvName;
    @ViewInject(R.id.tv_uid)
    private TextView tvUid;
    @ViewInject(R.id.tv_state)
    private TextView tvState;
    @ViewInject(R.id.tv_starttime)
    private TextView tvStartTime;
    @ViewInject(R.id.tv_endtime)
    private TextView tvEndTime;
    @ViewInject(R.id.tv_to_uname)
    private TextView tvToName;
    @ViewInject(R.id.tv_leavecontent)
    private TextView tvContent;
    @ViewInject(R.id.list_leave_pic)
    private MyListView picList;
    @ViewInject(R.id.list_voice)
    private MyListView voiceList;

    @ViewInject(R.id.btn_approved)
    private Button btnApprove;
    @ViewInject(R.id.btn_refuse)
    private Button btnReject;

    /**
     * Read from the "canApprove" extra in onCreate and used only to show or hide the approve and
     * refuse buttons. It defaults to false when the extra is absent.
     */
    private Boolean canApprove = false;
    /**
     * Request key taken from the "leaveid" extra. The same value is used for loading the detail
     * and for both state updates.
     */
    private String leaveId;

    int pendingCount;
    ArrayList<AskPicAndVoiceInfo> picItems;
    ArrayList<AskPicAndVoiceInfo> voiceItems;
    private PicAdapter picAdapter;
    private VoiceAdapter voiceAdapter;

    private void loadLeaveDetail()
    {
        // The detail arrives later through LeaveDetailCallback, so the views stay empty until
        // then.
        LeaveApi.getLeaveDetail(leaveId, new LeaveDetailCallback(this, this, true));
    }

    AnimationDrawable animation;

    /**
     * Stops the frame animation only if one was set, but always stops the shared VoicePlayer.
     * onPause calls this so that audio does not keep playing after the screen is left.
     */
    private void stopPlayback()
    {
        if (animation != null)
        {
            animation.stop();
        }
        VoicePlayer.getInstance().stop();
    }

    protected void showLeave(ArrayList<LeaveListRspEntity> leaveItems)
    {
        // Only the first entry is shown. An empty list throws IndexOutOfBoundsException here.
        LeaveListRspEntity item = leaveItems.get(0);
        tvUid.setText(item.getUid());
        // Keeps the first 16 characters of the time string. A shorter string throws
        // StringIndexOutOfBoundsException.
        tvStartTime.setText(item.getStarttime().substring(0, 16));
        tvEndTime.setText(item.getEndtime().substring(0, 16));
        tvContent.setText(item.getContent());
        tvName.setText(item.getUname());
        tvToName.setText(item.getToname());
        // The state value indexes two parallel string arrays: notify_color gives the text color
        // and leave_status gives the label. It must be in range for both arrays.
        tvState.setTextColor(Color.parseColor(getResources().getStringArray(
                R.array.notify_color)[item.getState()]));
        tvState.setText(getResources().getStringArray(R.array.leave_status)[item
                .getState()]);
        if (item.getLeavefile().size() > 0)
        {
            for (AskPicAndVoiceInfo path : item.getLeavefile())
            {
                // An ftype of 1 goes to the voice list. Any other value is treated as a picture.
                if (path.getFtype() == 1)
                {
                    // 语音
                    voiceItems.add(path);

                }
                else
                {
                    // 图片
                    picItems.add(path);
                }
            }
            // Both adapters are refreshed once, after the loop, rather than once per item.
            picAdapter.notifyDataSetChanged();
            voiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    @OnClick(
    { R.id.btn_approved, R.id.btn_refuse })
    public void handBtnClick(View v)
    {
        switch (v.getId())
        {
        case R.id.btn_approved:
        {
            // Approve sends state 2 and refuse sends state 3. Each uses its own callback type.
            LeaveApi.updateLeaveState(leaveId, 2,
                    new ApproveLeaveCallback(this, this, true));
            break;
        }
        case R.id.btn_refuse:
        {
            LeaveApi.updateLeaveState(leaveId, 3,
                    new RefuseLeaveCallback(this, this, true));
            break;
        }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_leave_detail);
        // Injection must follow setContentView so the annotated views can be found, and it must
        // come before any field below is touched.
        ViewUtils.inject(this);
        // 获取传递过来的值
        canApprove = getIntent().getBooleanExtra("canApprove", false);
        leaveId = getIntent().getStringExtra("leaveid");

        // The lists and adapters exist before loadLeaveDetail runs, so showLeave always has lists
        // to add into.
        picItems = new ArrayList<AskPicAndVoiceInfo>();
        picAdapter = new PicAdapter(this);
        picList.setAdapter(picAdapter);

        voiceItems = new ArrayList<AskPicAndVoiceInfo>();
        voiceAdapter = new VoiceAdapter(this);
        voiceList.setAdapter(voiceAdapter);

        if (canApprove)
        {
            btnApprove.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
        }
        else
        {
            btnApprove.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        }
        // Called last so the request starts only after every view and adapter is ready.
        loadLeaveDetail();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Runs after super.onPause and stops any playing voice clip.
        stopPlayback();
    }
}
