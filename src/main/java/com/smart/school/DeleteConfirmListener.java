/*
 * Deletes a diary entry or blog post chosen in a list once the user confirms it. The row is
 * removed from the owning screen's own list only after the server accepts the delete; a failure
 * just shows a toast.
 */
package com.smart.school;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.smart.school.api.DiaryListApi;
import com.smart.school.api.entity.DaliyEntity;

import java.util.ArrayList;

/**
 * DaliyActivity's delete question (and, through BlogDeleteConfirmListener, MyBlogListActivity's): "确定" deletes the
 * row at position; done, it leaves the list.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final BaseActivity owner;
	private final ArrayList<DaliyEntity> entries;
	private final BaseAdapter adapter;
	private final int position;

	public DeleteConfirmListener(DaliyActivity owner, int position) {
		this(owner, owner.entries, owner.adapter, position);
	}

	/**
	 * Takes the list and adapter directly, so BlogDeleteConfirmListener can hand over the blog
	 * screen's own pair.
	 */
	DeleteConfirmListener(BaseActivity owner, ArrayList<DaliyEntity> entries, BaseAdapter adapter, int position) {
		this.owner = owner;
		this.entries = entries;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The entry is read before the request starts, so the removal on success goes by object,
		// not by position.
		final DaliyEntity entry = entries.get(position);
		new DiaryListApi<DaliyEntity>().delete(entry.getId(), new BaseHandler<Object>(owner, true) {
			@Override
			public void onSuccess(int statusCode, Object data, byte[] rawData) {
				entries.remove(entry);
				// The adapter is the one showing this list, so the row disappears from the screen
				// at once.
				adapter.notifyDataSetChanged();
				owner.showToast("删除成功");
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				owner.showToast(Prompts.of(error, "删除失败"));
			}
		});
	}
}
