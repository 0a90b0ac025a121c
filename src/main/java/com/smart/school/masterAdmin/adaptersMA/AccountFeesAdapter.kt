/*
 * Shows eight fee and account report tiles, each a title from list with an image from list_image
 * at the same index. Tapping a tile starts MADetails with that title as the Constants.TYPE extra,
 * so the titles double as the keys MADetails matches to pick a fee fragment.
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

class AccountFeesAdapter : RecyclerView.Adapter<AccountFeesAdapter.ViewHolder>() {

    var context: Context? = null

    /**
     * Each entry must equal a branch in MADetails.setFragment, or the tapped screen shows the
     * server-error alert; all eight currently match.
     */
    val list = arrayOf(
        Constants.TYPE_FEES_COLLECTION,
        Constants.DAY_BOOK,
        Constants.STUDENT_PAID_SUMMARY,
        Constants.FEE_DISCOUNT_SUMMARY,
        Constants.EXPENSE_SUMMARY,
        Constants.ACCOUNT_BALANCE,
        Constants.STUDENT_FEE_DEFAULTER,
        Constants.GUARDIAN_WISE_FEE_DEFAULTER
    )


    /**
     * Parallel to list by index, so both arrays must keep the same length; getItemCount uses
     * list.size and onBindViewHolder reads list_image[position].
     */
    private val list_image =
        intArrayOf(
            R.drawable.exam_management,
            R.drawable.mark_attendance,
            R.drawable.mark_attendance,
            R.drawable.exam_management,
            R.drawable.exam_management,
            R.drawable.mark_attendance,
            R.drawable.mark_attendance,
            R.drawable.exam_management
        )


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val tv_title: TextView = view.findViewById(R.id.tv_title)
        internal val iv_image: ImageView = view.findViewById(R.id.iv_image)
        private val parent = view.findViewById<LinearLayout>(R.id.parent)

        init {
            parent.setOnClickListener {
                // adapterPosition gives the row's current index at click time, e.g. the third tile
                // sends DAY_BOOK... rather, STUDENT_PAID_SUMMARY, trimmed.
                val s = list[adapterPosition].trim()
                context!!.startActivity(
                    Intent(context, MADetails::class.java)
                        .putExtra(Constants.TYPE, s)
                )
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dashboard_item_layout, parent, false)
        // Captured from the first inflated view; the click listener needs it to start MADetails.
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
