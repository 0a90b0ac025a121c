/*
 * Lists news for a school or a class. The "from" extra, which defaults to 1, chooses between
 * SchoolNewsApi and ClassNewsApi, and both are called with the "code" extra. The callbacks and
 * SchoolNewsItemClickListener each receive this activity, along with the shared `news` list and
 * adapter.
 */
package com.smart.school;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.smart.school.api.ClassNewsApi;
import com.smart.school.api.SchoolNewsApi;
import com.smart.school.api.entity.SchoolGgEntity;

import java.util.ArrayList;

/**
 * 学校新闻
 */
public class SchoolNewsActivity extends BaseActivity {
	//列表
	private ListView listView;
	// 加载列表视图
	LayoutInflater inflater;
	private int from;
	/**
	 * Row data that the adapter and the item-click listener share through this activity.
	 */
	ArrayList<SchoolGgEntity> news = new ArrayList<SchoolGgEntity>();
	//按照不同的id获取新闻
	private String code = "";
	BaseAdapter adapter = new SchoolNewsAdapter(this);

	private void fetchSchoolNews() {
		SchoolNewsApi engine = new SchoolNewsApi();
		engine.request(code, "2", "1", new SchoolNewsCallback(this, this, true));
	}

	private void fetchClassNews() {
		logError("code = " + code);
		ClassNewsApi engine = new ClassNewsApi();
		engine.request(code, "2", "1", "0", new ClassNewsCallback(this, this, true));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);

		from = getIntent().getIntExtra("from", 1);
		code = getIntent().getStringExtra("code");
		// 新闻来自于学校
		if (from == 1) {
			setTitle("校园新闻");
			// The request starts before listView is bound, which is possible because the adapter
			// field already exists once the field initializers have run.
			fetchSchoolNews();
		} else {
			setTitle("班级新闻");
			fetchClassNews();
		}

		inflater = LayoutInflater.from(getApplicationContext());
		listView = (ListView) findView(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SchoolNewsItemClickListener(this));
	}
}
