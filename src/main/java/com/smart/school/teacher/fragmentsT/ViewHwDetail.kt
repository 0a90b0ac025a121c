/*
 * Shows homework entries in a RecyclerView, taking the list from one of two sources. When
 * AppData.from equals TYPE_PARENT, it posts a request for the student's homework on the date
 * argument, using identifiers stored in LoginPreferences. Otherwise it shows the list that
 * ViewHomeworkT left in AppData.hwDetail. Both paths end in setList, which either shows the empty
 * layout or binds a ViewHWAdapter.
 */
package com.smart.school.teacher.fragmentsT

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.adaptersT.ViewHWAdapter
import com.smart.school.teacher.responsesT.ViewHwResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.util.HashMap

/**
 * The date is kept in the arguments, so the system can re-create the fragment.
 */
class ViewHwDetail() : Fragment() {
    /**
     * Only this constructor sets the date. A fragment built with the no-argument constructor and
     * given no arguments makes the date getter throw.
     */
    constructor(date: String) : this() {
        arguments = Bundle().apply { putString("date", date) }
    }

    /**
     * Read on each access: requireArguments throws when no Bundle was set, and the !! throws when
     * the Bundle has no date key.
     */
    val date: String get() = requireArguments().getString("date")!!

    private var context: FragmentActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.common_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context = activity

        // from is lateinit, so it must be assigned here before anything reads it; an earlier read
        // would throw.
        from = AppData.getInstance().from

        // The parent path fetches by the date argument. Any other value reuses the stored list,
        // and a null hwDetail throws.
        if (from == Constants.TYPE_PARENT)
            callApi()
        else
            setList(AppData.getInstance().hwDetail ?: throw NullPointerException())
    }

    lateinit var from: String

    private fun setList(list: List<ViewHwResponse.Datum>) {
        // Does nothing once the view is gone, as happens when a reply arrives after the view was
        // destroyed.
        val root = view ?: return

        if (list.isEmpty())
            CommonMethod.showEmpty(root.findViewById<LinearLayout>(R.id.empty_layout))

        else {

            CommonMethod.setRecyclerView(root.findViewById<RecyclerView>(R.id.recycler_view), context)

            root.findViewById<RecyclerView>(R.id.recycler_view).adapter = ViewHWAdapter(list)
        }
    }


    private fun callApi() {

        // Unlike ViewHomeworkT, this screen sends the request to userBaseUrl with
        // ConstantURL.APP_API appended.
        val url: String? = LoginPreferences.getActiveInstance(context).userBaseUrl

        Log.e("URL--", url)

        val pd = ProgressD.show(context, getString(R.string.connecting), true)

        // Request a string response from the provided URL.
        val jsonRequest: StringRequest = object : StringRequest(
            Method.POST, url + ConstantURL.APP_API,
            Response.Listener { response ->

                pd.dismiss()

                Log.e("Response--", response)
                val gson = Gson()
                val lr: ViewHwResponse = gson.fromJson(response.toString(), ViewHwResponse::class.java)

                if (lr.result!!) {

                    // An empty list here shows an alert, not the empty layout that setList would
                    // show.
                    if (!lr.data!!.isEmpty())
                        setList(lr.data ?: throw NullPointerException())

                    else
                        CommonMethod.showAlert("Homework Not Available", context)


                } else
                    CommonMethod.showAlert(lr.message, context)

            }, Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                CommonMethod.showAlert(Constants.SERVER_ERROR, context)

            }) {

            // Every identifier except the date is read from LoginPreferences while Volley builds
            // the body; student_id takes the stored id.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()

                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                params["api_page"] = ConstantURL.HOME_WORK
                params["date"] = date
                return params
            }
        }

        VolleySingleton.getInstance(context).addToRequestQueue(jsonRequest)

    }

}
