/*
 * Shows and edits the settings of the one discussion group passed in as the "groupEntity" extra:
 * its name, its members, its chat history and leaving the group. onCreate runs initData, which
 * reads that entity and the uid, then initViews, which binds the views, prepares the rename dialog
 * and starts loading members. Rename, invite, load and quit each go through FriendApi with a
 * callback built from this activity. Rename, invite and quit also pass a progress dialog, which is
 * shown right after the request is sent.
 */
package com.smart.school.chat.group;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.DiscussionGroupEntity;
import com.smart.school.api.entity.GroupMemberEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.ChatHistoryActivity;
import com.smart.school.chat.ConversationActivity;
import com.smart.school.chat.ConversationManager;
import com.smart.school.chat.ListHelper;
import com.smart.school.chat.entity.FriendEntity;
import com.smart.school.chat.friend.BlockHelper;
import com.smart.school.dialog.InputDialog;
import com.smart.school.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

public class GroupSettingActivity extends BaseActivity
{

    private LinearLayout nameLayout;
    TextView groupNameView;
    ListHelper<GroupMemberEntity> memberGrid;
    InputDialog inputDialog;
    DiscussionGroupEntity groupEntity;
    private BlockHelper friendSelector;
    private TextView chatHistoryView;
    private TextView exitView;
    private Button quitButton;
    private String uid;
    ConversationManager conversationManager;
    /**
     * Starts at 0, the value of RESULT_CANCELED, and finish passes it to setResult. It is
     * package-visible, so other classes of this package can change it.
     */
    int resultCode;
    {
        resultCode = 0;
    }
    /**
     * Set only when the history is cleared in onClick; finish reads it to decide whether to attach
     * the clear intent.
     */
    private boolean dataChanged = false;

    /**
     * Copies the nickname, the id (as the user id) and the head icon URL from a friend into a new
     * member entry.
     */
    private GroupMemberEntity toGroupMember(FriendEntity friend)
    {
        GroupMemberEntity entity = new GroupMemberEntity();
        entity.setNickname(friend.getNickname());
        entity.setUserId(friend.getId());
        entity.setUimg(friend.getHeadIconUrl());
        return entity;
    }

    // Lets the callback classes of this package convert invited friends.
    static GroupMemberEntity access$2200(GroupSettingActivity activity, FriendEntity entity)
    {
        return activity.toGroupMember(entity);
    }

    /**
     * Expects at least one friend, because joinIds does. The group id comes from groupEntity, so
     * initData must already have read it.
     */
    private void addMembers(List<FriendEntity> friendList)
    {
        ProgressDialog progressDialog = ToastUtil.createProgressDialog(this, "正在邀请新成员···");
        FriendApi friendApi = new FriendApi();
        String gid = groupEntity.getId();
        String fids = joinIds(friendList);
        friendApi.inviteMembers(uid, fids, gid, new InviteMembersCallback(this, this, true, progressDialog, friendList));
        progressDialog.show();
    }

    /**
     * Appends each id followed by a comma, then deletes the last character: ids 4 and 5 give
     * "4,5," and then "4,5". The list must not be empty.
     */
    private String joinIds(List<FriendEntity> friendList)
    {
        StringBuilder br = new StringBuilder();
        Iterator<FriendEntity> iter = friendList.iterator();
        do {
            if(!iter.hasNext())
            {
                br.delete(br.length() - 1, br.length());
                return br.toString();
            }
            FriendEntity friend = iter.next();
            br.append((new StringBuilder(String.valueOf(friend.getId()))).append(",").toString());
        } while(true);


    }

