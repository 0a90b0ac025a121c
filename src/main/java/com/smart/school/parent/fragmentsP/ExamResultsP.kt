/*
 * Loads the signed-in student's exam results from the school server and shows them as a list.
 * onCreateView inflates the shared recycler layout and calls callApi right away. callApi opens a
 * progress dialog and posts the student's stored session, school, branch, student, class and
 * section ids. A successful reply is handed to setList, which shows either the empty-state layout
 * or an ExamResultAdapter.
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
import com.smart.school.parent.adaptersP.ExamResultAdapter
import com.smart.school.parent.responsesP.ExamResultResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton
import java.util.HashMap

@SuppressLint("ValidFragment")
class ExamResultsP : Fragment() {
    /**
     * Set from activity in onCreateView before callApi runs, because callApi, its callbacks and
     * getParams all read it.
     */
    private var context: FragmentActivity? = null
    internal lateinit var recycler_view: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.common_recycler_view, container, false)
        context = activity
        callApi()
        return view
    }

    private fun setList(data: List<ExamResultResponse.Datum>) {
        // The reply arrives asynchronously, and getView returns null once the fragment's view is
        // gone, so in that case the list is dropped instead of bound.
        val root = view ?: return
        // An empty list shows the no-data layout and leaves the recycler with no adapter.
        if (data.isEmpty()) {
            CommonMethod.showEmpty(root.findViewById<LinearLayout>(R.id.no_data_layout))
        }else {
            recycler_view = root.findViewById(R.id.recycler_view)
            CommonMethod.setRecyclerView(recycler_view, context)
            recycler_view.adapter = ExamResultAdapter(data)
        }
    }

    private fun callApi() {
        val url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", url)
        // Both the success and the error callback dismiss this dialog first, so each finished
        // request closes it.
        val pd = ProgressD.show(context, context!!.resources.getString(R.string.connecting), true)
        val request = object : StringRequest(Request.Method.POST, url + ConstantURL.APP_API,
                Response.Listener { response ->
                    pd.dismiss()
                    Log.e("Response--", response)
                    val resp = Gson().fromJson(response.toString(), ExamResultResponse::class.java)
                    // result must be present in the JSON. A true result with null data binds
                    // nothing, while a false result shows the server's message in an alert.
                    if (resp.result!!) {
                        if (resp.data != null) {
                            setList(resp.data!!)
                        }
                    }else {
                        CommonMethod.showAlert(resp.message, context)
                    }
                }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        }) {
            // Volley calls this while building the POST body, so the preference values are read
            // when the request is sent, not when the object is created.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.EXAM_RESULT
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }
}
