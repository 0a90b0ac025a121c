/*
 * Installed on AnnInfoActivity's WebView, it keeps links in that view; each finished page
 * dismisses the owner's loadingDialog when there is one and then makes the view visible.
 */
package com.smart.school;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** AnnInfoActivity's page: links open in the same view; the loading dialog closes when the page is done. */
public class AnnInfoWebClient extends WebViewClient {

	private final AnnInfoActivity owner;

	public AnnInfoWebClient(AnnInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after this load keeps navigation inside the WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
		view.setVisibility(View.VISIBLE);
	}
}
