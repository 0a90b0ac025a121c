/*
 * Shows a parent the bus routes for the logged-in student and offers a button that opens live
 * tracking. When the view is created, the fragment stores the hosting activity as its context and
 * then posts a bus-route request built by BusRouteStringRequest, which reads login values through
 * this fragment's context. A progress dialog stays up until either listener dismisses it. A reply
 * whose result is true is parsed with Gson and handed to setList, which either fills the list or
 * shows the empty state.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.activityP.TrackLocationActivity2
import com.smart.school.parent.adaptersP.BusRouteAdapter
import com.smart.school.parent.responsesP.BusRouteResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class BusRouteP : Fragment() {
    internal lateinit var recycler_view: RecyclerView
    private var track_bus: Button? = null
    internal lateinit var view: View
    internal var context: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.bus_route, container, false)
        // The context must be set before callApi, because callApi forces it non-null with !! and
        // the request reads it again for its form parameters.
        context = activity
        callApi()
        return view
    }

    private fun callApi() {
        val app_base_url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", app_base_url)
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val stringRequest = BusRouteStringRequest(this, app_base_url, pd, Request.Method.POST, app_base_url
                + ConstantURL.APP_API, Response.Listener { response ->
            pd.dismiss()
            Log.e("Response--", response.toString())
            val gsonData = Gson().fromJson(response.toString(), BusRouteResponse::class.java)
            // When result is false nothing else happens: the dialog is already gone and the layout
            // stays as it was inflated.
            if (gsonData.result!!) {
                setList(gsonData.data!!)
            }
        }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(this@BusRouteP.context, "Server Error", Toast.LENGTH_SHORT).show()
        })
        // Volley sends the request later and delivers the reply to the listeners on the main
        // thread, so callApi returns before any data arrives.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    private fun setList(list: List<BusRouteResponse.Datum>) {
        // The button is looked up before the branch because both paths need it: the empty path
        // hides it and the filled path wires its click.
        track_bus = view.findViewById(R.id.track_bus)
        if (list.isEmpty()) {
            // No routes: show the empty state and hide the tracking button
            CommonMethod.showEmpty(view.findViewById(R.id.ll_empty))
            track_bus!!.visibility = View.GONE
            return
        }

        recycler_view = view.findViewById(R.id.recycler_view)
        CommonMethod.setRecyclerView(recycler_view, context)
        recycler_view.adapter = BusRouteAdapter(list)
        // The tracking screen is started without any route or student data in the intent.
        track_bus!!.setOnClickListener { startActivity(Intent(context, TrackLocationActivity2::class.java)) }
    }
}
