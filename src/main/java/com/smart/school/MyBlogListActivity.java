/*
 * A blog-post list for one user. onCreate binds the ListView to a MyBlogListAdapter and reads the
 * "uid" extra. It then requests that user's posts through UserBlogListApi, handing this activity
 * to the callback. The shared `blogs` list is what taps and long presses index by row position. A
 * tap opens DaliyInfoActivity for the post, and a long press asks for confirmation with the
 * pressed index.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.smart.school.api.MyBlogListApi;
import com.smart.school.api.UserBlogListApi;
import com.smart.school.api.entity.DaliyEntity;
import com.smart.school.application.SmartApplication;

import java.util.ArrayList;

/**
 * 我的博客、他的博客
 * 
 */
@SuppressLint("NewApi")
public class MyBlogListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private ListView listView;
	int pageSize = 10;
	LayoutInflater inflater;
	// 用户ID
	private String uid;

	/**
	 * onItemClick reads this list with the tapped row position, so it must hold an entry for every
	 * row the adapter shows.
	 */
	ArrayList<DaliyEntity> blogs = new ArrayList<DaliyEntity>();

	// 获取我的博客
	final void fetchMyBlogs()
	{
		new MyBlogListApi().request("1", "1", new MyBlogListCallback(this, this, true));
	}

	// 获取用户博客
	private void fetchUserBlogs() {
		new UserBlogListApi<>().request("0", "1", "1", uid,
				new UserBlogListCallback(this, this, true));
	}

	// 适配器
	BaseAdapter adapter = new MyBlogListAdapter(this);

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blog_list);
		setTitle("博文");

		listView = (ListView) findView(R.id.listView_my_blogs);

		inflater = LayoutInflater.from(getApplicationContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		// With no "uid" extra, or an empty one, the screen falls back to the signed-in user's own
		// posts.
		uid = getIntent().getStringExtra("uid");
		if (TextUtils.isEmpty(uid)) {
			uid = SmartApplication.userId;
		}
		// uid has to be settled before this call because it is passed straight into the request.
		fetchUserBlogs();
	}
	// 打开博客详情页
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(this, DaliyInfoActivity.class);
		intent.putExtra("type", 1);
		// The id and type 1 are what DaliyInfoActivity receives to load the detail page.
		intent.putExtra("id", blogs.get(position).getId());
		startActivity(intent);
	}

	// 删除博客
	public boolean onItemLongClick(AdapterView<?> parent, View convertView,
			int index, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				R.style.Theme_Dialog);
		builder.setMessage("确定删除吗?");
		// 设置点取消消失
		builder.setNegativeButton("取消", new BlogDeleteCancelListener(this));
		// 点击确认删除
		builder.setPositiveButton("确定", new BlogDeleteConfirmListener(this, index));
		builder.show();
		// Returning true marks the long press as consumed, so Android does not also deliver
		// onItemClick for the same touch.
		return true;
	}
}
