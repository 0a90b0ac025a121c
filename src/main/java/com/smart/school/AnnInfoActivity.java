/*
 * Loads one announcement page from the server into a WebView with JavaScript enabled, keyed by the
 * "newsId" extra. It reuses the about layout and shows a loading dialog as loading starts.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.smart.school.dialog.LoadingDialog;

@SuppressLint("SetJavaScriptEnabled")
public class AnnInfoActivity extends BaseActivity {
	private String newsId;

	LoadingDialog loadingDialog = null;
	
	private WebView webView;

	private void loadPage() {
		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);

		if (webView != null) {
			webView.setWebViewClient(new AnnInfoWebClient(this));
		}
		
		// newsId is appended to the query as-is, so a missing extra puts the text "null" into the
		// URL.
		webView.loadUrl(com.smart.school.utils.ConstantURL.INSTANCE.getSERVER_URL() + "/school/mbweb.html?id=" + newsId);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		webView.reload();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		webView = (WebView) findView(R.id.web_view);
		newsId = getIntent().getStringExtra("newsId");
		loadPage();
	}
}
