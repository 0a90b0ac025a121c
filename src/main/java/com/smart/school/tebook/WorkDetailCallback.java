/*
 * Loads a homework into MakeHomeWorkActivity for editing. The reply becomes the owner's
 * workDetail, its text fields go into the edit boxes, and its stored picture and voice URLs become
 * MediaItems in the two attachment lists. The students it was assigned to rebuild groupScope, and
 * the scope line is updated. A failure only shows a toast.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.AssgnWorkDetailEntity;
import com.smart.school.api.entity.StudentEntity;

/** The homework being edited: its title, content and remark, its stored pictures and voices, and the students it went to. */
public class WorkDetailCallback extends BaseHandler<AssgnWorkDetailEntity> {

	private final MakeHomeWorkActivity owner;

	public WorkDetailCallback(MakeHomeWorkActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, AssgnWorkDetailEntity data, byte[] rawData) {
		// Replacing workDetail means later saves use this object, and SaveWorkCallback and
		// RepublishWorkCallback write the id into it.
		owner.workDetail = data;
		owner.etTitle.setText(data.getWorkname());
		owner.etContent.setText(data.getWorkcontent());
		owner.etRemark.setText(data.getWorkanscontent());
		owner.tvDate.setText(data.getAddtime());
		// Without fjfile no pictures or voices are added, and the adapters are still refreshed
		// below.
		if (data.getFjfile() != null) {
			// Items are appended to whatever the lists already hold; path and fileId both take the
			// stored URL.
			for (String url : data.getFjfile().getImg()) {
				MediaItem item = new MediaItem(owner, 0, 1);
				item.path = url;
				item.fileId = url;
				owner.attachmentItems.add(item);
			}
			for (String url : data.getFjfile().getAac()) {
				MediaItem item = new MediaItem(owner, 1, 2);
				item.path = url;
				item.fileId = url;
				owner.voiceItems.add(item);
			}
		}
		owner.attachmentAdapter.notifyDataSetChanged();
		owner.voiceAdapter.notifyDataSetChanged();
		// groupScope is rebuilt from the uid list, and each StudentEntity carries only a uid.
		owner.groupScope.clear();
		for (String uid : data.getSuidstr()) {
			StudentEntity student = new StudentEntity();
			student.setUid(uid);
			owner.groupScope.add(student);
		}
		// For example, 3 uids show 布置范围：3人, and no uids show the prompt to choose students.
		owner.tvScope.setText("布置范围：" + (owner.groupScope.isEmpty() ? "点击选择学生" : owner.groupScope.size() + "人"));
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "作业加载失败"));
	}
}
