/*
 * Shows the stored chat history of one conversation, named by the "mid" and "type" extras that
 * start() puts in. initData builds the empty message list and its adapter first; initViews then
 * attaches the adapter and requests the history through ChatHistoryCallback. A long press asks for
 * confirmation and then removes that entry from the in-memory list only; no API call is made here
 * for the deletion.
 */
package com.smart.school.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.adapter.ChatMessageAdapter;
import com.smart.school.chat.entity.ChatMsgEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatHistoryActivity extends BaseActivity {

    private ListView listView;
    
    private FriendSearchDialog searchBar;

    /**
     * The same list object is held by the adapter, so removing from it and calling
     * notifyDataSetChanged updates the view.
     */
    List<ChatMsgEntity> messages;
    private String uid;

    private String mid;
    private String type;

    ChatMessageAdapter adapter;

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            confirmDelete(position);
            // Returning false reports the long press as not consumed.
            return false;
        }
    };
    
    /**
     * The position is captured when the dialog opens; with no header views on this list it equals
     * the index in messages.
     */
    private void confirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否删除记录？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                messages.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        builder.show();
    }

    /**
     * The extra keys must match the ones initData reads back.
     */
    public static void start(Context context, String mid, String type) {
        Intent intent = new Intent(context, ChatHistoryActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_history);
        // initData must run first because initViews attaches the adapter it creates.
        initData();
        initViews();
    }

    private void initViews() {
        listView = (ListView) findView(R.id.listView);
        
        searchBar = new FriendSearchDialog(this);
        searchBar.setHint("搜索");
        
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(longClickListener);

        loadHistory();
    }

    private void initData() {
        uid = SmartApplication.userInfo.getUid();
        setTitle("聊天记录");

        messages = new ArrayList<ChatMsgEntity>();
        // The adapter gets an empty avatar map and a plain BitmapUtils.
        adapter = new ChatMessageAdapter(messages, uid, new HashMap<String, String>(), new BitmapUtils(this));

        Bundle bundle = getIntent().getExtras();
        // Without extras, mid and type stay null and are sent to getChatHistory as they are.
        if (bundle != null) {
            mid = bundle.getString("mid");
            type = bundle.getString("type");
        }
    }

    private void loadHistory() {

        new FriendApi().getChatHistory(uid, type, mid, new ChatHistoryCallback(this,
                this, true));
    }
}
