/*
 * Sends the school-code check as a Volley string request built by VerifySchoolActivity.callApi. It
 * keeps the activity and progress dialog passed in, and reads the code from the activity only when
 * Volley asks for parameters.
 */
package com.smart.school

import android.annotation.SuppressLint
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.smart.school.utils.ProgressD

@SuppressLint("NewApi")
class VerifySchoolRequest(
    activity: VerifySchoolActivity,
    pd: ProgressD,
    method: Int,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(
    method, url, listener,
    errorListener
) {
    private val activity: VerifySchoolActivity
    private val pd: ProgressD

    init {
        this.activity = activity
        this.pd = pd
    }

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params["school_code"] = activity.et_school_code.getText().toString().trim({ it <= ' ' })
        return params
    }
}
