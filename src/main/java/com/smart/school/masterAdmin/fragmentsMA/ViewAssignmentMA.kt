/*
 * Shows the assignments for the classes chosen in the master admin class list. Once the view
 * exists, it joins the chosen class ids from the shared ClassCheckList.classlist and
 * CheckStudentAdapter.isCheckAll into one string. It then posts a single Volley request to the
 * stored base URL. The reply is parsed with Gson, and when its result flag is true the list goes
 * to setList, which shows the empty layout or a RecyclerView with SubjectsAdapter. The ids must be
 * joined before the request is queued, since getParams reads classId when Volley sends it.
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
import com.smart.school.masterAdmin.adaptersMA.CheckStudentAdapter
import com.smart.school.parent.adaptersP.SubjectsAdapter
import com.smart.school.parent.responsesP.AssignmentResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

@SuppressLint("ValidFragment")
class ViewAssignmentMA : Fragment() {
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Starts null and is filled only by getselectedClass; if no class is chosen and isCheckAll is
     * false it stays null, and getParams then sends the text null as class_id.
     */
    private var classId: String? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.common_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field so the Volley listeners and getParams can still reach the activity after
        // this method returns.
        fragmentActivity = activity
        // Must run before viewAssignment so classId is complete when the request body is built.
        getselectedClass()
        viewAssignment()
    }

    /**
     * Puts each chosen id in front of the current string, so ids come out in reverse list order
     * and the first one joins onto the null start: checked ids 3 then 5 give "3,null", then
     * "5,3,null". With isCheckAll set, every entry counts whatever its isChecked flag.
     */
    private fun getselectedClass() {
        for (i in ClassCheckList.classlist.indices) {
            if (CheckStudentAdapter.isCheckAll) {
                classId = ClassCheckList.classlist[i].id + "," + classId

            } else {
                if (ClassCheckList.classlist[i].isChecked) {
                    classId = ClassCheckList.classlist[i].id + "," + classId

                }
            }

        }
    }

    private fun viewAssignment() {
        // The request goes to the base URL itself; the api_page param picks which server call
        // runs.
        val BaseURL = LoginPreferences.getActiveInstance(fragmentActivity).basE_URL
        Log.e("URL---",BaseURL)
        // Both the success and error listeners dismiss this dialog, so it stays up until the
        // server answers or Volley reports an error.
        val pd = ProgressD.show(fragmentActivity, fragmentActivity!!.resources.getString(R.string.connecting), true)
        val stringRequest = object : StringRequest(Method.POST, BaseURL,
            Response.Listener { response ->
                pd.dismiss()
                Log.e("Response--", response.toString())
                val getData = Gson().fromJson(response.toString(), AssignmentResponse::class.java)
                // When result is false the dialog is gone and nothing else is shown; a null result
                // or null data throws here.
                if (getData.result!!) {
                    setList(getData.data!!)
                }
            }, Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(fragmentActivity, "Server Error", Toast.LENGTH_SHORT).show()
            }) {

            // Volley calls this when it builds the POST body, so it reads classId as it is at send
            // time; api_page and class_id are set after the shared admin params and replace any
            // same keys.
            override fun getParams(): Map<String, String> {
                Log.e("Class Id--",classId)
                val map = CommonMethod.MasterAdminParams(fragmentActivity!!).toMutableMap()
                map["api_page"] = ConstantURL.ASSIGNMENT
                map["class_id"] = classId.toString()
                return map
            }
        }
        VolleySingleton.getInstance(fragmentActivity).addToRequestQueue(stringRequest)
    }


    /**
     * Runs from the Volley callback, so it returns if the fragment view is gone when the response
     * arrives.
     */
    private fun setList(getData: List<AssignmentResponse.Datum>) {
        val root = view ?: return
        if (getData.isEmpty()) {
            val empty_layout: LinearLayout = root.findViewById(R.id.empty_layout)
            CommonMethod.showEmpty(empty_layout)
        } else {
            var recycler_view: RecyclerView = root.findViewById(R.id.recycler_view)
            CommonMethod.setRecyclerView(recycler_view, fragmentActivity)
            recycler_view = root.findViewById<View>(R.id.recycler_view) as RecyclerView
            recycler_view.adapter = SubjectsAdapter(getData)
        }
    }

}
