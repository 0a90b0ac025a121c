/*
 * Shows one day's timetable: it posts a request for the logged-in student's class, section and the
 * given day name, then lists the returned entries or shows an empty state. onCreateView keeps the
 * hosting activity and starts the request right away. The Volley success listener parses the JSON
 * with Gson and writes the first class-teacher pair into the parent tab fragment's shared label.
 * It then passes the entries to setList, which fills the RecyclerView only if this fragment's view
 * still exists.
 */
package com.smart.school.parent.fragmentsP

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
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.parent.adaptersP.TimeTableAdapter
import com.smart.school.parent.responsesP.TimeTableTabResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

class TimeTableFragP() : Fragment() {
    /**
     * The day goes into the arguments bundle, so a copy that the framework recreates through the
     * no-argument constructor still finds it through the day_name getter.
     */
    constructor(day_name: String) : this() {
        arguments = Bundle().apply { putString("day_name", day_name) }
    }

    /**
     * Read from the arguments on each access; it throws if the arguments or the key are absent.
     */
    private val day_name: String get() = requireArguments().getString("day_name")!!
    private var context: FragmentActivity?= null
    internal lateinit var recycler_view:RecyclerView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.timetable_fragment, container, false)

        // Kept here because callApi, both listeners and setList all use this activity reference.
        context=activity
        callApi()
        return view
    }

    private fun callApi() {
        val baseurl=LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--",baseurl)
        // The dialog opens before the request is queued, and both the success and error listeners
        // dismiss it.
        val pd=ProgressD.show(context!!, context!!.resources.getString(R.string.connecting),true)
        val stringRequest=object : StringRequest(Request.Method.POST, baseurl+ ConstantURL.APP_API,object : Response.Listener<String> {
            override fun onResponse(response: String?) {
                pd.dismiss()
                Log.e("Response--",response)
                val timeTableResponse= Gson().fromJson(response.toString(),TimeTableTabResponse::class.java)
                if(timeTableResponse.result!!){
                    if(timeTableResponse.classTeacher!!.isNotEmpty()){
                        // The label is static and shared by every day page, so the last response
                        // to arrive sets the header, in the format "key : value".
                        TimeTableTabFragment.teacherName.text=String.format("%s : %s",timeTableResponse.classTeacher!![0].key,timeTableResponse.classTeacher!![0].value)
                    }
                    val timeTableList=timeTableResponse.timeTable!!
                    setList(timeTableList.toMutableList())
                }
            }
        },object : Response.ErrorListener{
            override fun onErrorResponse(error: VolleyError?) {
                pd.dismiss()
                Log.e("error--",error.toString())
                Toast.makeText(context,"Server Error",Toast.LENGTH_SHORT).show()
            }
        }){
            // Volley calls this when it builds the POST body, so the values are read from the
            // stored login at send time, together with the day name of this page.
            override fun getParams(): MutableMap<String, String> {
                Log.e("DayName--",day_name)
                val jsonObject=HashMap<String,String>()
                val login=LoginPreferences.getActiveInstance(context)
                jsonObject["api_page"]=ConstantURL.TIME_TABLE
                jsonObject["session_id"]=login.sessionId
                jsonObject["school_id"]=login.schoolId
                jsonObject["branch_id"]=login.branchId
                jsonObject["student_id"]=login.id
                jsonObject["class_id"]=login.classId
                jsonObject["section_id"]=login.sectionId
                jsonObject["day_name"]=day_name
                return jsonObject
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)

    }

    private fun setList(timeTableList: MutableList<TimeTableTabResponse.TimeTable>) {
        // The response can arrive after the view is destroyed; returning early keeps findViewById
        // off a missing layout.
        val root = view ?: return
        // An empty list only shows the empty layout, and the RecyclerView is never set up.
        if(timeTableList.isEmpty()){
            val rl_empty =root.findViewById<LinearLayout>(R.id.rl_empty)
            CommonMethod.showEmpty(rl_empty)
        }else{
            recycler_view=root.findViewById(R.id.recycler_view)
            CommonMethod.setRecyclerView(recycler_view,context)
            recycler_view.adapter=TimeTableAdapter(timeTableList)
        }
    }
}
