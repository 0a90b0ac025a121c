/*
 * Lets a teacher pick a class (and, in mark-attendance mode, a date and a sort order), then POSTs
 * a student-list request and, when it returns students, stores them in AppData and opens
 * UploadImage_MarkAttendance with the same mode. onCreateView binds the views, sets the defaults
 * and routes every tap to onClick. onClick opens the class dialog, the date picker or the sort
 * dialog, or validates the class and calls callApi. Selections reach the request through shared
 * state (AppData.instance, the static date view and the class label) rather than through
 * arguments, and getParams reads them only when Volley builds the body.
 */
package com.smart.school.teacher.fragmentsT

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.activityT.UploadImage_MarkAttendance
import com.smart.school.teacher.responsesT.StudentListResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * The screen mode is kept in the arguments. For mark-attendance it also shows a date and a
 * sort order, and submit loads the class's students before opening UploadImage_MarkAttendance.
 */
class StudentList() : Fragment(), View.OnClickListener {
    /**
     * Storing the mode in the arguments Bundle lets it survive recreation, because Android
     * restores a fragment through the no-arg constructor and keeps its arguments.
     */
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString(Constants.TYPE, type) }
    }

    /**
     * Read on every access, so it throws if the fragment was built without arguments or without a
     * TYPE entry.
     */
    private val type: String get() = requireArguments().getString(Constants.TYPE)!!
    internal lateinit var btn_submit: Button
    private lateinit var date_layout: LinearLayout
    private lateinit var order_by_layout: LinearLayout
    /**
     * Set to the hosting activity in onCreateView; the dialogs, toasts and request all use it, so
     * it is null until the view is created.
     */
    internal var context: Context? = null
    internal lateinit var class_name: TextView
    private lateinit var order_by: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.student_list, container, false)
        context = activity
        class_name = view.findViewById(R.id.class_name)
        date = view.findViewById(R.id.date)
        btn_submit = view.findViewById(R.id.btn_submit)
        date_layout = view.findViewById(R.id.date_layout)
        order_by_layout = view.findViewById(R.id.order_by_layout)

        order_by = view.findViewById(R.id.order_by)

        if (type == Constants.TYPE_MARK_ATTENDENCE) {
            date_layout.visibility = View.VISIBLE
            order_by_layout.visibility = View.VISIBLE
            // Resets the shared sort key to name order each time the view is built, so an earlier
            // choice does not carry into a new visit.
            AppData.instance.orderByNo = "student_full_name"

            val currentTime = Calendar.getInstance().time
            // The English locale keeps the three-letter month independent of the device language.
            // The same text, trimmed, is later sent as att_date.
            val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
            date.text = sdf.format(currentTime)
        } else {
            date_layout.visibility = View.GONE
            order_by_layout.visibility = View.GONE
        }
        // All four views share this fragment as their listener, and onClick tells them apart by
        // identity.
        btn_submit.setOnClickListener(this)
        class_name.setOnClickListener(this)
        date.setOnClickListener(this)
        order_by.setOnClickListener(this)
        return view
    }

    override fun onClick(v: View) {
        if (v === class_name) {
            CommonMethod.showClassDialog(context, class_name)
        }
        if (v === date) {
            CommonMethod.showDatePicker(context, date)
        }
        if (v === order_by) {
            showOrderByDialog()
        }
        if (v === btn_submit) {
            // Only the class label is checked. Trimming every character at or below a space means
            // a label of only blanks counts as empty.
            if (TextUtils.isEmpty(class_name.text.toString().trim { it <= ' ' })) {
                Toast.makeText(context, "Please Select Class", Toast.LENGTH_SHORT).show()
            } else {
                callApi(type)
            }
        }
    }

    companion object {
        /**
         * A single static view shared by every instance. Each onCreateView points it at the newest
         * view, and both the date picker and getParams read it from here.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var date: TextView
    }

    /**
     * Each of the three rows sets the visible label and the matching key in
     * AppData.instance.orderByNo (admission_no, roll_no or student_full_name), then closes the
     * dialog. getParams sends that key as order_by.
     */
    private fun showOrderByDialog() {
        val dialog = Dialog(context!!)
        dialog.setContentView(R.layout.order_by)
        dialog.setTitle("Title...")
        val admission_no_wise: LinearLayout = dialog.findViewById(R.id.admission_no_wise)
        val roll_no__wise: LinearLayout = dialog.findViewById(R.id.roll_no__wise)
        val name_wise: LinearLayout = dialog.findViewById(R.id.name_wise)
        admission_no_wise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                order_by.text = context!!.resources.getString(R.string.admission_no_wise)
                AppData.instance.orderByNo = "admission_no"
                dialog.dismiss()
            }
        })
        roll_no__wise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                order_by.text = context!!.resources.getString(R.string.roll_no_wise)
                AppData.instance.orderByNo = "roll_no"
                dialog.dismiss()
            }
        })
        name_wise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                order_by.text = context!!.resources.getString(R.string.student_name_wise)
                AppData.instance.orderByNo = "student_full_name"
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun callApi(type: String) {
        // Both the success and the error listener dismiss this dialog, so it stays up until Volley
        // answers.
        val pd = ProgressD.show(context, getString(R.string.connecting), true)
        val basE_URL = LoginPreferences.getActiveInstance(context).basE_URL
        Log.e("URL---", basE_URL)
        // Volley calls the overridden getParams when it builds the form-encoded POST body, not
        // when this object is created.
        val request: StringRequest = object : StringRequest(Request.Method.POST, basE_URL,
            object : Response.Listener<String> {
                override fun onResponse(response: String?) {
                    pd.dismiss()
                    Log.e("Response--", response)
                    val gson = Gson()
                    val studentListResponse = gson.fromJson(response.toString(), StudentListResponse::class.java)
                    // If result is true but the list is empty, only the progress dialog closes and
                    // no message appears.
                    if (studentListResponse.result!!) {
                        if (studentListResponse.data!!.size != 0) {
                            // The list goes to the AppData singleton, not into the intent, so the
                            // next activity reads it from there.
                            AppData.instance.studentList = studentListResponse.data
                            startActivity(
                                Intent(
                                    context,
                                    UploadImage_MarkAttendance::class.java
                                ).putExtra("TYPE", type)
                            )
                        }
                    } else {
                        // When result is false, the server's own message is shown.
                        CommonMethod.showAlert(studentListResponse.message, context)
                    }
                }
            },
            object : Response.ErrorListener {
                // Covers network failures and error HTTP status codes alike, with one generic
                // toast.
                override fun onErrorResponse(error: VolleyError?) {
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                Log.e("Class ID--", AppData.instance.classId)
                Log.e("session ID--", LoginPreferences.getActiveInstance(context).sessionId)
                Log.e("school ID--", LoginPreferences.getActiveInstance(context).schoolId)
                Log.e("branch ID--", LoginPreferences.getActiveInstance(context).branchId)
                val params: MutableMap<String, String> = HashMap()
                // The server uses api_page to choose the operation behind the single base URL.
                params["api_page"] = "student_list"
                params["class_id"] = AppData.instance.classId!!
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                // Only mark-attendance adds a sort order and a date. Other modes send just the
                // class and login identifiers.
                if (type == Constants.TYPE_MARK_ATTENDENCE) {
                    params["order_by"] = AppData.instance.orderByNo!!
                    params["att_date"] = date.text.toString().trim { it <= ' ' }
                }
                return params
            }
        }
        // Queues the request and returns at once. Volley delivers the response to the main thread,
        // where the listeners above touch views.
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }
}
