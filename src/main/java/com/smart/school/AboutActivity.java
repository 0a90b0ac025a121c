/*
 * Shows the app version in a text view and loads the server's about page into a WebView with
 * JavaScript and zoom enabled, showing a loading dialog while the page starts. The reload button
 * stays hidden. onCreate must set the layout before initViews looks up any view.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.smart.school.dialog.LoadingDialog;
import com.smart.school.util.ToastUtil;

@SuppressLint("SetJavaScriptEnabled")
public class AboutActivity extends BaseActivity {
	private TextView infoView;
	private Button reloadButton;
	/**
	 * Package-private, so other classes in this package can reach it. It stays null until
	 * initViews creates it.
	 */
	LoadingDialog loadingDialog = null;

	private void initTitle() {
		setTitle("关于智乐园");
	}

	private void initViews() {
		infoView = (TextView) findView(R.id.info_view);

		infoView.setText(ToastUtil.getAppVersion(this));
		infoView.setVisibility(View.VISIBLE);

		WebView webView = (WebView) findView(R.id.web_view);
		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);

		if (webView != null) {
			webView.setWebViewClient(new AboutWebClient(this));
		}

		webView.loadUrl(com.smart.school.utils.ConstantURL.INSTANCE.getSERVER_URL() + "/about.html");
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		webView.reload();

		reloadButton = (Button) findView(R.id.reload_button);
		reloadButton.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		initTitle();
		initViews();
	}
}
