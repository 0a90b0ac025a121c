/*
 * Posts a version request that carries the installed version name. When the answer's version
 * differs from it, a MessageDialog is shown whose button opens the download address in whatever
 * app handles ACTION_VIEW. Failures are ignored, so the check stays silent when the server can't
 * be reached.
 */
package com.smart.school.util;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;

import com.smart.school.BaseHandler;
import com.smart.school.api.ApiClient;
import com.smart.school.dialog.MessageDialog;
import com.smart.school.utils.ConstantURL;

import java.util.Map;

/**
 * Asks the server for the app's latest version (request version); when it is not the installed one, offers
 * the download (its url, relative to the server).
 */
public class UpdateChecker {

	private final Activity owner;

	public UpdateChecker(Activity activity) {
		this.owner = activity;
	}

	public void check() {
		ApiClient.post("version", new BaseHandler<Map<String, String>>(null, false) {
			@Override
			public void onSuccess(int statusCode, Map<String, String> data, byte[] rawData) {
				// The prefix added by getAppVersion is removed, so the bare version name is what
				// gets compared.
				String installed = ToastUtil.getAppVersion(owner).replace("版本号：", "");
				// Any difference triggers the dialog, not only a higher version, and a finishing
				// activity gets no dialog.
				if (data == null || data.get("version") == null || data.get("version").equals(installed)
						|| owner.isFinishing()) {
					return;
				}
				String url = data.get("url");
				// Only a url starting with "/" gets the server address in front; any other url is
				// used as given.
				final String full = url != null && url.startsWith("/") ? ConstantURL.INSTANCE.getSERVER_URL() + url : url;
				new MessageDialog(owner).setMessage("有新版本，请点击下载更新！")
						.setPositiveButton("下载", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(full)));
							}
						}).create().show();
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
			}
		}, "version", ToastUtil.getAppVersion(owner).replace("版本号：", ""));
	}
}
