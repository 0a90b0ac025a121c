/*
 * Shows an HTML page fetched from the server inside a WebView. Once the view exists, onViewCreated
 * finds the WebView and calls callApi. callApi POSTs the fee parameters held in AppData to the
 * saved base URL through the shared Volley queue. A successful result with non-empty data hands
 * that data to startWebView as HTML markup. Empty data shows the empty layout instead. A false
 * result or a network error shows a toast and closes the host activity. One progress dialog is
 * shared across these steps: it is dismissed when the reply arrives, shown again by startWebView,
 * and dismissed when the page finishes.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.responsesP.AboutSchoolResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class WebViewMA() : Fragment() {
    internal lateinit var webView: WebView
    internal var context: Context? = null
    private lateinit var type : String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.web_view_layout, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured here so callApi and the WebView callbacks can build dialogs and toasts; it
        // stays null if the fragment has no activity.
        context = activity
        // The WebView is looked up under the id text in web_view_layout, and startWebView relies
        // on it being set here first.
        webView = view.findViewById<View>(R.id.text) as WebView
        callApi()
    }
    private fun callApi() {
        // The endpoint is the base URL saved in LoginPreferences, read only when a context is
        // available.
        val url: String? = context?.let { LoginPreferences.getActiveInstance(it).basE_URL }
        CommonMethod.print("WebViewMA---$url")
        val pd = if (context != null){
            ProgressD.show(context!!, context!!.resources.getString(R.string.connecting),true)
        } else null
        val jsonRequest: StringRequest = object : StringRequest(
            Request.Method.POST, url.toString(), object : Response.Listener<String?> {
                override fun onResponse(response1: String?) {
                    pd?.dismiss()
                    val gson = Gson()
                    // The body is parsed as AboutSchoolResponse: result decides success and data
                    // carries the HTML to render.
                    val response = gson.fromJson(response1.toString(), AboutSchoolResponse::class.java)
                    if (response.result!!){
                        Log.e("Response--", response1.toString())
                        if (TextUtils.isEmpty(response.data)){
                            // The elvis return leaves onResponse without doing anything if the
                            // fragment view is already gone when the reply arrives.
                            val layout = view?.findViewById<LinearLayout>(R.id.empty_layout) ?: return
                            CommonMethod.showEmpty(layout)
                        }else{
                            var dataType: String = response.data.toString()
                            // pd was dismissed at the top of onResponse; startWebView shows it
                            // again so it covers the page load.
                            startWebView(dataType, pd!!)
                        }
                    }else{
                        Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                        activity?.finish()
                    }
                }
            }, object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    pd?.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                    activity?.finish()
                }
            }) {
            // Volley calls this to build the form-encoded POST body, copying whatever fee
            // parameters AppData holds at that moment.
            override fun getParams(): MutableMap<String, String>? {
                Log.e("Data---", AppData.getInstance().feeParams!!.toString())
                return AppData.getInstance().feeParams?.toMutableMap()
            }
        }
        // The request is queued only when a context exists; otherwise nothing is sent and no
        // dialog was created.
        context?.let { VolleySingleton.getInstance(it).addToRequestQueue(jsonRequest) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun startWebView(url: String, progressDialog: ProgressD) {
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // Clearing cache and history drops any earlier page so the new content starts fresh.
        webView.clearCache(true)
        webView.clearHistory()
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        //Show loader on url load
        progressDialog.show()
        webView.webViewClient = object : WebViewClient() {
            // Loading the link here and returning true keeps every followed link inside this
            // WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            // The isShowing guard avoids a second dismiss when more pages finish, for example
            // after a followed link.
            override fun onPageFinished(view: WebView, url: String) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(context, "Error:$description", Toast.LENGTH_SHORT).show()
            }
        }
        // With a null base URL, relative links in the markup have nothing to resolve against.
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
    }
}
