/*
 * Shows leave requests from ViewLeaveResponse for an admin to review, one row per request with
 * type, dates, status, requester type, reason and any admin reply. Status text and user type label
 * are colour-coded while binding. The action button stores the tapped request in the AppData
 * singleton's leaveData and opens QuickActionDetails with the LEAVE_ACTION type, so the request
 * itself is passed through AppData rather than the Intent.
 */
package com.smart.school.masterAdmin.adaptersMA

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.parent.responsesP.ViewLeaveResponse
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.utils.AppData
import com.smart.school.utils.Constants

class LeaveApprovalAdapter(private val list: List<ViewLeaveResponse.Datum>) :
    RecyclerView.Adapter<LeaveApprovalAdapter.ViewHolder>() {
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.leave_approval_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.leave_type.text = "Leave Type : " + list[i].leaveType
        holder.to_date.text = "To : " + list[i].toDate
        holder.from_date.text = "From : " + list[i].fromDate

        // Only the exact strings "Reject" and "Pending" get their own colours; any other value,
        // including a null status or a different spelling, gets approved_color.
        when (list[i].status) {
            "Reject" -> holder.status.setTextColor(context!!.resources.getColor(R.color.reject_color))
            "Pending" -> holder.status.setTextColor(context!!.resources.getColor(R.color.pending_color))
            else -> holder.status.setTextColor(context!!.resources.getColor(R.color.approved_color))
        }
        holder.status.text = "Status : " + list[i].status
        val userType = list[i].userType
        // Student gets a green label and Employee a red one; for any other value this call leaves
        // the background unchanged.
        when (userType) {
            "Student" -> holder.user_type.setBackgroundColor(context!!.resources.getColor(R.color.green))
            "Employee" -> holder.user_type.setBackgroundColor(context!!.resources.getColor(R.color.red))
        }
        holder.user_type.text = userType

        // The view named name holds the leave reason, not a person's name.
        holder.name.text = "Reason : " + list[i].reason
        // When admin_remark is null or empty, tv_admin_remark is cleared.
        if(!TextUtils.isEmpty(list[i].admin_remark)){
            holder.tv_admin_remark.text = "Admin Reply :\n" + list[i].admin_remark
        } else {
            holder.tv_admin_remark.text = ""
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var leave_type: TextView = view.findViewById(R.id.leave_type)
        var user_type: TextView = view.findViewById(R.id.user_type)
        var to_date: TextView = view.findViewById(R.id.to_date)
        var from_date: TextView = view.findViewById(R.id.from_date)
        var status: TextView = view.findViewById(R.id.status)
        var name: TextView = view.findViewById(R.id.name)
        var action: Button = view.findViewById(R.id.action)
        var tv_admin_remark: TextView = view.findViewById(R.id.tv_admin_remark)

        init {
            action.setOnClickListener {
                // Set before the activity starts, so the request is already in AppData when
                // QuickActionDetails is created; adapterPosition gives the row's current place in
                // the list.
                AppData.getInstance().leaveData = list[adapterPosition]
                context!!.startActivity(
                    Intent(
                        context,
                        QuickActionDetails::class.java
                    ).putExtra(Constants.TYPE, Constants.LEAVE_ACTION)
                )
            }
        }

    }
}
