/*
 * Shows one notice's detail page in a WebView. The page URL is built from the server URL, the
 * "detailId" extra and SmartApplication.uid. A loading dialog is shown while the page loads, and
 * NotifyWebClient receives the activity. finish returns RESULT_OK with the current isRead flag to
 * the caller.
 */
package com.smart.school.tebook;

import com.smart.school.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.smart.school.BaseActivity;
import com.smart.school.application.SmartApplication;
import com.smart.school.dialog.LoadingDialog;

@SuppressLint(
{ "JavascriptInterface", "SetJavaScriptEnabled" })
public class NotifyDetailActivity extends BaseActivity
{
    private WebView webView;
    LoadingDialog loadingDialog;
    // Returned to the caller as the "isRead" extra in finish.
    boolean isRead = false;// 表示已读

    private void loadDetail(String id)
    {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and zoom are enabled before loading the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        if (webView != null)
        {
            webView.setWebViewClient(new NotifyWebClient(this));
        }
        // For example, an id of 12 and a uid of 7 give SERVER_URL +
        // "/app/notice/noticdetail/id/12/uid/7".
        webView.loadUrl(com.smart.school.utils.ConstantURL.INSTANCE.getSERVER_URL() + "/app/notice/noticdetail/id/" + id
                + "/uid/" + SmartApplication.uid);
        // The dialog is shown after loading starts, and the page is then reloaded.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        webView.reload();
    }

    @Override
    public void finish()
    {
        // The second setResult replaces this one, so the caller receives the intent that carries
        // isRead.
        setResult(RESULT_OK);
        Intent intent = new Intent();
        intent.putExtra("isRead", isRead);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbv_activity_notify_detail);
        webView = (WebView) findView(R.id.wv_detail);
        // A missing "detailId" extra puts the text "null" into the URL path.
        loadDetail(getIntent().getStringExtra("detailId"));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
