/*
 * Shows one text field for a discussion group name under a fixed title. Editor actions on that
 * field go to a GroupNameActionListener built with this activity.
 */
package com.smart.school.chat.group;

import android.os.Bundle;
import android.widget.EditText;

import com.smart.school.BaseActivity;
import com.smart.school.R;

public class EditGroupNameActivity extends BaseActivity
{

    private EditText nameInput;

    private void initViews()
    {
        nameInput = (EditText)findView(R.id.group_name_input);
        nameInput.setOnEditorActionListener(new GroupNameActionListener(this));
    }

    private void initData()
    {
        setTitle("\u8BA8\u8BBA\u7EC4\u540D\u79F0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_name);
        initData();
        initViews();
    }


}
