/*
 * Lists the dates a student was absent, writing each AbsentDate's absentDate into the single text
 * view of the row.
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
import com.smart.school.parent.responsesP.AttendanceResponse

class AttendanceAdapter(private val list: List<AttendanceResponse.AbsentDate>) :
    RecyclerView.Adapter<AttendanceAdapter.ViewHolder>() {
    private lateinit var context: Context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.attendance_adapter, parent, false)
        ).also { holder ->
            context = holder.itemView.context
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

        holder.txt.text = list[position].absentDate


    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up once when the holder is created, so each bind only sets text.
         */
        internal var txt: TextView = view.findViewById(R.id.txt)  }
}
