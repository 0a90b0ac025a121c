/*
 * Builds the parent home dashboard as four grid lists. On view creation each RecyclerView gets a
 * grid layout manager and an adapter. The top grid is filled from dashboard data cached in the
 * AppData singleton when that data exists; otherwise callApi posts a Volley request and fills the
 * grid when the reply arrives. A successful reply is stored in AppData, so a later recreation of
 * this fragment reuses it without calling the server again. The other three grids get adapters
 * that take no server data.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.AboutSchoolAdapterP
import com.smart.school.parent.adaptersP.ImpActionAdapter
import com.smart.school.parent.adaptersP.QuickActionAdapterP
import com.smart.school.parent.adaptersP.TopGridAdapterP
import com.smart.school.parent.responsesP.DashboardTopResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton
import java.util.HashMap

@SuppressLint("ValidFragment")
class HomeP : Fragment() {
    /**
     * Holds the host activity, assigned in onViewCreated; callApi reads it with !!, so callApi may
     * only run after that assignment.
     */
    private var context: FragmentActivity? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.home_fragment_p, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context = activity
        // The top grid has two columns; the other three grids use three.
        var mGridLayoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.rv_top).layoutManager =
            mGridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_top).itemAnimator =
            DefaultItemAnimator()

        // The server is only called when nothing is cached. A reply with result true but no data
        // stores null, so the next view creation requests again.
        if (AppData.getInstance().dashboardTopResponse != null) {
            val data = AppData.getInstance().dashboardTopResponse!!
            requireView().findViewById<RecyclerView>(R.id.rv_top).adapter =
                TopGridAdapterP(data)
        } else {
            // This catch only sees exceptions thrown while building and queueing the request;
            // reply handling runs later in the listeners, outside this try.
            try {
                callApi()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        var mGridLayoutManager1 = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_quick_action).layoutManager =
            mGridLayoutManager1
        requireView().findViewById<RecyclerView>(R.id.rv_quick_action).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rv_quick_action).adapter =
            QuickActionAdapterP(activity)


        var mGridLayoutManager2 = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_1).layoutManager =
            mGridLayoutManager2
        requireView().findViewById<RecyclerView>(R.id.rv_1).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rv_1).adapter =
            activity?.let { ImpActionAdapter(it) }


        var mGridLayoutManager3 = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_about_school).layoutManager =
            mGridLayoutManager3
        requireView().findViewById<RecyclerView>(R.id.rv_about_school).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rv_about_school).adapter =
            AboutSchoolAdapterP()

        // With nested scrolling off, each grid does not take part in nested scrolling, and scroll
        // gestures are left to its parent.
        requireView().findViewById<RecyclerView>(R.id.rv_top).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rv_quick_action).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.rv_1).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rv_about_school).isNestedScrollingEnabled =
            false

    }

    private fun callApi() {

        // The base URL comes from the saved login preferences, and ConstantURL.APP_API is appended
        // to it to form the endpoint.
        val url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", url)
        // The dialog is shown before the request is queued, and both listeners dismiss it first,
        // so it closes on success and on failure.
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val postRequest: StringRequest =
            @SuppressLint("UseRequireInsteadOfGet")
            object : StringRequest(Request.Method.POST, url + ConstantURL.APP_API,
                Response.Listener<String?> { response ->
                    pd.dismiss()
                    Log.e("Response--", response)
                    val gson = Gson()
                    val obj = gson.fromJson(
                        response.toString(),
                        DashboardTopResponse::class.java
                    )
                    // If the reply has no result field, the listener throws here, after the dialog
                    // is dismissed and before anything is cached.
                    val result = obj.result ?: throw NullPointerException()

                    // When result is false, nothing is cached or shown and the user gets no
                    // message.
                    if (result) {
                        AppData.getInstance().dashboardTopResponse = obj.data
                        // view is null if the fragment's view was destroyed before the reply came;
                        // then only the cache is updated and the grid is filled from AppData next
                        // time.
                        view?.findViewById<RecyclerView>(R.id.rv_top)?.adapter =
                            obj.data?.let {
                                TopGridAdapterP(
                                    it
                                )
                            }
                    }
                }, Response.ErrorListener { error ->
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    // On a network or server error the top grid is left without an adapter.
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }) {
                // Volley calls this when it builds the form-encoded POST body, so every value is
                // read from LoginPreferences at send time.
                override fun getParams(): MutableMap<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["api_page"] = ConstantURL.INDEX
                    params["session_id"] =
                        LoginPreferences.getActiveInstance(context).sessionId
                    params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                    params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                    params["student_id"] = LoginPreferences.getActiveInstance(context).id
                    params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                    params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                    return params
                }
            }
        VolleySingleton.getInstance(context).addToRequestQueue(postRequest)

    }

}
