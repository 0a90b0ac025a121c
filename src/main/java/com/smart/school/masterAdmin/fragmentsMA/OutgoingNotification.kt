/*
 * Fetches the outgoing notifications for the logged-in employee and shows them in a scrolling
 * list. onCreateView inflates the layout, stores the activity as context and calls getData.
 * getData posts a form request through the shared Volley queue. Its listener parses the reply with
 * Gson and passes the data to setList, or shows the server's message in an alert. The view and
 * context fields must be set before the request is sent, because the callbacks read them when the
 * reply arrives.
 */
package com.smart.school.masterAdmin.fragmentsMA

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
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.masterAdmin.adaptersMA.OutInNotificationAdapter
import com.smart.school.masterAdmin.response.OutNotificationResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class OutgoingNotification : Fragment() {
    /**
     * Holds the activity captured in onCreateView; getData, getParams and both listeners read it,
     * so it must be set before getData runs.
     */
    internal var context: Context? = null
    internal var view: View? = null
    private var recyclerView: RecyclerView? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view is kept in a field because setList looks up errorLayout and recyclerView in it
        // only after the response arrives.
        view = inflater.inflate(R.layout.common_recycler_view, container, false)
        context = activity
        getData()
        return view
    }

    private fun getData() {
        // Every request goes to the stored base URL; the api_page form field set in getParams
        // selects the service.
        val URL = LoginPreferences.getActiveInstance(context).basE_URL
        Log.e("URL---", URL)
        // The success listener and the error listener both dismiss this dialog, so each outcome
        // closes it.
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val empRequest = object : StringRequest(Request.Method.POST, URL,
                Response.Listener { response ->
                    pd.dismiss()
                    Log.e("Response--", response.toString())
                    val getData = Gson().fromJson(response.toString(), OutNotificationResponse::class.java)
                    // result and data are force-unwrapped, so a reply with no result, or with
                    // result true but no data, throws inside the listener.
                    if (getData.result!!)
                        setList(getData.data!!)
                    else
                        CommonMethod.showAlert(getData.message, context)
                }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        }) {
            // Volley calls this when it builds the POST body, so the preference values are read at
            // send time, not when the request object is created.
            override fun getParams(): Map<String, String> {
                Log.e("EMP ID--", LoginPreferences.getActiveInstance(context).id)
                Log.e("school ID--", LoginPreferences.getActiveInstance(context).schoolId)
                Log.e("branch ID--", LoginPreferences.getActiveInstance(context).branchId)
                val map = HashMap<String, String>()
                map["api_page"] = ConstantURL.SMS_OUT_GOING
                map["emp_id"] = LoginPreferences.getActiveInstance(context).id
                map["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                map["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                map["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                return map
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(empRequest)
    }

    private fun setList(data: List<OutNotificationResponse.Datum>) {
        // An empty list shows errorLayout and returns before any adapter is attached, so the
        // RecyclerView stays empty.
        if (data.isEmpty()) {
            CommonMethod.showEmpty(view!!.findViewById<LinearLayout>(R.id.errorLayout))
            return
        }
        recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        CommonMethod.setRecyclerView(recyclerView!!, context)
        recyclerView!!.adapter = OutInNotificationAdapter(data)
    }
}
