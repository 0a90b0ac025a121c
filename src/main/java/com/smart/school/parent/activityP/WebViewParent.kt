/*
 * The TYPE extra chooses the layout, the action bar title and the content. Constants.WEB_VIEW
 * loads the saved URL into a WebView, and any other type hands the type string to AboutSchoolFragP
 * inside the container. The up arrow and back both simply finish the activity.
 */
package com.smart.school.parent.activityP

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.smart.school.R
import com.smart.school.parent.fragmentsP.AboutSchoolFragP
import com.smart.school.utils.AppData
import com.smart.school.utils.AppUtils
import com.smart.school.utils.Constants
import com.smart.school.utils.ProgressD

/**
 * Shows a web page, reached two ways. With TYPE = Constants.WEB_VIEW (CommonMethod.callwebView)
 * it loads the address kept in AppData.webViewUrl. With an about-school type (drawers, home grid)
 * it hosts AboutSchoolFragP, which fetches that page's HTML. The TYPE is also the title.
 */
class WebViewParent : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass gets an empty Bundle instead of null on a first start.
        super.onCreate(savedInstanceState ?: Bundle())

        // The TYPE extra is required; if it is missing, !! throws.
        val type: String = intent.getStringExtra(Constants.TYPE)!!
        // Only web_view_parent holds the WebView. The other layout provides the container that the
        // fragment is placed in.
        if (type == Constants.WEB_VIEW) {
            setContentView(R.layout.web_view_parent)
        } else {
            setContentView(R.layout.quick_action_details)
        }
        // The !! requires a theme with an action bar, or the activity crashes here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = type

        if (type == Constants.WEB_VIEW) {
            // toString turns an unset webViewUrl into the text "null" rather than throwing.
            startWebView(findViewById(R.id.web_view_parent), AppData.instance.webViewUrl.toString())
        } else {
            AppUtils.setFragment(AboutSchoolFragP(type), true, this, R.id.container)
        }
    }

    /**
     * Loads url with JavaScript on, keeps followed links inside this WebView, and shows the
     * progress dialog until the first page has finished.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun startWebView(webView: WebView, url: String) {
        val pd = ProgressD.show(this, resources.getString(R.string.connecting), true)
        webView.settings.javaScriptEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.webViewClient = object : WebViewClient() {
            // Loading the link in the same view and returning true keeps navigation in this
            // WebView instead of opening another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // This runs for every later page and redirect too. The isShowing check makes those
                // extra calls do nothing.
                if (pd.isShowing) {
                    pd.dismiss()
                }
            }

            // An error only shows a toast. The dialog stays up until some page finishes.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(this@WebViewParent, "Error:$description", Toast.LENGTH_SHORT).show()
            }
        }
        webView.loadUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed, which finishes the activity.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back always closes the screen and never goes back through the WebView's history.
        finish()
    }
}
