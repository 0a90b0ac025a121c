/*
 * Fetches the student's achievements from the server and lists them with AchievementAdapter.
 * onCreateView inflates the layout and starts callApi, which posts the MY_ACHIEVEMENTS request
 * with session, school, branch, student, class and section ids from LoginPreferences. Gson parses
 * the reply: a non-empty list goes to setList and an empty one shows the empty layout. A false
 * result shows the server's message in an alert, and a network error shows a toast. In every case
 * the activity stays open.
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
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.AchievementAdapter
import com.smart.school.parent.responsesP.AchievementResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton
import java.util.HashMap

@SuppressLint("ValidFragment")
class AchievementsFragP : Fragment() {
    /**
     * Set from activity before callApi runs, because callApi dereferences it with !! to build the
     * dialog text.
     */
    private var context: FragmentActivity? = null
    internal lateinit var recycler_view: RecyclerView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.common_recycler_view, container, false)

        context = activity
        // The request starts before the view is returned, but Volley delivers the reply later,
        // after onCreateView has finished.
        callApi()
        return view
    }

    private fun callApi() {

        // This per-user base URL is combined with ConstantURL.APP_API to form the request address.
        val URL = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", URL)

        val pd = ProgressD.show(
            context,
            context!!.resources.getString(R.string.connecting),
            true
        )
        val strReq = object : StringRequest(Request.Method.POST, URL + ConstantURL.APP_API,
            Response.Listener { response ->
                pd.dismiss()
                Log.e("Response--", response.toString())
                val gson = Gson()
                val mCommonResponse =
                    gson.fromJson(response.toString(), AchievementResponse::class.java)
                // A null result or a null data list throws inside the listener instead of being
                // treated as an empty result.
                if ((mCommonResponse.result
                            ?: throw NullPointerException())
                ) {
                    if ((mCommonResponse.data
                                ?: throw NullPointerException()).isNotEmpty()) {
                        setList(mCommonResponse.data)
                    } else {
                        // Relies on the fragment's view still existing, and throws if it is gone
                        // when the reply arrives.
                        CommonMethod.showEmpty(
                            view?.findViewById(R.id.empty_layout) ?: throw NullPointerException()
                        )
                    }
                } else {
                    // A false result keeps the user on this screen and shows the server's message
                    // in an alert.
                    CommonMethod.showAlert(mCommonResponse.message, context)
                }
            }, Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
            }) {
            // Volley calls this when it builds the form body, and each field re-reads the active
            // LoginPreferences instance.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()

                params["api_page"] = ConstantURL.MY_ACHIEVEMENTS
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId

                return params
            }
        }

        VolleySingleton.getInstance(context).addToRequestQueue(strReq)

    }
    /**
     * The local view shadows the fragment's view, and returning early drops the list without a
     * message if the view is gone.
     */
    private fun setList(data: List<AchievementResponse.Datum>?) {
        val view = view ?: return

        recycler_view = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        CommonMethod.setRecyclerView(recycler_view!!, context)
        // The listener only calls setList after checking that data is non-null, so from that path
        // the adapter is always set.
        recycler_view!!.adapter = (if (data != null) AchievementAdapter(data) else null)
    }
}
