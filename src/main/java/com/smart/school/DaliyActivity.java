/*
 * Shows the diary list for the uid passed in the intent. loadDiary fetches it through DiaryListApi
 * and DiaryListCallback, and entries is the list that the adapter and the click handlers read. A
 * tap opens the entry in BlogInfoActivity as type 2. A long press asks for confirmation before
 * DeleteConfirmListener gets the row position.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.smart.school.api.DiaryListApi;
import com.smart.school.api.entity.DaliyEntity;

import java.util.ArrayList;

/**
 * 我的日志
 * 
 */
@SuppressLint("NewApi")
public class DaliyActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ListView listView;
	// 填充日志
	LayoutInflater inflater;
	private String uid;

	/**
	 * 加载日志
	 * 
	 */
	private void loadDiary() {
		DiaryListApi<DaliyEntity> api = new DiaryListApi<DaliyEntity>();
		DiaryListCallback myCallBack = new DiaryListCallback(this, this, true);
		// The uid from the intent must be read before this call, as onCreate does.
		api.fetch("0", "1", "0", uid, myCallBack);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daliy);
		setTitle("日志");
		listView = (ListView) findView(R.id.listView);
		inflater = LayoutInflater.from(getApplicationContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		uid = getIntent().getStringExtra("uid");
		loadDiary();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(this, BlogInfoActivity.class);
		// The position indexes entries directly, since this list adds no offset.
		i.putExtra("id", entries.get(position).getId());
		i.putExtra("type", 2);
		startActivity(i);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.dialog);
		alertDialog.setMessage("确定删除吗?");
		alertDialog.setNegativeButton("取消", new DeleteCancelListener(this));
		alertDialog.setPositiveButton("确定", new DeleteConfirmListener(this, position));
		alertDialog.show();
		// Returning true consumes the long press, so a normal tap is not also delivered.
		return true;
	}

	ArrayList<DaliyEntity> entries = new ArrayList<DaliyEntity>();
	BaseAdapter adapter = new DiaryAdapter(this);

}
