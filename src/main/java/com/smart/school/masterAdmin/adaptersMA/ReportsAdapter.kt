/*
 * Shows eight fixed report tiles for the master admin, pairing each report title from Constants
 * with an icon. Titles and icons are parallel arrays read by the same position, and the count
 * comes from the title array. Tapping a tile opens MADetails with the trimmed title as the TYPE
 * extra, and AppData is left unchanged.
 */
package com.smart.school.masterAdmin.adaptersMA

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.masterAdmin.activitiesMA.MADetails
import com.smart.school.utils.Constants
import com.squareup.picasso.Picasso

class ReportsAdapter : RecyclerView.Adapter<ReportsAdapter.ViewHolder>() {
    private var context: Context? = null
    /**
     * Report titles in display order; the trimmed title is the TYPE value MADetails receives, so
     * changing a constant changes what is sent there.
     */
    private val list = arrayOf(Constants.STUDENT_STRENGTH, Constants.ATTENDANCE_REPORT,
            Constants.STUDENT_ATTENDANCE_REPORT, Constants.SMS_REPORT,
            Constants.HOME_WORK_REPORT, Constants.HOME_WORK_SUBMITTED_REPORT,
            Constants.ASSIGNMENT_REPORT, Constants.NOTICE_REPORT)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportsAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_layout, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    /**
     * Icon for each report by index; for example, position 1 (ATTENDANCE_REPORT) shows
     * mark_attendance. Adding a title without an icon here makes onBindViewHolder throw an index
     * error for that row.
     */
    private val list_image = intArrayOf(R.drawable.exam_management, R.drawable.mark_attendance, R.drawable.mark_attendance, R.drawable.exam_management, R.drawable.exam_management, R.drawable.exam_management, R.drawable.mark_attendance, R.drawable.mark_attendance)

    override fun onBindViewHolder(holder: ReportsAdapter.ViewHolder, position: Int) {
        holder.tv_title.text = list[position]
        Picasso.get().load(list_image[position]).into(holder.iv_image)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val tv_title: TextView = view.findViewById(R.id.tv_title)
        internal val iv_image: ImageView = view.findViewById(R.id.iv_image)
        private val parent: LinearLayout = view.findViewById(R.id.parent)

        init {
            parent.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // context!! works because onCreateViewHolder stores the context before
                    // constructing this holder, and adapterPosition is taken at the moment of the
                    // tap.
                    context!!.startActivity(Intent(context, MADetails::class.java).putExtra(Constants.TYPE, list[adapterPosition].trim()))
                }
            })
        }
    }
}
