package com.smart.school;

import com.smart.school.api.entity.SchoolGgEntity;

import java.util.ArrayList;

/** SchoolNewsActivity's class news: they fill the list; none says so. */
public class ClassNewsCallback extends BaseHandler<ArrayList<SchoolGgEntity>> {

	private final SchoolNewsActivity owner;

	public ClassNewsCallback(SchoolNewsActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<SchoolGgEntity> data, byte[] rawData) {
		owner.news.clear();
		if (data != null) {
			owner.news.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		if (owner.news.isEmpty()) {
			owner.showToast("暂无新闻");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "新闻获取失败"));
	}
}
