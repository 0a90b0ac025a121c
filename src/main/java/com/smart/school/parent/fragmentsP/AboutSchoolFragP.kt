/*
 * Shows one server-provided HTML page inside a WebView, chosen by the type string given to the
 * constructor. onCreate turns that type into a page_id, onViewCreated finds the WebView and starts
 * a POST request, and getParams sends page_id with the school and branch ids from
 * LoginPreferences. On success the returned HTML goes to startWebView, and an empty body shows the
 * empty layout. A false result or a network error shows a toast and finishes the host activity.
 * One progress dialog covers both the request and the page load.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.responsesP.AboutSchoolResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton
import java.util.HashMap

/**
 * The framework recreates fragments through this no-argument constructor, and the type then comes
 * back from the saved arguments.
 */
class AboutSchoolFragP() : Fragment() {
    /**
     * Stores the type in the arguments Bundle rather than in a field, so the type getter can still
     * read it after recreation.
     */
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString(Constants.TYPE, type) }
    }

    /**
     * Read fresh on every access, and throws if the arguments or their TYPE entry are missing.
     */
    private val type: String get() = requireArguments().getString(Constants.TYPE)!!

    /**
     * Stays null when the type matches none of the branches in onCreate, and getParams then throws
     * when the request is built.
     */
    private var page_id: String? = null
    private var context: FragmentActivity? = null
    internal lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Maps each known type constant to a fixed page_id string: for example, TYPE_CONTACT_US
        // gives "6".
        if (type == Constants.TYPE_ABOUT_SCHOOL){
            page_id = "1"
        }else if(type == Constants.TYPE_SCHOOL_RULE_REGULATIONS){
            page_id = "2"
        }else if(type == Constants.TYPE_STUDENT_GUIDANCE){
            page_id = "3"
        }else if(type == Constants.TYPE_PARENT_GUIDANCE){
            page_id = "4"
        }else if(type == Constants.TYPE_SCHOOL_STAFF){
            page_id = "5"
        }else if(type == Constants.TYPE_CONTACT_US){
            page_id = "6"
        }else if(type == Constants.TYPE_PAY_SLIP_TC){
            page_id = "7"
        }else if(type == Constants.TYPE_TEACHER_GUIDANCE){
            page_id = "8"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.web_view_layout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept for the callbacks and preference lookups; callApi dereferences it with !!, so it
        // has to be set before callApi runs.
        context = activity
        webView = view.findViewById(R.id.text)
        callApi()
    }

    private fun callApi() {

        // The request is posted to this URL exactly as stored, with no path appended.
        val BASE_URL = LoginPreferences.getActiveInstance(context).basE_URL
        CommonMethod.print("AboutSchoolFragP---$BASE_URL")
        // The listener dismisses this dialog when the reply arrives, and startWebView shows the
        // same dialog again while the HTML renders.
        val pd = ProgressD.show(
            context,
            context!!.resources.getString(R.string.connecting),
            true
        )
        val strReq = object : StringRequest(Request.Method.POST, BASE_URL,
            Response.Listener { response ->
                pd.dismiss()
                // the page was left before the reply came: there is nothing to show it in
                if (view == null) return@Listener
                Log.e("Response--", response.toString())
                val gson = Gson()
                val mCommonResponse = gson.fromJson(response.toString(), AboutSchoolResponse::class.java)
                // A null result throws here. True leads to the page or the empty state, and false
                // leads to a toast and closing the activity.
                if (mCommonResponse.result!!) {
                    // A null or empty data string counts as no page, so the empty layout is shown
                    // instead of a blank WebView.
                    if (!TextUtils.isEmpty(mCommonResponse.data)) {
                        startWebView(mCommonResponse.data.toString(), pd)
                    } else {
                        CommonMethod.showEmpty(requireView().findViewById(R.id.empty_layout))
                    }
                } else {
                    Toast.makeText(context, mCommonResponse.message, Toast.LENGTH_SHORT).show()
                    (activity ?: throw NullPointerException()).finish()
                }
            }, Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                // This branch uses ?., so a detached fragment just skips finishing.
                activity?.finish()
            }) {
            // Volley calls this when it builds the form body, which is after onCreate has set
            // page_id.
            override fun getParams(): Map<String, String> {
                Log.e("Page_id--", page_id)
                val params = HashMap<String, String>()

                params["api_page"] = ConstantURL.ABOUT_SCHOOL
                params["page_id"] = page_id ?: throw NullPointerException()
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId

                return params
            }
        }

        VolleySingleton.getInstance(context).addToRequestQueue(strReq)

    }
    /**
     * Receives the HTML text itself, not an address, and renders it through loadDataWithBaseURL
     * with no base URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun startWebView(url: String, pd: ProgressD) {
        //WebView
        val webSettings = webView.settings
        webSettings.setJavaScriptEnabled(true)
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET)

        //Clear cache and history of the WebView
        webView.clearCache(true)
        // Clearing the cache and history first means the WebView's back stack starts at this page.
        webView.clearHistory()

        //WebSettings
        val webSSettings = webView.settings
        webSSettings.setJavaScriptCanOpenWindowsAutomatically(true)

        // Reopens the dialog that the response listener dismissed; onPageFinished closes it once
        // the HTML has loaded.
        pd.show()
        //Override WebView Client to dismiss the progress dialog on load complete
        val client = object : WebViewClient() {

            // Loading the URL here and returning true keeps links tapped in the page inside this
            // WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            // The isShowing check lets this run again for each followed link without dismissing a
            // dialog that is already closed.
            override fun onPageFinished(view: WebView, url: String) {
                if (pd.isShowing) {
                    pd.dismiss()
                }
            }

            // Only reports the failure as a toast and leaves the activity open.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(context, "Error:$description", Toast.LENGTH_SHORT).show()
            }
        }

        //Set WebViewClient to the WebView
        webView.webViewClient = client

        //Load the HTML content into the web container
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
    }
}
