/*
 * Loads the parent's leave list and shows it in a shared recycler layout. onCreateView inflates
 * the layout, takes the hosting activity as context and then calls callApi, so context must be set
 * before callApi runs. callApi shows a progress dialog and posts a form request built from values
 * in LoginPreferences. The JSON reply is parsed with Gson, and a successful reply with data goes
 * to setList. An unsuccessful result is shown as an alert, and a network error gives a toast.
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
import com.smart.school.parent.adaptersP.ViewLeaveAdapter
import com.smart.school.parent.responsesP.ViewLeaveResponse as ViewLeaves
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class ViewLeavesP : Fragment() {

    /**
     * Inflated root, assigned in onCreateView before the request is sent, so setList can look up
     * its children when the reply arrives.
     */
    internal lateinit var view: View
    internal lateinit var recycler_view: RecyclerView
    /**
     * Null until onCreateView runs; callApi dereferences it with !!, so calling callApi earlier
     * would throw.
     */
    internal var context: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.common_recycler_view, container, false)
        context = activity

        callApi()

        return view
    }

    /**
     * An empty list shows the empty-state container and never touches the recycler. A non-empty
     * list gets a freshly configured recycler with a new adapter on every call.
     */
    private fun setList(data: List<ViewLeaves.Datum>) {
        if (data.isEmpty()) {
            val ll_listEmpty = view.findViewById(R.id.ll_listEmpty) as LinearLayout
            CommonMethod.showEmpty(ll_listEmpty)
        } else {

            // Assigned only in this branch, so after an empty list this lateinit field stays
            // uninitialized and reading it would throw.
            recycler_view = view.findViewById<View>(R.id.recycler_view) as RecyclerView
            CommonMethod.setRecyclerView(recycler_view, context)
            val viewLeaveAdapter = ViewLeaveAdapter(data)
            recycler_view.adapter = viewLeaveAdapter //set Adapter
        }
    }

    private fun callApi() {
        val url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", url)

        // The dialog is dismissed first thing in both the success and the error listener, so each
        // outcome closes it.
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)

        // Volley sends the map from getParams as the POST form body to the stored base URL joined
        // with the API path.
        val someRequest = object : StringRequest(Request.Method.POST, url + ConstantURL.APP_API,
            Response.Listener { response ->
                pd.dismiss()
                Log.e("Response--", response)
                // Malformed JSON is reported as a server error, after the dialog is already
                // dismissed.
                val viewLeaves = try {
                    Gson().fromJson(response.toString(), ViewLeaves::class.java)
                } catch (e: Exception) {
                    null
                }
                if (viewLeaves == null) {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                    return@Listener
                }

                // A response without a "result" key is treated as unsuccessful.
                if (viewLeaves.result == true) {
                    // A successful result with null data shows neither the list nor the empty
                    // view.
                    if (viewLeaves.data != null) {
                        setList(viewLeaves.data!!)
                    }
                } else {
                    CommonMethod.showAlert(viewLeaves.message, context)
                }
            },
            Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
            }) {
            // Volley calls this when it builds the request body, so every value is read from
            // LoginPreferences at send time rather than when the request object is created.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.VIEW_LEAVE
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId

                return params
            }
        }
        // The request is queued on the shared Volley queue, and Volley delivers both listeners on
        // the main thread.
        VolleySingleton.getInstance(context).addToRequestQueue(someRequest)
    }

}
