/*
 * Builds the teacher's quick action grid from two position-aligned arrays, one of type strings
 * from Constants and one of drawable ids. Tapping a tile opens QuickActionDetails with the tapped
 * type passed as the Constants.TYPE extra. The context used to start that activity is captured
 * when a holder is inflated, before any click can happen.
 */
package com.smart.school.teacher.adaptersT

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
import com.smart.school.utils.Constants
import com.squareup.picasso.Picasso

class QuickActionAdapterT : RecyclerView.Adapter<QuickActionAdapterT.ViewHolder>() {

    /**
     * The item count comes from this array, so list_image needs an entry at every index of it;
     * both hold seven entries, matched by position.
     */
    private val list: Array<String> = arrayOf(Constants.TYPE_STUDENT_LIST, Constants.TYPE_MARK_ATTENDENCE,
            Constants.TYPE_WRITE_HOMEWORK,Constants.STUDENT_FEEDBACK, Constants.UPLOAD_STUDENT_PHOTO,
            Constants.UPLOAD_NOTICE, Constants.UPLOAD_ASSIGNMENT)

    private val list_image = intArrayOf(
            R.drawable.student_list,
            R.drawable.mark_attendance,
            R.drawable.homework_icon,
            R.drawable.student_behaviour1,
            R.drawable.student_photo,
            R.drawable.home_work_image,
            R.drawable.home_work_image
    )

    private var context: Context? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val tv_title: TextView = view.findViewById(R.id.tv_title)
        internal val iv_image: ImageView = view.findViewById(R.id.iv_image)
        private val parent: LinearLayout = view.findViewById(R.id.parent)

        init {
            parent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Trims leading and trailing characters at or below a space, then sends the
                    // result as the action type that QuickActionDetails receives.
                    val str: String = list[adapterPosition].trim { it <= ' ' }

                    context!!.startActivity(Intent(context, QuickActionDetails::class.java).putExtra(Constants.TYPE, str))
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_layout, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_title.text = list[position]
        // Picasso loads the drawable resource id for this position straight into the icon view.
        Picasso.get().load(list_image[position]).into(holder.iv_image)

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
