/*
 * Sends a Volley POST to the staff base URL with the master admin parameters plus the subject-list
 * action and the class id. The reply is parsed into SubjectListResponse with Gson, and a non-empty
 * subject list goes to CommonMethod.showSubjectDialog. An empty list or a false result shows the
 * server's message instead, and a network error shows the shared server-error text. A progress
 * dialog covers the request and is dismissed on every path.
 */
package com.smart.school.utils

import android.content.Context
import android.util.Log
import android.widget.TextView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.responsesT.SubjectListResponse

/**
 * Loads the subjects of the class in AppData.instance.classId and opens the subject picker for
 * them. Choosing a subject shows its name in subject_name and stores its id in
 * AppData.instance.subjectId (SubjectListAdapter). The constructor does all the work.
 */
class GetSubjects(private val context: Context?, private val subject_name: TextView) {

    init {
        callApi()
    }

    private fun callApi() {
        // A null context throws here, before any dialog is shown or request is sent.
        val ctx = context!!
        val pd = ProgressD.show(ctx, ctx.resources.getString(R.string.connecting), true)
        // Same base URL as the other staff requests; api_page picks the action.
        val basE_URL = LoginPreferences.getActiveInstance(ctx).basE_URL
        Log.e("URL---", basE_URL)
        val request = object : StringRequest(Request.Method.POST, basE_URL,
            Response.Listener<String> { response ->
                pd.dismiss()
                Log.e("Response--", response.toString())
                val resp = Gson().fromJson(response.toString(), SubjectListResponse::class.java)
                // A reply without a result value throws here; it is not treated as a false result.
                if (resp.result!!) {
                    if (!resp.data.isNullOrEmpty()) {
                        CommonMethod.showSubjectDialog(ctx, resp.data!!, subject_name)
                    } else {
                        CommonMethod.showAlert(resp.message, ctx)
                    }
                } else {
                    CommonMethod.showAlert(resp.message, ctx)
                }
            },
            Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                CommonMethod.showAlert(Constants.SERVER_ERROR, ctx)
            }) {
            override fun getParams(): Map<String, String> {
                // getParams runs when Volley builds the request body, so classId is read at that
                // point, not when GetSubjects is created. If classId is null there, !! throws.
                val params = CommonMethod.MasterAdminParams(ctx).toMutableMap()
                params["api_page"] = ConstantURL.SUBJECT_LIST
                params["class_id"] = AppData.instance.classId!!
                return params
            }
        }
        VolleySingleton.getInstance(ctx).addToRequestQueue(request)
    }
}
