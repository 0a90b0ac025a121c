/*
 * Shows one timetable row per entry, copying its time, subject and teacher strings into three text
 * views with no formatting.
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
import com.smart.school.parent.responsesP.TimeTableTabResponse

class TimeTableAdapter(private val list: List<TimeTableTabResponse.TimeTable>) :
    RecyclerView.Adapter<TimeTableAdapter.ViewHolder>() {
    /**
     * lateinit: it is assigned in onCreateViewHolder, so reading it before any holder is created
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.time_table_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // The strings are assigned directly, so a null field shows an empty view rather than
        // throwing.
        holder.time.text=list[i].time
        holder.subject.text=list[i].subject
        holder.teacher.text=list[i].teacher
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var time: TextView
        internal var subject: TextView
        internal var teacher: TextView

        init {
            // Views are looked up once per holder and kept, so each bind only sets text.
            time = view.findViewById(R.id.time)
            subject = view.findViewById(R.id.subject)
            teacher = view.findViewById(R.id.teacher)

        }
    }
}
