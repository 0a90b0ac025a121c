/*
 * Posts a bus-route request for one student, with the form fields taken from the stored login
 * through the owning fragment's context. Volley calls getParams when it builds the request body,
 * so the values are read at send time rather than when the request object is created.
 */
package com.smart.school.parent.fragmentsP

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD

class BusRouteStringRequest(private val fragment: BusRouteP, private val appBaseUrl: String, private val pd: ProgressD, method: Int, url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(method, url, listener, errorListener) {

    override fun getParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params["api_page"] = ConstantURL.BUS_ROUTE
        params["session_id"] = LoginPreferences.getActiveInstance(fragment.context).sessionId
        params["school_id"] = LoginPreferences.getActiveInstance(fragment.context).schoolId
        params["branch_id"] = LoginPreferences.getActiveInstance(fragment.context).branchId
        params["student_id"] = LoginPreferences.getActiveInstance(fragment.context).id
        return params
    }
}
