/*
 * Shows six fixed quick-action tiles for the master admin, each a title from Constants with an
 * icon. Titles and icons sit in two parallel arrays read by the same position, and getItemCount
 * follows the title array. Tapping a tile sets the AppData singleton's type to master admin and
 * opens QuickActionDetails with the tile's trimmed title as the TYPE extra.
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
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.utils.AppData
import com.smart.school.utils.Constants
import com.squareup.picasso.Picasso

class QuickActionAdapterMA : RecyclerView.Adapter<QuickActionAdapterMA.ViewHolder>() {
    private var context: Context? = null
    private val list = arrayOf(Constants.TYPE_ADD_STUDENT, Constants.TYPE_STUDENT_LIST,
            Constants.TYPE_MARK_ATTENDENCE, Constants.TYPE_UPLOAD_HOMEWORK,
            Constants.UPLOAD_STUDENT_PHOTO, Constants.TYPE_LEAVE_APPROVALS)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickActionAdapterMA.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_layout, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    /**
     * Icon for the title at the same index; for example, index 3 (TYPE_UPLOAD_HOMEWORK) gets
     * homework_icon. This array must be at least as long as list, or binding the extra rows fails
     * with an index error.
     */
    private val list_image = intArrayOf(R.drawable.student_photo, R.drawable.student_list, R.drawable.mark_attendance, R.drawable.homework_icon, R.drawable.student_photo, R.drawable.exam_management)

    override fun onBindViewHolder(holder: QuickActionAdapterMA.ViewHolder, position: Int) {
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
                    AppData.getInstance().type = Constants.TYPE_MASTER_ADMIN
                    // adapterPosition is read at click time, so it matches the row the holder
                    // shows now, and context is already set because onCreateViewHolder stores it
                    // before building any holder.
                    context!!.startActivity(Intent(context, QuickActionDetails::class.java).putExtra(Constants.TYPE, list[adapterPosition].trim()))
                }
            })
        }
    }
}
