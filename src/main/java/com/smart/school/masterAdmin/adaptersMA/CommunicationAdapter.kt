/*
 * Shows a fixed menu of six communication actions as tiles with a title and an icon, and opens
 * MADetails for the tapped one. The titles in list and the drawables in list_image are parallel
 * arrays matched by position, and getItemCount uses only list's size, so both must keep the same
 * length and order. The holder's click listener relies on the Context saved in onCreateViewHolder
 * to start the activity, passing the trimmed title as the Constants.TYPE extra.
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

class CommunicationAdapter : RecyclerView.Adapter<CommunicationAdapter.ViewHolder>() {
    /**
     * Titles shown on the tiles; entry N pairs with entry N of list_image, and the tapped title is
     * also the value sent as Constants.TYPE.
     */
    val list = arrayOf(
        Constants.TYPE_SEND_NOTIFICATION,
        Constants.UPLOAD_NOTICE,
        Constants.UPLOAD_ASSIGNMENT,
        Constants.UPLOAD_FEED,
        Constants.UPLOAD_ACTIVITY,
        Constants.ADD_EVENT
    )
    /**
     * Icons by tile position; some drawables repeat, so several tiles share one icon.
     */
    private val list_image = intArrayOf(
        R.drawable.student_list,
        R.drawable.mark_attendance,
        R.drawable.mark_attendance,
        R.drawable.student_list,
        R.drawable.mark_attendance,
        R.drawable.student_list
    )
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dashboard_item_layout, parent, false)
        // Saved for the click listener to start an activity with; it is set here, before any
        // holder exists.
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

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val iv_image: ImageView = view.findViewById(R.id.iv_image)
        private val parent: LinearLayout = view.findViewById(R.id.parent)

        init {
            parent.setOnClickListener {
                val str: String = list[adapterPosition]
                var startIndex = 0
                var endIndex = str.length - 1
                var startFound = false

                // Trim characters <= ' ' from both ends of the title
                while (startIndex <= endIndex) {
                    // startIndex moves right past leading characters up to ' ', then endIndex
                    // moves left past trailing ones; e.g. "  Notice " ends with startIndex 2 and
                    // endIndex 7, giving "Notice", while an empty or all-blank title yields an
                    // empty string.
                    val index = if (!startFound) startIndex else endIndex
                    val startChar = str[index]
                    val isWhitespace = startChar <= ' '

                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!isWhitespace) {
                            break
                        } else {
                            endIndex--
                        }
                    }
                }

                context!!.startActivity(
                    Intent(
                        context,
                        MADetails::class.java
                    ).putExtra(Constants.TYPE, str.subSequence(startIndex, endIndex + 1).toString())
                )
            }
        }
    }
}