    private void initData()
    {
        uid = SmartApplication.userInfo.getUid();
        setTitle("\u804A\u5929\u8BBE\u7F6E");
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            groupEntity = (DiscussionGroupEntity)extras.getSerializable("groupEntity");
        }
        conversationManager = ConversationManager.getInstance();
        friendSelector = new BlockHelper(this);
    }

    /**
     * Keeps at most 8 characters plus "...", giving at most 11 characters.
     */
    private String abbreviate(String s)
    {
        int maxLen = 8;
        if(s.length() > maxLen)
        {
            s = new StringBuilder(String.valueOf(s.substring(0, maxLen))).append("...").toString();
        }
        return s;
    }

    private void initViews()
    {
        groupNameView = (TextView)findView(R.id.group_name_text);
        nameLayout = (LinearLayout)findView(R.id.group_name_label);
        chatHistoryView = (TextView)findView(R.id.chat_history_btn);
        exitView = (TextView)findView(R.id.clear_history_btn);
        quitButton = (Button)findView(R.id.quit_btn);
        inputDialog = new InputDialog(this);
        memberGrid = new ListHelper<GroupMemberEntity>(this);
        inputDialog.setTitleText("\u4FEE\u6539\u8BA8\u8BBA\u7EC4\u540D\u79F0");
        inputDialog.setHintText("\u8BA8\u8BBA\u7EC4\u540D\u79F0");
        // 11 is 8 characters plus "...", the length of an abbreviated name; onClick raises it to fit the current name.
        inputDialog.setMaxLength(11);
        // groupEntity is used here and in every FriendApi call, so the activity relies on the
        // "groupEntity" extra being present.
        groupNameView.setText(groupEntity.getGroupName());
        nameLayout.setOnClickListener(this);
        chatHistoryView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        memberGrid.setOnItemClickListener(itemClickListener);
        inputDialog.setPositiveButton("\u786E\u5B9A", new RenameConfirmListener(this));
        // Member loading starts only after memberGrid and its click listener exist.
        loadMembers();
    }

    private AdapterView.OnItemClickListener itemClickListener = new MemberClickListener(this);

    private void confirmQuit()
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("\u63D0\u793A");
        builder.setMessage("\u786E\u8BA4\u9000\u51FA\u8BA8\u8BBA\u7EC4\uFF1F");
        builder.setNegativeButton("\u53D6\u6D88", null);
        builder.setPositiveButton("\u786E\u5B9A", new QuitConfirmListener(this));
        builder.show();
    }

    /**
     * Package-visible and final, so other classes of this package can start the rename. The
     * callback receives newName together with the progress dialog.
     */
    final void renameGroup(final String newName)
    {
        ProgressDialog progressDialog;
        FriendApi friendApi;
        String gid;

        progressDialog = ToastUtil.createProgressDialog(this, "正在修改讨论组名称···");
        friendApi = new FriendApi();
        gid = groupEntity.getId();
        friendApi.renameGroup(uid, newName, gid, new RenameGroupCallback(this, this, true, progressDialog, newName));
        progressDialog.show();
    }

    private void loadMembers()
    {
        FriendApi friendApi;
        String gid;

        friendApi = new FriendApi();
        gid = groupEntity.getId();
        friendApi.getGroupMembers(uid, gid, new LoadMembersCallback(this, this, true));
    }

    final void quitGroup()
    {
        ProgressDialog progressDialog;
        String gid;
        FriendApi friendApi;

        progressDialog = ToastUtil.createProgressDialog(this, "正在退出讨论组···");
        gid = groupEntity.getId();
        friendApi = new FriendApi();
        // Sends the quit request for the current uid and group id; QuitGroupCallback is given the
        // progress dialog.
        friendApi.quitGroup(uid, gid, new QuitGroupCallback(this, this, true, progressDialog));
        progressDialog.show();
    }

    @Override
    public void finish()
    {
        // Every call to finish goes through here, so the result and the optional clear intent are
        // set whichever path closes the activity.
        if(dataChanged)
        {
            setResult(resultCode, ConversationActivity.createClearIntent());
        } else
        {
            setResult(resultCode);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK (-1) is handled. data is then read without a null
        // check, and its "friendList" parcelable list is sent to addMembers.
        if(requestCode == 100 && resultCode == -1)
        {
            Bundle extras = data.getExtras();
            List<FriendEntity> friends = extras.getParcelableArrayList("friendList");
            addMembers(friends);
        }
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        int id = view.getId();
        if(id == R.id.group_name_label)
        {
            // The limit rises to the current name's length when that is longer than 11, so an
            // existing name is prefilled without being cut. A 14-character name sets the limit to
            // 14.
            inputDialog.setMaxLength(Math.max(11, groupEntity.getGroupName().length()));
            inputDialog.setInputText(groupEntity.getGroupName());
            inputDialog.show();
        } else
        if(id == R.id.clear_history_btn)
        {
            // The "2" argument is passed on unchanged, as it is to ChatHistoryActivity.start
            // below. Setting dataChanged makes finish attach the clear intent.
            friendSelector.clearHistory(groupEntity.getId(), "2");
            dataChanged = true;
        } else
        if(id == R.id.chat_history_btn)
        {
            ChatHistoryActivity.start(this, groupEntity.getId(), "2");
        } else
        if(id == R.id.quit_btn)
        {
            confirmQuit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        // initData must run first, since initViews reads groupEntity for the name and for the
        // member load.
        initData();
        initViews();
    }

}
