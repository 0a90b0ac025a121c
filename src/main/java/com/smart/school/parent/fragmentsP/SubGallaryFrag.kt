/*
 * Loads gallery items (api_page GALLERY, page_no "3") and shows them in a three-column grid,
 * naming the host screen after the first item. onCreateView captures the activity and calls
 * callApi. The Volley success listener parses GalleryResponse and passes non-null data to
 * setGallaryList, and that method handles the empty case itself. A false result shows the server's
 * message, and a network error shows a toast. setGallaryList writes to
 * ImportantLinksP.baseactivty, so that activity's static field must already be set when a response
 * with rows arrives.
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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.activityP.ImportantLinksP
import com.smart.school.parent.adaptersP.SubGallaryAdapter
import com.smart.school.parent.responsesP.GalleryResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class SubGallaryFrag : Fragment() {
/**
 * Assigned in setGallaryList only when the list has at least one entry.
 */
internal lateinit var recycler_view: RecyclerView
    /**
     * Host activity captured in onCreateView and used by the dialog, the preferences and the
     * queue.
     */
    private var context: FragmentActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.common_recycler_view, container, false)

        context = activity

        callApi()
        return view
    }

    private fun callApi() {
        val url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--",url)
        // Unlike the other two fragments, the URL is read before the dialog appears; the dialog is
        // still shown before the request is queued.
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val request = object : StringRequest(Request.Method.POST, url + ConstantURL.APP_API,
                object : Response.Listener<String> {
                    override fun onResponse(response: String) {
                        pd.dismiss()
                        Log.e("Response--", response)
                        val resp = Gson().fromJson(response.toString(), GalleryResponse::class.java)
                        when {
                            resp.result!! -> when {
                               // This inner when has no else branch, so a true result with null
                               // data leaves the screen unchanged and shows no placeholder.
                               resp.data != null -> setGallaryList(resp.data!!)
                            }
                            else -> CommonMethod.showAlert(resp.message, context)
                        }
                    }
                },
                object : Response.ErrorListener {
                    // Dismisses the dialog and shows a toast; ll_empty stays hidden.
                    override fun onErrorResponse(error: VolleyError) {
                        pd.dismiss()
                        Log.e("error--", error.toString())
                        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                    }

                }) {
            // Same identity fields as the study-material fragments, but api_page is GALLERY and
            // page_no is "3".
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.GALLERY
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
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }

    private fun setGallaryList(list: List<GalleryResponse.Datum?>) {
        // Returns without any UI change if the fragment's view has been destroyed before the
        // response.
        val root = view ?: return
        // The empty check lives here rather than in the listener; an empty list shows ll_empty and
        // also skips the title update below.
        if(list.isEmpty()){
            CommonMethod.showEmpty(root.findViewById<LinearLayout>(R.id.ll_empty))
            return
        }
        // The title comes from the first raw entry before nulls are filtered, so it reflects
        // list[0] and not the first item the adapter displays.
        ImportantLinksP.baseactivty.title = list[0]!!.mediaName
        recycler_view = root.findViewById(R.id.recycler_view)
        // Three columns per row; for example, seven items give rows of 3, 3 and 1.
        val manager = GridLayoutManager(context, 3)
        recycler_view.layoutManager = manager
        recycler_view.itemAnimator = DefaultItemAnimator()
        // Null entries are removed, so the adapter can count fewer items than the server returned.
        recycler_view.adapter = SubGallaryAdapter(list.filterNotNull())
    }
}
