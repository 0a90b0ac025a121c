/*
 * Unlike the About and announcement clients, it leaves link handling to WebViewClient's default
 * and does not change the view's visibility; it dismisses only a dialog that exists and is
 * showing.
 */
package com.smart.school;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** BlogInfoActivity's page: the loading box closes when the page is loaded. */
public class BlogWebViewClient extends WebViewClient {

	private final BlogInfoActivity owner;

	public BlogWebViewClient(BlogInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();
		}
	}
}
