/*
 * Shows a list of activity entries for the logged-in student, fetched from the server. Once the
 * view exists, onViewCreated keeps the host activity in context and calls callApi. callApi shows a
 * progress dialog and queues a POST to the stored base URL plus APP_API, with the student's
 * session, school, branch, class and section ids as form fields. The response is parsed with Gson
 * into ActivityResponse. A true result with data goes to setList, which shows either the empty
 * layout or a filled recycler view; a false result shows the server's message in an alert, and a
 * network error shows a toast.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.ActivityAdapter
import com.smart.school.parent.responsesP.ActivityResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class ActivityFragment : Fragment() {

    /**
     * Set in onViewCreated before callApi runs; the request listeners and getParams read this same
     * field later, when Volley calls them.
     */
    private var context: FragmentActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.common_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        context = activity
        // Runs on every view creation, so a recreated view sends a fresh request rather than
        // reusing the last result.
        callApi()
    }

    /**
     * Null and empty data both take the empty-layout branch. Otherwise the recycler view is
     * configured through CommonMethod and given a new ActivityAdapter holding the whole list.
     */
    private fun setList(data: List<ActivityResponse.Datum>?) {
        if (getView() == null) return
        if (data == null || data.isEmpty()) {
            val layout = requireView().findViewById<LinearLayout>(R.id.empty_layout)
            CommonMethod.showEmpty(layout)
            return
        }
        val view = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        CommonMethod.setRecyclerView(view, context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = ActivityAdapter(data)
    }

    private fun callApi() {

        val appBaseUrl = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", appBaseUrl)

        // The dialog is dismissed first in both the success and the error listener, so it closes
        // whether the request succeeds or fails.
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val stringRequest = object : StringRequest(Request.Method.POST, appBaseUrl + ConstantURL.APP_API,
                Response.Listener { response ->
                    pd.dismiss()
                    Log.e("Response--", response)
                    // The raw body is mapped onto ActivityResponse by field name before result and
                    // data are checked.
                    val userResponse = Gson().fromJson<ActivityResponse>(response.toString(), ActivityResponse::class.java!!)
                    // When result is true but data is null, nothing is shown after the dialog
                    // closes: neither a list nor the empty layout.
                    if (userResponse.result!!) {
                        if (userResponse.data != null) {
                            setList(userResponse.data)
                        }
                    } else {
                        CommonMethod.showAlert(userResponse.message, context)
                    }
                }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()

        }) {

            // Volley calls this when it builds the POST body, so each id is read from
            // LoginPreferences when the request is sent, not when the request object is created.
            // Only api_page, here MY_ACTIVITY, differs from the announcement request's fields.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.MY_ACTIVITY
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                return params
            }
        }
        // The listeners run later on the main thread; setList returns early if the view is gone by
        // then, so its requireView() calls only run while the view exists.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }
}
