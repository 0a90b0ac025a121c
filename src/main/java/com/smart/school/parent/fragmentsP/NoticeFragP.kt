/*
 * Shows the notices for the logged-in student in a recycler list. onCreateView stores the activity
 * and starts one POST through the Volley singleton, with NoticeFragCallApiRequest supplying the
 * form. The response is parsed with Gson and handed to setList, which either shows the empty text
 * or wires up the recycler view with a NoticeAdapter.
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
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.NoticeAdapter
import com.smart.school.parent.responsesP.NoticeResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class NoticeFragP() : Fragment() {

    internal var context: FragmentActivity? = null
    internal lateinit var recycler_view: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.common_recycler_view, container, false)

        context = activity
        // The call starts before the view is returned, but Volley delivers the response later, by
        // which time getView returns this view.
        callApi()

        return view
    }

    private fun callApi() {
        val appBaseUrl = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", appBaseUrl)
        val pd = ProgressD.show(context, context!!.resources.getString(R.string.connecting), true)

        val request = NoticeFragCallApiRequest(this, appBaseUrl, pd, Request.Method.POST, appBaseUrl + ConstantURL.APP_API, Response.Listener { response ->
            pd?.dismiss()
            Log.e("Response--", response.toString())
            val json = Gson().fromJson<NoticeResponse>(response.toString(), NoticeResponse::class.java!!)!!
            // view is null if the fragment's view is gone by the time the response arrives, and
            // then the list is skipped; a null result throws instead.
            if (json.result!! && view != null) {
                setList(json.data!!)
            }
        }, Response.ErrorListener { error ->
            pd?.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        })
        VolleySingleton.getInstance(context)?.addToRequestQueue(request)
    }

    /**
     * Needs a non-null fragment view, which the caller checks first.
     */
    private fun setList(data: List<NoticeResponse.Datum>) {
        if (data.isEmpty()) {
            CommonMethod.showEmpty(view!!.findViewById(R.id.txt_empty))
            return
        }

        // recycler_view is assigned only here, so it stays uninitialised when the list is empty or
        // the call fails.
        recycler_view = view!!.findViewById(R.id.recycler_view)
        CommonMethod.setRecyclerView(recycler_view, context)
        recycler_view.adapter = NoticeAdapter(data, false)
    }
}
