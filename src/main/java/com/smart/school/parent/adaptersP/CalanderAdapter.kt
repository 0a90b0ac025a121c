/*
 * Binds holiday calendar entries to cards that show a title, a description, a from/to date range
 * and a status badge. The badge style depends on hlStatus. "Holiday" gets a red-bordered
 * background, an empty status hides the badge, and any other text gets a blue-bordered background.
 * Each bind sets every view, so recycled cards never show data from an earlier entry.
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
import com.smart.school.teacher.responsesT.CalenderResponse

class CalanderAdapter(private val list: List<CalenderResponse.Datum>) : RecyclerView.Adapter<CalanderAdapter.ViewHolder>() {

    private var context: Context? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holiday_list_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        holder.title.text = list[i].hlTitle
        holder.description.text = list[i].hlDescription
        // The line break puts the label above the date. For example, "To\n" + toDate shows "To" on
        // one line and the date on the next.
        holder.to_date.text = "To\n" + list[i].toDate
        holder.from_date.text = "From\n" + list[i].fromDate

        // Visibility is reset on every bind because a recycled holder may still be hidden from an
        // earlier entry whose status was empty.
        holder.status.visibility = View.VISIBLE
        when (list[i].hlStatus) {

            "Holiday" -> {
                holder.status.setBackgroundResource(R.drawable.back_bordor_red)
            }

            "" -> {
                holder.status.visibility = View.GONE
            }

            else -> {
                holder.status.setBackgroundResource(R.drawable.back_bordor_blue)

            }
        }

        // The text is set after the when in every case, including the hidden empty one, so the
        // badge always shows the current status string.
        holder.status.text = list[i].hlStatus


    }

    override fun getItemCount() = list.size


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        internal var to_date: TextView = view.findViewById(R.id.to_date)
        internal var from_date: TextView = view.findViewById(R.id.from_date)
        internal var description: TextView = view.findViewById(R.id.description)
        internal var title: TextView = view.findViewById(R.id.title)
        internal var status: TextView = view.findViewById(R.id.status)


    }
}
