/*
 * Fetches announcements for the logged-in student and shows them in a recycler view. onCreateView
 * inflates the shared recycler layout, keeps the host activity in context and calls callApi before
 * returning the view. callApi shows a progress dialog and POSTs the stored session, school,
 * branch, student, class and section ids to the base URL plus APP_API, with api_page set to
 * ANNOUNCEMENT. A true result with data reaches setAnnouncementList; a false result shows the
 * server message in an alert, and a network error shows a toast. The dialog closes in both cases.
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
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.AnnouncementAdapter
import com.smart.school.parent.responsesP.AnnouncementResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class AnnouncementFragP : Fragment() {

    private var context: FragmentActivity? = null
    /**
     * Assigned only in the non-empty branch of setAnnouncementList. Because it is lateinit,
     * reading it before a non-empty response has arrived throws.
     */
    internal lateinit var recycler_view: androidx.recyclerview.widget.RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.common_recycler_view, container, false)
        // Must be set before callApi, which dereferences it with !! to build the progress dialog.
        context = activity
        // The request is only queued here. Volley delivers the response later on the main thread,
        // after this view has been returned, so setAnnouncementList can find it while it is still shown.
        callApi()
        return view
    }

    private fun callApi() {

        val appBaseUrl = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", appBaseUrl)

        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val stringRequest = object : StringRequest(Request.Method.POST, appBaseUrl + ConstantURL.APP_API,
                Response.Listener { response ->
                    pd.dismiss()
                    Log.e("Response--", response)
                    val userResponse = Gson().fromJson<AnnouncementResponse>(response.toString(), AnnouncementResponse::class.java!!)
                    // When result is true but data is null, only the dialog closes and the screen
                    // stays as inflated.
                    if (userResponse.result!!) {
                        if (userResponse.data != null) {
                            setAnnouncementList(userResponse.data!!)
                        }
                    } else {
                        CommonMethod.showAlert(userResponse.message, context)
                    }
                }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()

        }) {

            // Volley builds this when it sends the request, so every id comes from
            // LoginPreferences at that moment. Only api_page differs from the activity-list
            // request.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.ANNOUNCEMENT
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    private fun setAnnouncementList(data: List<AnnouncementResponse.Datum>) {
        // view is null once the fragment's view has been destroyed, so a response that arrives
        // after that is dropped instead of touching a missing layout.
        val root = view ?: return
        if (data.isEmpty()) {
            val layout = root.findViewById<LinearLayout>(R.id.empty_layout)
            CommonMethod.showEmpty(layout)
            return
        }

        recycler_view = root.findViewById(R.id.recycler_view)!!
        CommonMethod.setRecyclerView(recycler_view, context)
        // Each non-empty response installs a new AnnouncementAdapter over the full list, replacing
        // any earlier one.
        recycler_view.adapter = AnnouncementAdapter(data)
    }
}
