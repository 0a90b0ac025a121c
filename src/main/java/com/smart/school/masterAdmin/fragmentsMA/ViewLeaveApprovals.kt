/*
 * Lists leave requests for the master admin to approve. The request is queued from onCreateView,
 * before the view is returned. Volley delivers the reply later on the main thread, by which point
 * the fragment's view is set, and setList fills the recycler with LeaveApprovalAdapter or shows
 * the empty layout. A false result flag shows the server's message in an alert instead. Only the
 * shared admin params and an api_page value are sent, with no class filter.
 */
package com.smart.school.masterAdmin.fragmentsMA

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
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.masterAdmin.adaptersMA.LeaveApprovalAdapter
import com.smart.school.parent.responsesP.ViewLeaveResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class ViewLeaveApprovals : Fragment() {
    private var classId: String? = null
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Assigned only in the non-empty branch of setList; reading it before such a reply would
     * throw, as it is lateinit.
     */
    internal lateinit var recycler_view : RecyclerView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.common_recycler_view, container, false)
        // Set before viewLeaveApprovals, which dereferences it with !! to show the progress
        // dialog.
        fragmentActivity=activity
        viewLeaveApprovals()

        return view

    }

    /*Webservice For ViewLeaveApprovals */
    private fun viewLeaveApprovals() {
        val BaseURL = LoginPreferences.getActiveInstance(fragmentActivity).basE_URL
        Log.e("URL---",BaseURL)
        // Both listeners dismiss this dialog, so it stays up until the server answers or Volley
        // reports an error.
        val pd = ProgressD.show(fragmentActivity, fragmentActivity!!.resources.getString(R.string.connecting), true)
        val stringRequest = object : StringRequest(Method.POST, BaseURL,
            Response.Listener { response ->
                pd.dismiss()
                Log.e("Response--", response.toString())
                val getData = Gson().fromJson(response.toString(), ViewLeaveResponse::class.java)
                if (getData.result!!) {
                    // A true result with null data leaves the screen blank, with neither the list
                    // nor the empty layout shown.
                    if(getData.data!=null)
                    setList(getData.data!!)
                }
                else{
                    // Reached only when result is false; a null result throws on the !! above
                    // instead.
                    CommonMethod.showAlert(getData.message,fragmentActivity)
                }
            }, Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(fragmentActivity, "Server Error", Toast.LENGTH_SHORT).show()
            }) {

            override fun getParams(): Map<String, String> {
                // toMutableMap builds a new map, so adding api_page does not change the map
                // MasterAdminParams returned.
                val map = CommonMethod.MasterAdminParams(fragmentActivity!!).toMutableMap()
                map["api_page"] = ConstantURL.VIEW_LEAVE
                return map
            }
        }
        VolleySingleton.getInstance(fragmentActivity).addToRequestQueue(stringRequest)
    }

    /**
     * Called from the response callback, so it returns if the fragment view is gone. An empty
     * list shows the empty layout instead of the recycler.
     */
    private fun setList(data: List<ViewLeaveResponse.Datum>) {
        val root = view ?: return
        if (data!!.isEmpty()){
            val empty_layout : LinearLayout =root.findViewById(R.id.empty_layout)
            CommonMethod.showEmpty(empty_layout)
        }
        else{

            recycler_view = root.findViewById(R.id.recycler_view)
            CommonMethod.setRecyclerView(recycler_view,fragmentActivity)
            // Attached after setRecyclerView has applied its setup to the same view.
            recycler_view.adapter = LeaveApprovalAdapter(data)
        }
    }
}
