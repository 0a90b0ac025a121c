/*
 * Builds the teacher home screen from three RecyclerViews: a horizontal strip filled by
 * HomeTopAdapter and two three-column grids filled by QuickActionAdapterT and AboutSchoolAdapterT.
 * onCreateView inflates the layout, stores the hosting activity in context, and then wires each
 * list in turn. callApi posts a class_subject_list request through the shared Volley queue, using
 * values from LoginPreferences and AppData, and shows the parsed result as a toast or an alert. It
 * reads context, so it depends on onCreateView having set that first.
 */
package com.smart.school.teacher.fragmentsT

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.adaptersT.AboutSchoolAdapterT
import com.smart.school.teacher.adaptersT.HomeTopAdapter
import com.smart.school.teacher.adaptersT.QuickActionAdapterT
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class HomeFragment : Fragment()
{
    private var home_top_rv: RecyclerView? = null
    private var quick_action_rv: RecyclerView? = null
    private var rv_about_school: RecyclerView? = null
    /**
     * Holds the hosting activity, assigned in onCreateView; callApi and both request listeners
     * read it, and callApi's context!! throws if it is still null.
     */
    internal var context: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val root = inflater.inflate(R.layout.home_fragment, container, false)
        context = activity

        home_top_rv = root.findViewById<RecyclerView>(R.id.rv_home_top)

        CommonMethod.setHorizontalRecyclerView(home_top_rv!!, context)
        home_top_rv!!.adapter = HomeTopAdapter()


        quick_action_rv = root.findViewById<RecyclerView>(R.id.rv_quick_action)
        // Three columns per row, so items fill left to right, three to a row; seven items would
        // take three rows laid out 3, 3 and 1.
        val mLayoutManager1 = GridLayoutManager(context, 3)
        quick_action_rv!!.layoutManager = mLayoutManager1
        quick_action_rv!!.itemAnimator = DefaultItemAnimator()
        quick_action_rv!!.adapter = QuickActionAdapterT()


        rv_about_school = root.findViewById<RecyclerView>(R.id.rv_about_s)
        val mLayoutManager2 = GridLayoutManager(context, 3)
        rv_about_school!!.layoutManager = mLayoutManager2
        rv_about_school!!.itemAnimator = DefaultItemAnimator()
        rv_about_school!!.adapter = AboutSchoolAdapterT()


        return root
    }

    /**
     * Shows a progress dialog, then queues a POST to the saved base URL; each listener dismisses
     * the dialog first, so it closes on both success and failure.
     */
    private fun callApi() {
        val url = LoginPreferences.getActiveInstance(context).basE_URL
        Log.e("URL---", url)
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting),true)
        val stringRequest = object : StringRequest(Request.Method.POST, url,
                Response.Listener<String> { response ->
                    pd.dismiss()
                    Log.e("Response--", response.toString())
                    val commonResponse = Gson().fromJson(response.toString(), CommonResponse::class.java)
                    // Gson leaves result null if the JSON has no such field, and result!! then
                    // throws; true shows the server message as a short toast, false shows it in an
                    // alert through CommonMethod.
                    if (commonResponse.result!!) {
                        Toast.makeText(context, commonResponse.message, Toast.LENGTH_SHORT).show()
                    } else {
                        CommonMethod.showAlert(commonResponse.message, context)
                    }

                },
                Response.ErrorListener { error ->
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }) {
            // Volley calls this to build the form body; classId and sectionId in AppData must
            // already be set, since !! throws on null, while the school, branch and session IDs
            // come from the saved login.
            protected override fun getParams(): Map<String, String> {
                Log.e("Class ID--", AppData.getInstance().classId)
                val params = HashMap<String, String>()
                params["api_page"] = "class_subject_list"
                params["class_id"] = AppData.getInstance().classId!!
                params["section_id"] = AppData.getInstance().sectionId!!
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                return params
            }
        }

        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }
}
