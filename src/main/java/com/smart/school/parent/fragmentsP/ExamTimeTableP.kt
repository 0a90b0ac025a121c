/*
 * Lets a parent pick an exam from a list the server supplies, then fetches and opens its time
 * table. onCreateView wires the views and clicks and starts callExamTimeApi, which loads the
 * choices into subjectList and writes the first one's id to the shared AppData.subjectId as a
 * default. Tapping exam_tt opens showDialog, which lists subjectList through SubjectListAdapter,
 * together with the dialog and exam_tt. The submit button runs validate, which needs text in
 * exam_tt before callApi posts AppData.subjectId. A successful reply is stored in
 * AppData.hwDetail, and QuickActionDetails is started.
 */
package com.smart.school.parent.fragmentsP

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.teacher.adaptersT.SubjectListAdapter
import com.smart.school.teacher.responsesT.SubjectListResponse
import com.smart.school.teacher.responsesT.ViewHwResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton
import java.util.ArrayList
import java.util.HashMap

@SuppressLint("ValidFragment")
class ExamTimeTableP : Fragment() {
    private var context: FragmentActivity? = null
    /**
     * Holds the inflated layout, and initViews and onclicks look up children in it, so it must be
     * assigned before they run.
     */
    internal lateinit var view: View
    private lateinit var exam_tt: TextView
    /**
     * Starts as an empty list so showDialog can build an adapter before callExamTimeApi replies.
     * It is replaced, not appended to, when the reply has items.
     */
    private var subjectList: List<SubjectListResponse.Datum>? = ArrayList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.exam_time_table, container, false)
        initViews()
        onclicks()

        callExamTimeApi()
        return view
    }

    private fun validate() {

        // The trim removes every character up to and including a space, so text made only of
        // blanks or control characters counts as no selection.
        if (TextUtils.isEmpty(exam_tt.text.toString().trim { it <= ' ' })) {

            Toast.makeText(context, "Please Select Exam Time Table", Toast.LENGTH_SHORT).show()
        } else {
            callApi()

        }
    }

    private fun initViews() {
        context = activity
        exam_tt = view.findViewById(R.id.exam_tt)

    }

    private fun onclicks() {
        exam_tt.setOnClickListener {
            showDialog()
        }

        view.findViewById<View>(R.id.btn_submit).setOnClickListener {

            validate()
        }

    }

    /**
     * Builds a new dialog on each tap. The adapter gets the dialog and exam_tt to pass on the
     * choice, and both buttons only dismiss.
     */
    fun showDialog() {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.list_dialog_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val recycler_view = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        CommonMethod.setRecyclerView(recycler_view, context)
        val btn_add = dialog.findViewById<TextView>(R.id.btn_add)
        val btn_cancel = dialog.findViewById<TextView>(R.id.btn_cancel)
        val mtitle = dialog.findViewById<TextView>(R.id.title)
        mtitle.text = "Select Subject"

        btn_cancel.setOnClickListener { dialog.dismiss() }
        btn_add.setOnClickListener { dialog.dismiss() }

        // subjectList is never set to null in this class, so the adapter is always built. Before
        // the list reply arrives, it shows no rows.
        recycler_view.adapter = subjectList?.let { SubjectListAdapter(dialog, it, exam_tt) }
        dialog.show()
        // The size is applied after show(). The window's current attributes are copied first so
        // that only width and height change.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp
    }

    private fun callApi() {
        val url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", url)
        val pd = ProgressD.show(context, context!!.resources.getString(R.string.connecting), true)
        val request = object : StringRequest(Request.Method.POST, url + ConstantURL.APP_API,
                Response.Listener { response ->
                    pd.dismiss()
                    Log.e("Response--", response)
                    val resp = Gson().fromJson(response.toString(), ViewHwResponse::class.java)
                    // result must be present and data non-null. A true result with an empty list
                    // opens nothing.
                    if (resp.result!!) {
                        if (!resp.data!!.isEmpty()) {
                            // The data goes to the AppData singleton, not the Intent. Only the
                            // TYPE value travels as an extra.
                            AppData.getInstance().hwDetail = resp.data
                            startActivity(Intent(context, QuickActionDetails::class.java).putExtra(Constants.TYPE, Constants.VIEW_HW_DETAIL))
                        }
                    }else {
                        CommonMethod.showAlert(resp.message, context)
                    }
                }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            CommonMethod.showAlert(Constants.SERVER_ERROR, context)
        }) {
            // Sends the same identity fields as callExamTimeApi, plus the chosen exam id.
            // subjectId is first written by callExamTimeApi from its reply's first entry.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["api_page"] = ConstantURL.EXAM_TIME_TABLE
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                // the exam picked in the dialog (SubjectListAdapter keeps its id in AppData.subjectId)
                params["exam_time_table"] = AppData.getInstance().subjectId!!
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }

    /**
     * Runs with no progress dialog, so the screen stays usable while choices load. A tap on
     * exam_tt before the reply arrives opens an empty list.
     */
    private fun callExamTimeApi() {
        val url = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", url)
        val request = object : StringRequest(Request.Method.POST, url + ConstantURL.APP_API,
                Response.Listener { response ->
                    Log.e("Response--", response)
                    val resp = Gson().fromJson(response.toString(), SubjectListResponse::class.java)
                    if (resp.result!!) {
                        if (!resp.data!!.isEmpty()) {
                            // Seeding subjectId with the first entry means submit posts an id even
                            // if no choice was made, as long as exam_tt has text.
                            AppData.getInstance().subjectId = resp.data!![0].subjectId
                            subjectList = resp.data
                        }else {
                            Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show()
                        }
                    }else {
                        CommonMethod.showAlert(resp.message, context)
                    }
                }, Response.ErrorListener { error ->
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                // This call names its page with a literal string, while callApi uses
                // ConstantURL.EXAM_TIME_TABLE.
                params["api_page"] = "exam_time_table"
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["student_id"] = LoginPreferences.getActiveInstance(context).id
                params["class_id"] = LoginPreferences.getActiveInstance(context).classId
                params["section_id"] = LoginPreferences.getActiveInstance(context).sectionId
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }


}
