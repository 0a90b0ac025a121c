/*
 * Turns a list of outgoing SMS records into rows that show receiver, creation time, message text
 * and delivery status, each with a nested list of attached files. onCreateViewHolder keeps the
 * inflated view's context in a field, and onBindViewHolder later uses it to set up the nested
 * RecyclerView before giving it a FilesAdapter.
 */
package com.smart.school.masterAdmin.adaptersMA

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.masterAdmin.response.OutNotificationResponse
import com.smart.school.utils.CommonMethod

class OutInNotificationAdapter(private val list: List<OutNotificationResponse.Datum>) : RecyclerView.Adapter<OutInNotificationAdapter.ViewHolder>() {
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.in_out_notification_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // receiver, createdAt, smsDelivery and files are unwrapped with !!, so a record missing
        // any of them throws a NullPointerException here, while outgoingSms is shown as it is,
        // even when null.
        holder.receiver.text = "Receiver : ${list[i].receiver!!}"
        holder.created_at.text = "Created At : ${list[i].createdAt!!}"
        holder.message.text = list[i].outgoingSms
        holder.status.text = "Sent Status : ${list[i].smsDelivery!!}"
        val files = list[i].files!!
        if (files.isNotEmpty()){
            context?.let { CommonMethod.setRecyclerView(holder.recycler_view, it) }
            holder.recycler_view.adapter = FilesAdapter(files)
        } else {
            // Rows are recycled, so clearing the adapter keeps a record without files from still
            // showing the files of the record this view held before.
            holder.recycler_view.adapter = null
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var receiver: TextView = itemView.findViewById(R.id.receiver)
        internal var created_at: TextView = itemView.findViewById(R.id.created_at)
        internal var message: TextView = itemView.findViewById(R.id.message)
        internal var status: TextView = itemView.findViewById(R.id.status)
        internal var recycler_view: RecyclerView = itemView.findViewById(R.id.recycler_view)
    }
}
