/*
 * Lists announcements with one row per item, showing title, description, tag name and a creation
 * date prefixed with "Created At:". The adapter only displays data: it has no click handling and
 * no state beyond the list it receives.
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
import com.smart.school.parent.responsesP.AnnouncementResponse

class AnnouncementAdapter(private val list: List<AnnouncementResponse.Datum>) :
    RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>() {
    /**
     * Filled in onCreateViewHolder, but no code here reads it.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.announcement_adapter, parent, false)
        ).also { holder ->
            context = holder.itemView.context
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder,
        i: Int
    ) {
        holder.title.text = list[i].title
        holder.description.text = list[i].description
        holder.tag.text = list[i].tagName
        // The !! needs createdAt to be non-null, and a null here throws a NullPointerException
        // during binding. Concatenation puts no space after the colon.
        holder.created_at.text = "Created At:" + list[i].createdAt!!
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var title: TextView
        internal var description: TextView
        internal var tag: TextView
        internal var created_at: TextView

        init {
            title = view.findViewById(R.id.title)
            description = view.findViewById(R.id.description)
            tag = view.findViewById(R.id.tag)
            created_at = view.findViewById(R.id.created_at)
        }
    }
}
