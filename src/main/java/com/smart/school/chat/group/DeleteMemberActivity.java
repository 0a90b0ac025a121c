/*
 * Shows a list of members, each of which can be removed by a long press and a confirmation dialog,
 * and returns to the caller through the action-bar text. onCreate builds the member list and its
 * adapter in initData, and initViews then attaches them to the ListView. The long-click listener
 * reaches confirmDelete through the static access method.
 */
package com.smart.school.chat.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.chat.adapter.MemberAdapter;
import com.smart.school.chat.entity.FriendEntity;

import java.util.ArrayList;
import java.util.List;

public class DeleteMemberActivity extends BaseActivity
{

    private ListView listView;
    List<FriendEntity> members;
    MemberAdapter memberAdapter;
    boolean changed;

    /**
     * The dialog passes position i to DeleteConfirmListener, which runs only on the positive
     * button. The negative button has no listener, so it just closes the dialog.
     */
    private void confirmDelete(int i)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("\u63D0\u793A");
        builder.setMessage("\u662F\u5426\u5220\u9664\u6210\u5458\uFF1F");
        builder.setNegativeButton("\u53D6\u6D88", null);
        builder.setPositiveButton("\u786E\u5B9A", new DeleteConfirmListener(this, i));
        builder.show();
    }

    // Lets the listener classes of this package open the delete dialog.
    static void access$2300(DeleteMemberActivity activity, int i)
    {
        activity.confirmDelete(i);
    }


    private AdapterView.OnItemLongClickListener longClickListener = new MemberLongClickListener(this);

    private void initViews()
    {
        listView = (ListView)findView(R.id.delete_list);
        listView.setAdapter(memberAdapter);
        listView.setOnItemLongClickListener(longClickListener);
    }

    private void initData()
    {
        setTitle("\u5220\u9664\u6210\u5458");
        showRightText("\u5B8C\u6210");
        members = new ArrayList<FriendEntity>();
        memberAdapter = new MemberAdapter(members);
        // Fills the list with ten entries whose nicknames are one fixed prefix followed by 0 to 9.
        for(int i = 0; i < 10; i++)
        {
            FriendEntity entity = new FriendEntity();
            entity.setNickname((new StringBuilder("\u90ED\u656C\u660E")).append(i).toString());
            members.add(entity);
        }

        changed = false;
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        if(view.getId() == R.id.actionbar_right_text)
        {
            // RESULT_OK (-1) is set only when changed is true; otherwise the caller gets the
            // default RESULT_CANCELED.
            if(changed)
            {
                setResult(-1);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_member);
        // initData comes first because initViews attaches memberAdapter, which initData creates.
        initData();
        initViews();
    }


}
