/*
 * Keeps navigation inside NotifyDetailActivity's WebView, marks the notice read when a page
 * finishes, and closes the loading dialog on finish or on error.
 */
package com.smart.school.tebook;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** NotifyDetailActivity's page: once it has loaded the notice counts as read; the loading box goes away. */
public class NotifyWebClient extends WebViewClient {

	private final NotifyDetailActivity owner;

	public NotifyWebClient(NotifyDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads in this same WebView; returning true stops the system from opening
		// another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.isRead = true;
		// The dialog is checked for null and for showing, so a second finish does nothing.
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();
		}
		owner.showToast("通知加载失败");
	}
}
