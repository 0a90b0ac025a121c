/*
 * Shows a parent's list of complaints by posting a form request built from stored login
 * preferences to the school's app API when the view is created. The JSON reply is parsed with Gson
 * and then fills a recycler view, reveals an empty-state layout, or shows the server's message in
 * an alert. The request runs asynchronously through a shared Volley queue under a progress dialog,
 * which both the success and error listeners dismiss.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.ViewComplaintsAdapter
import com.smart.school.parent.responsesP.ViewComplaintResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class ViewComplaints : Fragment() {

    /**
     * Assigned in onCreateView before callApi runs, so the response callbacks can look up child
     * views in it.
     */
    internal lateinit var view: View
    internal var context : Context? = null
    internal var recycler_view : RecyclerView?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.common_recycler_view, container, false)
        context = activity

        // The request is only queued here, so the layout is returned at once and filled in later
        // by the response listener.
        callApi()

        return view
    }

    private fun callApi() {
        // One endpoint serves every page, base URL plus APP_API, and the api_page parameter picks
        // the complaint view.
        val url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", url)
        val pd = ProgressD.show(context, getString(R.string.connecting), true)
        val stringRequest = object : StringRequest(
            Request.Method.POST,
            url + ConstantURL.APP_API,
            Response.Listener { response: String ->
                pd.dismiss()
                Log.e("Response--", response)
                val gson = Gson()
                val viewComplaintResponse = gson.fromJson(response.toString(), ViewComplaintResponse::class.java)
                // A false result shows the server's message instead of any list.
                if (viewComplaintResponse.result!!) {
                    // An empty list reveals the no-data layout and leaves the recycler view
                    // without an adapter.
                    if (viewComplaintResponse.data!!.size>0) {
                        setRecyclerViewData(viewComplaintResponse.data)
                    } else {
                        var linear_no_data = view.findViewById<LinearLayout>(R.id.linear_no_data)
                        CommonMethod.showEmpty(linear_no_data)
                    }
                } else {
                    CommonMethod.showAlert(viewComplaintResponse.message, context)
                }
            },
            Response.ErrorListener { error: VolleyError ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
            }) {
            // Volley calls this when it builds the POST body, so the preference values are read at
            // send time rather than when the request object is created.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.VIEW_COMPLAINTS
                params["session_id"] =
                    LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] =
                    LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] =
                    LoginPreferences.getActiveInstance(context).branchId
                // The stored user id is sent as the student id.
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    private fun setRecyclerViewData(data: List<ViewComplaintResponse.Datum>?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        CommonMethod.setRecyclerView(recyclerView, context)
        // A null list gives a null adapter. From the response path this method only receives a
        // non-empty list.
        var adpt = data?.let { ViewComplaintsAdapter(it) }
        recyclerView.setAdapter(adpt)
    }


}
