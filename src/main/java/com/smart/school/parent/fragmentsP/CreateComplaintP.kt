/*
 * Lets a parent file a complaint against a teacher. When the view is created it posts a request
 * for the teacher list, puts the first teacher's name in the teacher field and keeps the list for
 * the picker dialog, which also receives that field. The submit button runs validation, and only
 * when subject, description and teacher are all non-blank does it send a second POST carrying the
 * trimmed text plus identifiers read from LoginPreferences. Both requests go through the shared
 * Volley queue and keep a progress dialog up until their response or error callback runs.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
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
import com.smart.school.parent.adaptersP.MyTeacherAdapter
import com.smart.school.parent.responsesP.MyTeacherResponse
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import kotlinx.android.synthetic.main.create_complaint.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("ValidFragment")
class CreateComplaintP : Fragment() {
    internal lateinit var view: View

    /**
     * Stays null until the teacher request succeeds with non-empty data; while null the picker
     * dialog opens with no adapter and shows an empty list.
     */
    private var teacherList: List<MyTeacherResponse.Datum>? = null
    /**
     * Host activity, assigned in onViewCreated; the requests and the dialog dereference it with
     * !!, so they throw if they run before it is set.
     */
    private var context: FragmentActivity? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

// Defines the xml file for the fragment
        return inflater.inflate(R.layout.create_complaint, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before callApiTeacher below, which uses context for the progress dialog
        // and the preferences.
        context = activity

        setCurrentDate()
        onclicks()
        callApiTeacher()
    }

    /**
     * Checks subject, then description, then teacher, and stops at the first blank one; values are
     * trimmed first, so whitespace-only input counts as blank. The teacher field is a tap target,
     * so its failure shows an alert rather than a field error.
     */
    private fun validate() {

        var strsubject = et_subject.text.toString()
        var descr = et_description.text.toString()
        var teaher = complaint_to_name.text.toString()

        if (TextUtils.isEmpty(strsubject.trim())) {
            et_subject.requestFocus()
            et_subject.error = getString(R.string.field_required)
        } else if (TextUtils.isEmpty(descr.trim())) {
            et_description.requestFocus()
            et_description.error = getString(R.string.field_required)
        } else if (TextUtils.isEmpty(teaher.trim())) {
            CommonMethod.showAlert("Plese Select Teacher", context)
        } else {

            // Reached only when all three checks pass.
            callApi()
        }

    }

    private fun onclicks() {

        // Tapping the teacher name opens the picker instead of allowing typing.
        complaint_to_name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showSubjectDialog()

            }
        })

        btn_submit_complaint.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validate()

            }
        })


    }
    /**
     * Posts api_page TEACHERS with the session, school, branch, student, class and section ids
     * from the stored login. On a true result with at least one teacher it preselects the first
     * and stores the list; a false result or empty data leaves the field and list untouched, and a
     * network error only shows a toast.
     */
    private fun callApiTeacher() {
        val URL = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", URL)
        val pd = ProgressD.show(context, context!!.getResources().getString(R.string.connecting), true)
        val stringRequest = object : StringRequest(Request.Method.POST, URL + ConstantURL.APP_API,
            object : Response.Listener<String> {
                override fun onResponse(response: String) {
                    // Both callbacks dismiss the progress dialog first, so it closes whatever the
                    // outcome.
                    pd.dismiss()
                    Log.e("Response--", response)
                    val myTeacherResponse = Gson().fromJson(response, MyTeacherResponse::class.java)
                    // !! makes a response without a result value throw here.
                    val responseStatus: Boolean = myTeacherResponse.result!!
                    if (responseStatus) {
                        if (myTeacherResponse.data != null && myTeacherResponse.data!!.isNotEmpty()) {

                            // Preselecting the first teacher means validate's teacher check passes
                            // unless this request failed or returned no teachers.
                            complaint_to_name.text = myTeacherResponse.data!!.get(0).teacherName
                            teacherList = myTeacherResponse.data
                        }

                    }
                }
            },
            object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()

                }
            }) {
            // Volley sends this map form-encoded in the POST body; student_id comes from the
            // logged-in account's id.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.TEACHERS
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }


    /**
     * Builds a titleless dialog with a transparent window background so only the layout's own
     * shape shows. The adapter receives the dialog, the teacher field and the complaints type;
     * with no teacher list it stays null.
     */
    fun showSubjectDialog() {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.list_dialog_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val cancel = dialog.findViewById<View>(R.id.btn_cancel) as TextView
        val title = dialog.findViewById<View>(R.id.title) as TextView
        title.text = "Select Teacher"
        val recyclerView = dialog.findViewById<View>(R.id.recyclerView) as RecyclerView
        CommonMethod.setRecyclerView(recyclerView, context)
        val myAdapter = if (teacherList != null) MyTeacherAdapter(teacherList!!, dialog, complaint_to_name, Constants.TYPE_COMPLAINTS) else null
        recyclerView.adapter = myAdapter
        dialog.show()
        // Cancel only closes the dialog and leaves the current teacher name unchanged.
        cancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Formats today's date with the pattern dd-MM-yyyy and only logs it; no view is updated.
     */
    private fun setCurrentDate() {
        val c = Calendar.getInstance()
        val date = c.time
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val formattedDate = df.format(date)
        Log.e("Date--", formattedDate)
    }

    /**
     * Posts api_page complaint_create with the same identifiers as the teacher request plus the
     * complaint fields. A true result shows the server message through showFinishAlert with the
     * activity, and a false result shows it in a plain alert.
     */
    private fun callApi() {
        val URL = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", URL)
        val pd = ProgressD.show(context, context!!.getResources().getString(R.string.connecting), true)
        val stringRequest = object : StringRequest(Request.Method.POST, URL + ConstantURL.APP_API,
            object : Response.Listener<String> {
                override fun onResponse(response: String) {
                    pd.dismiss()
                    Log.e("Response--", response)
                    val getLoginResponse = Gson().fromJson(response, CommonResponse::class.java)
                    val responseStatus: Boolean = getLoginResponse.getResult()!!
                    if (responseStatus) {
                        CommonMethod.showFinishAlert(getLoginResponse.getMessage(), activity!!)
                    } else {
                        CommonMethod.showAlert(getLoginResponse.getMessage(), context)
                    }
                }
            },
            object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()

                }
            }) {
            // The fields are read when Volley builds the body, so they reflect the views at send
            // time, after validate passed.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = "complaint_create"
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                params["complaint_description"] = et_description!!.text.toString().trim()
                params["complaint_subject"] = et_subject!!.text.toString().trim()
                // Sends the displayed teacher name as is, untrimmed, rather than an id.
                params["complaint_to"] = complaint_to_name!!.text.toString()

                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

}
