/*
 * Fetches the library book list from the server each time the view is created and displays it.
 * callApi builds a Volley POST to the user's base URL plus the app API path, shows a progress
 * dialog and adds the request to the shared VolleySingleton queue. The success listener parses the
 * JSON with Gson into a SearchBookResponse. A true result with data goes to setRecyclerViewData, a
 * false result shows the server's message, and a network failure shows a toast. Every request
 * field is read from the active LoginPreferences instance.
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
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.SearchBookAdapter
import com.smart.school.parent.responsesP.SearchBookResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class SearchBookFragment : Fragment() {

    internal lateinit var view: View
    internal var context: Context? = null
    internal var recycler_view: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.search_book_fragment, container, false)
        // The context must be set before callApi, because the preferences lookup, the progress
        // dialog and the request queue all take it.
        context = activity
        callApi()
        return view
    }

    private fun callApi() {
        val base_url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", base_url)
        val pd = ProgressD.show(context, getString(R.string.connecting), true)
        // Both the success and the error listener dismiss the dialog first, so it closes whatever
        // the outcome.
        val stringRequest = object : StringRequest(Request.Method.POST, base_url + ConstantURL.APP_API, Response.Listener<String> { response ->
            pd.dismiss()
            Log.e("Response--", response)
            val taskResponse = Gson().fromJson(response.toString(), SearchBookResponse::class.java)
            val result = taskResponse.result
            // A missing result flag throws through `!!`. A true result with null data does
            // nothing, so neither the list nor the empty layout is shown.
            if (result!!) {
                if (taskResponse.data != null) {
                    val dataBeans = taskResponse.data
                    setRecyclerViewData(dataBeans!!)
                }
            } else {
                CommonMethod.showAlert(taskResponse.message, context)
            }
        }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        }) {
            // Form parameters of the library search request
            override fun getParams(): Map<String, String> {
                // Volley calls getParams when it encodes the POST body, so the preference values
                // are read when the request is sent, not when this object is built.
                val params = HashMap<String, String>()

                params["api_page"] = ConstantURL.LIBRARY
                params["page_no"] = "3"
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                return params
            }
        }
        // Adding the request returns at once, and Volley delivers the response to the listeners on
        // the main thread after onCreateView has already returned the view.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    private fun setRecyclerViewData(dataBeans: List<SearchBookResponse.Datum>) {
        // An empty list shows only the empty layout and never attaches an adapter.
        if (dataBeans.isEmpty()) {
            CommonMethod.showEmpty(view.findViewById<LinearLayout>(R.id.empty_layout))
            return
        }
        val recycler_list = view.findViewById<RecyclerView>(R.id.recycler_view)
        CommonMethod.setRecyclerView(recycler_list, context)
        recycler_list.adapter = SearchBookAdapter(dataBeans)
    }

}
