/*
 * Lists either the student's classmates or teachers, chosen by a type string passed through the
 * constructor into the arguments. onCreate copies that argument into a shared companion field, and
 * onCreateView sets up the recycler view and sends one POST through the Volley singleton. The
 * matching request class supplies the form, the response listener parses the JSON with Gson and
 * installs an adapter or shows the empty text, and the error listener shows a toast. A progress
 * dialog stays up from the call until either listener runs.
 */
package com.smart.school.parent.fragmentsP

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
import com.smart.school.parent.adaptersP.MyClassMatesAdapter
import com.smart.school.parent.adaptersP.MyTeacherAdapter
import com.smart.school.parent.responsesP.MyClassMateResponse
import com.smart.school.parent.responsesP.MyTeacherResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

/**
 * The list type is kept in the arguments, so the system can re-create the fragment.
 */
class MyClassmatesP() : Fragment() {
    /**
     * Used when the screen is opened; the system uses the no-arg primary constructor on
     * re-creation, and the arguments bundle survives it.
     */
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString(Constants.TYPE, type) }
    }

    companion object {
        /**
         * This is shared by every instance. Each onCreate overwrites it, so all instances read the
         * type of the one created most recently.
         */
        lateinit var type:String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments, and the !! throws if the TYPE
        // key is absent.
        Companion.type = requireArguments().getString(Constants.TYPE)!!
    }

    /**
     * Set from activity in onCreateView; the request classes read it to look up the login
     * preferences.
     */
    internal var context: FragmentActivity? = null
    internal lateinit var recycler_view: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.common_recycler_view, container, false)

        context = activity
        recycler_view = view!!.findViewById(R.id.recycler_view)
        CommonMethod.setRecyclerView(recycler_view, context)

        // The same screen lists either classmates or teachers
        if (type == Constants.TYPE_MY_CLASSMATES) {
            // Any type other than TYPE_MY_CLASSMATES, including the teacher type, takes the
            // teachers path.
            callApi()
        } else {
            callApiTeacher()
        }

        return view
    }

    private fun callApi() {
        val appBaseUrl = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", appBaseUrl)
        val pd = ProgressD.show(context, context!!.resources.getString(R.string.connecting), true)

        // The body is built later by MyClassmatesCallApiRequest.getParams, and both listeners run
        // after onCreateView has returned.
        val request = MyClassmatesCallApiRequest(this, appBaseUrl, pd, Request.Method.POST, appBaseUrl + ConstantURL.APP_API, Response.Listener { response ->
            pd?.dismiss()
            Log.e("Response--", response.toString())
            val json = Gson().fromJson<MyClassMateResponse>(response.toString(), MyClassMateResponse::class.java!!)!!
            // A false result leaves the list blank with no message; a missing result or data field
            // throws here.
            if (json.result!!) {
                if (json.data!!.isNotEmpty()) {
                    recycler_view.adapter = MyClassMatesAdapter(json.data!!)

                } else {
                    // view is null if the fragment's view was destroyed before the response came,
                    // and in that case no empty message is shown.
                    view?.let { CommonMethod.showEmpty(it.findViewById(R.id.txt_empty)) }
                }
            }
        }, Response.ErrorListener { error ->
            pd?.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, Constants.SERVER_ERROR, Toast.LENGTH_SHORT).show()
        })
        VolleySingleton.getInstance(context)?.addToRequestQueue(request)
    }

    private fun callApiTeacher() {
        val appBaseUrl = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", appBaseUrl)
        val pd = ProgressD.show(context, context!!.resources.getString(R.string.connecting), true)

        val request = MyClassmatesCallApiTeacherRequest(this, appBaseUrl, pd, Request.Method.POST, appBaseUrl + ConstantURL.APP_API, Response.Listener { response ->
            pd?.dismiss()
            Log.e("Response--", response.toString())
            val json = Gson().fromJson<MyTeacherResponse>(response.toString(), MyTeacherResponse::class.java!!)!!
            if (json.result!!) {
                if (json.data!!.size != 0) {
                    // Same flow as callApi, except that the adapter also gets the teacher type
                    // constant.
                    recycler_view.adapter = MyTeacherAdapter(json.data!!, Constants.TYPE_MY_TEACHER)
                } else {
                    view?.let { CommonMethod.showEmpty(it.findViewById(R.id.txt_empty)) }
                }
            }
        }, Response.ErrorListener { error ->
            pd?.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, Constants.SERVER_ERROR, Toast.LENGTH_SHORT).show()
        })
        VolleySingleton.getInstance(context)?.addToRequestQueue(request)
    }
}
