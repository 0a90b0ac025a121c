/*
 * Fixed six-item grid: the titles come from constant page types, and the icons come from drawables
 * at the same index. onCreateViewHolder keeps the inflating context. The click handler then uses
 * that context to set the origin in AppData and to open the web view with the item's type as an
 * extra.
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
import com.smart.school.parent.activityP.WebViewParent
import com.smart.school.utils.AppData
import com.smart.school.utils.Constants
import com.squareup.picasso.Picasso

/**
 * The about-school grid of the teacher home: the same pages as the drawer's "About School" group.
 * A tap records the teacher as origin and opens WebViewParent for that page.
 */
class AboutSchoolAdapterT : RecyclerView.Adapter<AboutSchoolAdapterT.ViewHolder>() {

    /**
     * Each entry is both the visible title and the TYPE extra that WebViewParent receives, so any
     * reordering here must be matched in list_image.
     */
    private val list: Array<String> = arrayOf(Constants.TYPE_ABOUT_SCHOOL, Constants.TYPE_SCHOOL_RULE_REGULATIONS,
            Constants.TYPE_PAY_SLIP_TC, Constants.TYPE_TEACHER_GUIDANCE, Constants.TYPE_SCHOOL_STAFF,
            Constants.TYPE_CONTACT_US)

    /**
     * Matched to list by index.
     */
    private val list_image = intArrayOf(
            R.drawable.shool_logo,
            R.drawable.notice_p,
            R.drawable.fees_p,
            R.drawable.my_teacher_p,
            R.drawable.my_classmate_p,
            R.drawable.service_request_p
    )

    private var context: Context? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val tv_title: TextView = view.findViewById(R.id.tv_title)
        internal val iv_image: ImageView = view.findViewById(R.id.iv_image)
        private val parent: LinearLayout = view.findViewById(R.id.parent)

        init {
            parent.setOnClickListener {
                AppData.instance.setfrom(Constants.TYPE_TEACHER)
                // adapterPosition is read at click time, so the extra follows the row's current
                // place. The origin is set before the start so the new screen can read it.
                context!!.startActivity(Intent(context, WebViewParent::class.java)
                        .putExtra(Constants.TYPE, list[adapterPosition]))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_layout, parent, false)
        // Kept so the click handler can start activities. Every holder is inflated under the same
        // parent, so the last stored context serves all rows.
        context = view.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_title.text = list[position]
        Picasso.get().load(list_image[position]).into(holder.iv_image)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
