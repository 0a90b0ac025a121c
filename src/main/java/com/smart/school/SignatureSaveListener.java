/*
 * Sends the trimmed text of the motto box to FamilyInfoApi.saveSignature under the family's fid.
 * The shown motto and the dialog change only after the server confirms. A failure therefore keeps
 * the box open with the typed text, ready for another try.
 */
package com.smart.school;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.smart.school.api.FamilyInfoApi;

/** FamilyWebActivity's motto box: "确定" saves the family's new motto, shows it and closes the box. */
public class SignatureSaveListener implements View.OnClickListener {

	private final FamilyWebActivity owner;
	private final EditText input;
	private final Dialog dialog;

	public SignatureSaveListener(FamilyWebActivity owner, EditText input, Dialog dialog) {
		this.owner = owner;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Captured as a final value, so the success callback shows exactly what was sent, even if
		// the box is edited while the request is running.
		final String text = input.getText().toString().trim();
		new FamilyInfoApi().saveSignature(owner.familyInfo.getFamilyInfo().getFid(), text, new BaseHandler<Object>(owner, true) {
			@Override
			public void onSuccess(int statusCode, Object data, byte[] rawData) {
				owner.signatureView.setText(text);
				dialog.dismiss();
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				owner.showToast(Prompts.of(error, "宣言保存失败"));
			}
		});
	}
}
