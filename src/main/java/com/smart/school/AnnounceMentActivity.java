/*
 * Lists school or class announcements depending on the "from" extra (1 for school, 2 for class,
 * default 1) and filtered by the "code" extra. Tapping a row opens AnnInfoActivity for that item.
 * The items list is read through NoticeAdapter, and each request callback receives this activity.
 */
package com.smart.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.smart.school.api.ClassNoticeApi;
import com.smart.school.api.SchoolNoticeApi;
import com.smart.school.api.entity.SchoolGgEntity;

import java.util.ArrayList;

public class AnnounceMentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * onItemClick indexes this list by the clicked position, so it has to hold the rows shown in
	 * the list.
	 */
	ArrayList<SchoolGgEntity> items = new ArrayList<SchoolGgEntity>();
	LayoutInflater inflater;
	private ListView listView;

	private int from = 1;
	private String code = "";

	BaseAdapter adapter = new NoticeAdapter(this);

	private void loadSchoolNotices() {
		SchoolNoticeApi schoolNoticeApi = new SchoolNoticeApi();
		SchoolNoticeCallback ajaxCallback = new SchoolNoticeCallback(this, this, true);
		schoolNoticeApi.getSchoolNotices(code, "1", "1", ajaxCallback);
	}

	private void loadClassNotices() {
		ClassNoticeApi classNoticeApi = new ClassNoticeApi();
		ClassNoticeCallback ajaxCallback = new ClassNoticeCallback(this, this, true);
		classNoticeApi.getClassNotices(code, "1", "1", "0", ajaxCallback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announce_list_activity);
		from = getIntent().getIntExtra("from", 1);
		inflater = LayoutInflater.from(getApplicationContext());

		listView = (ListView) findView(R.id.ann_list_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		code = getIntent().getStringExtra("code");
		// Any other from value sets no title and loads nothing.
		switch (from) {
		case 1:
			setTitle("校园公告");
			loadSchoolNotices();
			break;
		case 2:
			setTitle("班级公告");
			loadClassNotices();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is used directly as the index into items. The item's id becomes
		// AnnInfoActivity's newsId extra.
		SchoolGgEntity ggInfo = items.get(position);
		Intent intent = new Intent(this, AnnInfoActivity.class);
		intent.putExtra("newsId", ggInfo.getId());
		startActivity(intent);
	}
}
