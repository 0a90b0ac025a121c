/*
 * The tap handler and callApi share state through AppData: classId is written before the request
 * and read again inside getParams when Volley builds the body. callApi posts to the base URL from
 * LoginPreferences with the school, branch and session ids. The reply then leads to one of three
 * outcomes: the next screen opens, an alert shows the server message, or a toast reports a network
 * failure.
 */
package com.smart.school.teacher.adaptersT

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.activityT.UploadImage_MarkAttendance
import com.smart.school.teacher.responsesT.LoginResponse
import com.smart.school.teacher.responsesT.StudentListResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

/**
 * One row per class of the school. A tap makes the class current (AppData.instance.classId), loads
 * its students the way StudentList does and opens them in UploadImage_MarkAttendance, whose mode
 * is AppData.instance.from (Student List or Upload Student Photo).
 */
class ClassAdapter(private val list: MutableList<LoginResponse.ClassVal>) :
    RecyclerView.Adapter<ClassAdapter.ViewHolder>() {

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.subject_list_adapter, parent, false)
        // Saved for callApi, which needs a context for the dialog, the preferences, the queue and
        // the next activity.
        context = view.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.subject.text = list[position].className
    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var subject: TextView = view.findViewById(R.id.subject)

        init {
            itemView.setOnClickListener {
                // Set before the request, because getParams reads classId from AppData instead of
                // taking it as an argument.
                AppData.instance.classId = list[adapterPosition].id
                callApi(AppData.instance.from)
            }
        }
    }

    private fun callApi(type: String) {
        val ctx = context!!
        // The dialog is closed at the start of both the success listener and the error listener.
        val pd = ProgressD.show(ctx, ctx.resources.getString(R.string.connecting), true)
        val basE_URL = LoginPreferences.getActiveInstance(ctx).basE_URL
        Log.e("URL---", basE_URL)
        val request: StringRequest = object : StringRequest(Request.Method.POST, basE_URL,
            Response.Listener<String> { response ->
                pd.dismiss()
                Log.e("Response--", response.toString())
                val studentListResponse = Gson().fromJson(response.toString(), StudentListResponse::class.java)
                // As in StudentList: a successful but empty list opens nothing.
                if (studentListResponse.result!!) {
                    if (studentListResponse.data!!.size != 0) {
                        // The list is handed over through AppData, not the intent, so the next
                        // screen has to read it from there.
                        AppData.instance.studentList = studentListResponse.data
                        ctx.startActivity(
                            Intent(ctx, UploadImage_MarkAttendance::class.java).putExtra("TYPE", type)
                        )
                    }
                } else {
                    // A false result shows the server's message in an alert and leaves the user on
                    // this list.
                    CommonMethod.showAlert(studentListResponse.message, ctx)
                }
            },
            Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(ctx, "Server Error", Toast.LENGTH_SHORT).show()
            }) {
            // Volley calls getParams when it builds the request body, after the request is queued.
            // The values are therefore read at send time, not when callApi runs.
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                // api_page names the action within the single base URL.
                params["api_page"] = "student_list"
                params["class_id"] = AppData.instance.classId!!
                params["school_id"] = LoginPreferences.getActiveInstance(ctx).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(ctx).branchId
                params["session_id"] = LoginPreferences.getActiveInstance(ctx).sessionId
                return params
            }
        }
        // The request goes on the app-wide queue. The call returns at once, and the listeners run
        // later on the main thread.
        VolleySingleton.getInstance(ctx).addToRequestQueue(request)
    }
}
