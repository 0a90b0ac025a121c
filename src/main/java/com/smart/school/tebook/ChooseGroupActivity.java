/*
 * Lets the user pick students from groups shown in an expandable list and returns the picks to the
 * calling activity. onCreate seeds selectedStudents from the "groupsScope" extra, starts the
 * groups request and binds a GroupExpandableAdapter to the groups list, which starts empty. The
 * handler copies groups into the adapter and refreshes it. Tapping the right title text gathers
 * every student whose isPitchOn() is true across all groups, returns them under "groupsScope" with
 * RESULT_OK and finishes.
 */
package com.smart.school.tebook;

import com.smart.school.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.smart.school.BaseActivity;
import com.smart.school.adapter.GroupExpandableAdapter;
import com.smart.school.adapter.StudentSelectListener;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.GroupRspEntity;
import com.smart.school.api.entity.StudentEntity;
import com.smart.school.application.SmartApplication;

import java.util.ArrayList;

public class ChooseGroupActivity extends BaseActivity {
    @ViewInject(R.id.exlist_choose_group)
    private ExpandableListView groupList;

    private String classCode;

    ArrayList<GroupRspEntity> groups;

    GroupExpandableAdapter adapter;

    ArrayList<StudentEntity> selectedStudents = new ArrayList<StudentEntity>();

    /**
     * Any message, whatever its what or payload, makes the adapter take the current groups list
     * and redraw.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            adapter.setGroups(groups);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Counts the students in the group that are marked pitched-on and reports true only when every
     * one is; an empty group (0 of 0) counts as all selected.
     */
    private boolean isGroupAllSelected(int groupPosition) {
        boolean isAll = false;
        int count = groups.get(groupPosition).getStudents().size();
        int selected = 0;
        for (int i = 0; i < count; i++) {
            if (groups.get(groupPosition).getStudents().get(i).isPitchOn()) {
                selected++;
            }
        }
        if (selected == count) {
            isAll = true;
        }

        return isAll;
    }

    /**
     * The select-all callback has an empty body, so select-all events from the adapter change
     * nothing here.
     */
    private StudentSelectListener selectListener = new StudentSelectListener() {
        @Override
        public void onAllSelect(boolean selChecked) {
        }
    };

    private void loadGroups() {
        // The user's class code is passed on, but requestGroups sets classCode to an empty string
        // before sending.
        String defaultClassCode = SmartApplication.userInfo.getClasscode();
        requestGroups(defaultClassCode);
    }

    private void requestGroups(String classcode) {
        // groups are always requested without a class filter
        classCode = "";
        AssignWorkApi.getGroups(classCode, new GroupListCallback(this, this, true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // Clearing first drops the students passed in through the extra, so the result is
                // the marks present at tap time, not a merge with the incoming list.
                selectedStudents.clear();
                for (int i = 0; i < groups.size(); i++) {
                    for (int j = 0; j < groups.get(i).getStudents().size(); j++) {
                        StudentEntity student = groups.get(i).getStudents().get(j);
                        if (student.isPitchOn()) {
                            selectedStudents.add(student);
                        }
                    }
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupsScope", selectedStudents);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
        // The base click handling runs for every view, including after finish() on the confirm
        // path.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_group);
        ViewUtils.inject(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);

        showLeftText("返回");
        showRightText("确定");

        // The caller must put an ArrayList of StudentEntity under "groupsScope"; addAll
        // dereferences it directly.
        ArrayList<StudentEntity> students = (ArrayList<StudentEntity>) getIntent().getSerializableExtra("groupsScope");
        selectedStudents.addAll(students);

        // groups is created before the adapter is bound to it, and the list shown changes only
        // when the handler pushes groups again.
        groups = new ArrayList<GroupRspEntity>();
        loadGroups();
        adapter = new GroupExpandableAdapter(this, selectListener);
        adapter.setGroups(groups);
        groupList.setAdapter(adapter);
        groupList.setOnChildClickListener(new GroupChildClickListener(this));
    }
}
