/*
 * Confirms a diary delete: closes the question, sends the delete for the entry at the stored
 * position, and on success drops that entry from DaliyActivity's list and redraws it.
 */
package com.smart.school;

import android.content.DialogInterface;

import com.smart.school.api.DiaryListApi;
import com.smart.school.api.entity.DaliyEntity;

/** DaliyActivity's delete question: "确定" deletes the entry at position; done, it leaves the list. */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final DaliyActivity owner;
	private final int position;

	public DeleteConfirmListener(DaliyActivity owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The entry is captured now and removed by object later, so positions shifting while the
		// request runs do not remove a different row.
		final DaliyEntity entry = owner.entries.get(position);
		new DiaryListApi<DaliyEntity>().delete(entry.getId(), new BaseHandler<Object>(owner, true) {
			@Override
			public void onSuccess(int statusCode, Object data, byte[] rawData) {
				owner.entries.remove(entry);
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
