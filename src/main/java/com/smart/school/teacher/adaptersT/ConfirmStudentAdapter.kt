/*
 * Read-only adapter that shows each string of the given list as one row, in list order.
 */
package com.smart.school.teacher.adaptersT

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R

/**
 * The absent students listed in the confirm-attendance dialog, one text row each.
 */
class ConfirmStudentAdapter(private val list: ArrayList<String>) :
    RecyclerView.Adapter<ConfirmStudentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.attendance_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The string is shown as given, with no formatting. The adapter holds the caller's own
        // list, so later changes to it appear only after the adapter is notified.
        holder.txt.text = list[position]
    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var txt: TextView = view.findViewById(R.id.txt)
    }
}
