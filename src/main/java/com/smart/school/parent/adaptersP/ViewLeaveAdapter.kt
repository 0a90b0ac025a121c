/*
 * Lists a parent's leave requests, each card showing the leave type, creation date, reason, date
 * range and a coloured status, plus any attached files. When a request has attachments, each file
 * path is joined to the image base URL and the list goes to a nested four-column grid driven by
 * HWImageAdapter. With none, a no-attachment label is shown instead. The context saved at view
 * creation supplies the colours, the base URL and the grid's layout manager.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.responsesP.ViewLeaveResponse as ViewLeaves
import com.smart.school.teacher.adaptersT.HWImageAdapter
import com.smart.school.utils.LoginPreferences

class ViewLeaveAdapter(
    private val list: List<ViewLeaves.Datum>
) :
    RecyclerView.Adapter<ViewLeaveAdapter.ViewHolder>() {

    private var context: Context? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_leave_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.leave_type.text = list[i].leaveType
        holder.created_at.text = list[i].created
        holder.reason.text = list[i].reason
        holder.to_date.text = "To\n" + list[i].toDate
        holder.from_date.text = "From\n" + list[i].fromDate
        val status = list[i].status
        // Any status other than pending or rejected is shown as approved
        var color: Int = R.color.approved_color
        // Exact string match: only "Pending" and "Reject" get their own colours. "Approved",
        // "pending" or "Rejected" all keep the approved colour.
        when (status) {
            "Pending" -> {
                color = R.color.pending_color
            }
            "Reject" -> {
                color = R.color.reject_color
            }
        }
        holder.status.setTextColor(context!!.resources.getColor(color))
        holder.status.text = status

        // file must be non-null. An empty list only makes the no_attachment label visible.
        if (list[i].file!!.isEmpty()) {
            holder.no_attachment.visibility = View.VISIBLE
        } else {
            holder.no_attachment.visibility = View.GONE
            val imageList: ArrayList<String> = ArrayList()
            val basUrl = LoginPreferences.getActiveInstance(context).imgBaseUrl
            // Each URL is the base URL with that entry's file path appended, kept in list order.
            // Every entry's file must be non-null.
            for (j in list[i].file!!.indices) {
                imageList.add(basUrl + list[i].file!![j].file!!)
            }
            setAttachment(holder, imageList)
        }
    }

    /**
     * Runs on every bind that has attachments. Each time, a new four-column GridLayoutManager and
     * a new HWImageAdapter replace whatever the reused holder had. For example, six images fill
     * one row of four and a second row of two.
     */
    private fun setAttachment(holder: ViewHolder, imageList: ArrayList<String>) {
        val mLayoutManager: RecyclerView.LayoutManager =
            GridLayoutManager(context, 4)
        holder.rv_attachments.layoutManager = mLayoutManager
        holder.rv_attachments.itemAnimator = DefaultItemAnimator()
        holder.rv_attachments.adapter =
            HWImageAdapter(imageList)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var leave_type: TextView = itemView.findViewById(R.id.leave_type)
        internal var created_at: TextView = itemView.findViewById(R.id.created_at)
        internal var reason: TextView = itemView.findViewById(R.id.reason)
        internal var to_date: TextView = itemView.findViewById(R.id.to_date)
        internal var from_date: TextView = itemView.findViewById(R.id.from_date)
        internal var status: TextView = itemView.findViewById(R.id.status)
        internal var no_attachment: TextView = itemView.findViewById(R.id.no_attachment)
        /**
         * Found by the recycler_view id inside the item layout. It hosts the attachment grid that
         * setAttachment fills.
         */
        internal var rv_attachments: RecyclerView =
            itemView.findViewById(R.id.recycler_view)
    }


}
