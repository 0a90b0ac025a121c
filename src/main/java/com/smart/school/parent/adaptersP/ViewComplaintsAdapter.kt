/*
 * Lists a parent's complaints, one card per entry, showing the recipient, creation time, subject,
 * complaint text, reply and status. Each value follows a fixed English label. The status line is
 * green when the status is exactly "open" and red for any other value. The context used for these
 * colours is saved when a view is created, which RecyclerView always does before binding.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.responsesP.ViewComplaintResponse

class ViewComplaintsAdapter(
    private val list: List<ViewComplaintResponse.Datum>
) :
    RecyclerView.Adapter<ViewComplaintsAdapter.ViewHolder>() {

    private var context: Context? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_complaint_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Every field is read with !!, so each Datum bound here must carry all six values,
        // including replyText.
        holder.to.text = "To  : " + list[i].to!!
        holder.created_at.text = "Created At  : " + list[i].createdAt!!
        holder.regarding.text = "Regarding : " + list[i].regarding!!
        // The complaint and reply bodies start on a new line under their labels, so multi-line
        // text is not indented after the label.
        holder.complaint.text = "Complaint :-" + "\n" + list[i].text!!
        holder.reply.text = "Reply :-" + "\n" + list[i].replyText!!
        holder.closed_at.text = "Status : " + list[i].status!!
        // The match is case-sensitive: "Open" or "OPEN" takes the red branch, as does any other
        // status string.
        if (list[i].status == "open") {
            holder.closed_at.setTextColor(context!!.resources.getColor(R.color.green))
        } else {
            holder.closed_at.setTextColor(context!!.resources.getColor(R.color.red))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var to: TextView = itemView.findViewById(R.id.to)
        internal var created_at: TextView = itemView.findViewById(R.id.created_at)
        internal var regarding: TextView = itemView.findViewById(R.id.regarding)
        internal var complaint: TextView = itemView.findViewById(R.id.complaint)
        internal var reply: TextView = itemView.findViewById(R.id.reply)
        /**
         * Shows the status line set in onBindViewHolder, not a closing time.
         */
        internal var closed_at: TextView = itemView.findViewById(R.id.closed_at)
    }


}
