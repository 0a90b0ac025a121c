/*
 * Shows four fixed tiles, each an action type constant with its icon. A tap starts TopHomeDetails
 * with the tapped tile's type in the Constants.TYPE extra. The type string itself serves as the
 * tile title.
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
import com.smart.school.teacher.activityT.TopHomeDetails
import com.smart.school.utils.Constants
import com.squareup.picasso.Picasso

/**
 * The horizontal row at the top of the teacher home: the four actions TopHomeDetails serves.
 * Tapping one opens TopHomeDetails for that type.
 */
class HomeTopAdapter : RecyclerView.Adapter<HomeTopAdapter.ViewHolder>() {

    /**
     * list and list_image are parallel arrays. The item count comes from list, so each new type
     * needs an icon at the same index, or binding throws ArrayIndexOutOfBoundsException.
     */
    private val list: Array<String> = arrayOf(Constants.TYPE_STUDENT_LIST, Constants.TYPE_MARK_ATTENDENCE,
            Constants.TYPE_WRITE_HOMEWORK, Constants.UPLOAD_STUDENT_PHOTO)

    /**
     * Matched to list by index.
     */
    private val list_image = intArrayOf(
            R.drawable.student_list,
            R.drawable.mark_attendance,
            R.drawable.homework_icon,
            R.drawable.student_photo
    )

    /**
     * Set when the first holder is inflated, before any tile can be tapped, so the click handler's
     * !! finds it set.
     */
    private var context: Context? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val tv_title: TextView = view.findViewById(R.id.home_top_title_t)
        internal val iv_image: ImageView = view.findViewById(R.id.home_top_image_t)
        private val parent: LinearLayout = view.findViewById(R.id.home_top_parent_t)

        init {
            parent.setOnClickListener {
                // The type is taken by position at tap time. For example, the third tile sends
                // TYPE_WRITE_HOMEWORK.
                context!!.startActivity(Intent(context, TopHomeDetails::class.java)
                        .putExtra(Constants.TYPE, list[adapterPosition]))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_top_item_t, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_title.text = list[position]
        // Picasso loads the drawable resource id into the tile asynchronously.
        Picasso.get().load(list_image[position]).into(holder.iv_image)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
