/*
 * Lists monthly attendance, one row per Datum, with the month, the present value and the
 * percantage value written into three text views. The values are shown as they arrive, without
 * formatting or calculation.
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

class AttendanceDataAdapter(private val list: List<AttendanceResponse.Datum>) :
    RecyclerView.Adapter<AttendanceDataAdapter.ViewHolder>() {
    private lateinit var context: Context
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.attendance_data_adapter, parent, false)
        ).also { holder ->
            context = holder.itemView.context
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder,
        i: Int
    ) {
        holder.month.text = list[i].month
        // The view named percent gets the present field, and the next line fills percentage from
        // percantage.
        holder.percent.text = list[i].present
        holder.percentage.text = list[i].percantage
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var month: TextView
        internal var percent: TextView
        internal var percentage: TextView

        /**
         * Lookups happen once per created row, and binds reuse them for any position.
         */
        init {
            month = view.findViewById(R.id.month)
            percent = view.findViewById(R.id.percent)
            percentage = view.findViewById(R.id.percentage)
        }
    }
}
