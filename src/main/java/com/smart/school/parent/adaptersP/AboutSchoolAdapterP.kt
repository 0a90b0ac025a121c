/*
 * Fills a fixed grid of six tiles whose titles and icons come from two parallel arrays. Tapping a
 * tile starts WebViewParent with that tile's title as TYPE, and WebViewParent uses it both as the
 * page to fetch and as its title.
 */
package com.smart.school.parent.adaptersP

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
import com.smart.school.utils.Constants
import com.squareup.picasso.Picasso

/**
 * Grid of the about-school pages on the parent home screen. A tile opens WebViewParent with its
 * title as TYPE, the same entries and target as the drawer's "About School" group.
 */
class AboutSchoolAdapterP : RecyclerView.Adapter<AboutSchoolAdapterP.ViewHolder>() {

    /**
     * Taken from the first inflated row; the click handlers need it to start the activity.
     */
    private var context: Context? = null

    /**
     * Titles are index-aligned with list_image, and this array alone sets the item count.
     */
    internal val list = arrayOf(
        Constants.TYPE_ABOUT_SCHOOL,
        Constants.TYPE_SCHOOL_RULE_REGULATIONS,
        Constants.TYPE_STUDENT_GUIDANCE,
        Constants.TYPE_PARENT_GUIDANCE,
        Constants.TYPE_SCHOOL_STAFF,
        Constants.TYPE_CONTACT_US
    )
    /**
     * This array must have an entry for every index of list, or binding that position throws.
     */
    private val list_image = intArrayOf(
        R.drawable.shool_logo,
        R.drawable.notice_p,
        R.drawable.student_behaviour1,
        R.drawable.my_classmate_p,
        R.drawable.my_teacher_p,
        R.drawable.service_request_p
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_item_layout, parent, false)
        // Each inflation overwrites this with the parent's context, so all rows share it.
        context = view.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Picasso loads the drawable by resource id, off the main thread.
        holder.tv_titles.text = list[position]
        Picasso.get().load(list_image[position]).into(holder.iv_image)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * An inner class, so the click handler can read the adapter's list and context.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val tv_titles: TextView = view.findViewById(R.id.tv_title)
        internal val iv_image: ImageView = view.findViewById(R.id.iv_image)
        private val parent: LinearLayout = view.findViewById(R.id.parent)

        init {
            parent.setOnClickListener {
                // The position is read at click time, so a recycled holder opens the page it
                // currently shows.
                val type = list[adapterPosition]
                // The context!! cannot fail, because a holder only exists after onCreateViewHolder
                // has set context.
                context!!.startActivity(
                    Intent(context, WebViewParent::class.java).putExtra(Constants.TYPE, type)
                )
            }
        }
    }
}
