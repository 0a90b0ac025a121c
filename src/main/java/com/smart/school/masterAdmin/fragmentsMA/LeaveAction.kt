/*
 * Shows one leave request taken from AppData and lets the master admin send a reply and a new
 * status for it. onViewCreated stores the host activity, fills the views from that shared leave
 * record and then wires the click handlers. setData must run before any update, because it sets
 * leave_id, which the request parameters read. Tapping the status field opens a four-item picker
 * that writes the chosen label into tv_update_status. The update button sends that label and the
 * reply as a Volley POST, and a finishing alert appears only when the server reports success.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import kotlinx.android.synthetic.main.leave_action.*

@SuppressLint("ValidFragment")
class LeaveAction : Fragment() {

    // Assigned in setData and read in getParams; reading it before setData has run would throw.
    lateinit var leave_id: String
    private var context: FragmentActivity? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.leave_action, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = activity
        setData()
        onClick()
    }

    private fun onClick() {
        btn_update.setOnClickListener {
            // Validation order: an empty or whitespace-only reply is flagged on the field itself
            // first, and only then is a missing status reported with an alert, so each tap shows
            // at most one problem.
            if (TextUtils.isEmpty(et_reply.text.toString().trim())) {
                et_reply.requestFocus()
                et_reply.error = getString(R.string.field_required)
            } else if (TextUtils.isEmpty(tv_update_status.text.toString())) {
                CommonMethod.showAlert("Please Select Update Status", context)
            } else {
                updateApi()
            }
        }
        tv_update_status.setOnClickListener {
            statusDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {
        action.visibility = View.GONE
        // The !! on the next line throws if no leave record was stored in AppData before this
        // fragment is shown.
        val bean = AppData.getInstance().leaveData
        leave_id = bean!!.leaveId.toString()
        leave_type.text = "Leave Type : " + bean.leaveType
        to_date.text = "To : " + bean.toDate
        from_date.text = "From : " + bean.fromDate
        val leaveStatus = bean.status
        // Any status other than Pending or Reject, such as Approved or Hold, gets the approved
        // colour.
        when (leaveStatus) {
            "Pending" -> status.setTextColor(context!!.resources.getColor(R.color.pending_color))
            "Reject" -> status.setTextColor(context!!.resources.getColor(R.color.reject_color))
            else -> status.setTextColor(context!!.resources.getColor(R.color.approved_color))
        }
        status.text = "Status : $leaveStatus"

        val type = bean.userType
        // Only Employee and Student change the badge colour; any other type keeps the layout's
        // background while its text is still shown.
        when (type) {
            "Employee" -> user_type.setBackgroundColor(context!!.resources.getColor(R.color.red))
            "Student" -> user_type.setBackgroundColor(context!!.resources.getColor(R.color.green))
        }
        user_type.text = type
        name.text = "Reason : " + bean.reason
        // An existing admin remark is shown and also fills the reply box, so an update sent
        // without edits resends the same remark.
        if (!TextUtils.isEmpty(bean.admin_remark)) {
            tv_admin_remark.text = "Admin Reply :\n" + bean.admin_remark
            et_reply.setText(bean.admin_remark)
        }

    }

    private fun statusDialog() {
        val arr = arrayOf<CharSequence>("Approved", "Pending", "Reject", "Hold")
        val alert = AlertDialog.Builder(context)
        alert.setCustomTitle(CommonMethod.customTitle("Select Status", activity!!))
        // arg1 is the index of the tapped row in arr, so tapping the third row sets the text to
        // Reject.
        alert.setItems(arr) { _, arg1 -> tv_update_status.text = arr[arg1] }
        alert.create().show()
    }

    private fun updateApi() {
        val url = LoginPreferences.getActiveInstance(context).basE_URL
        Log.e("URL---", url)
        // The dialog is dismissed in both the success and the error listener.
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val request = object : StringRequest(Request.Method.POST, url
            , Response.Listener { response ->
                pd.dismiss()
                Log.e("Response--", response.toString())
                val result = Gson().fromJson(response.toString(), CommonResponse::class.java)
                // When result is false, the progress dialog is only dismissed and nothing else is
                // shown; a null result throws here.
                if (result.result!!)
                    CommonMethod.showFinishAlert(result.message, activity)

            }, Response.ErrorListener { error ->
                pd.dismiss()
                Log.e("error--", error.toString())
                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
            }) {
            override fun getParams(): Map<String, String> {
                // Starts from the master admin's common parameters and adds the page name, leave
                // id, reply and chosen status; the reply goes untrimmed, though validation checked
                // the trimmed text.
                val params = CommonMethod.MasterAdminParams(context!!).toMutableMap()
                params["api_page"] = ConstantURL.LEAVE_APPROVED
                params["leave_id"] = leave_id
                params["reply"] = et_reply.text.toString()
                params["selected_status"] = tv_update_status.text.toString()
                return params
            }

        }
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }
}
