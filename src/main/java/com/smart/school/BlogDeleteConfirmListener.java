package com.smart.school;

import android.content.DialogInterface;

import com.smart.school.api.DiaryListApi;
import com.smart.school.api.entity.DaliyEntity;

/** MyBlogListActivity's delete question: "确定" deletes the long-pressed post; done, it leaves the list. */
public class BlogDeleteConfirmListener implements DialogInterface.OnClickListener {

	private final MyBlogListActivity owner;
	private final int index;

	public BlogDeleteConfirmListener(MyBlogListActivity owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		final DaliyEntity blog = owner.blogs.get(index);
		new DiaryListApi<DaliyEntity>().delete(blog.getId(), new BaseHandler<Object>(owner, true) {
			@Override
			public void onSuccess(int statusCode, Object data, byte[] rawData) {
				owner.blogs.remove(blog);
				owner.adapter.notifyDataSetChanged();
				owner.showToast("删除成功");
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				owner.showToast(Prompts.of(error, "删除失败"));
			}
		});
	}
}
