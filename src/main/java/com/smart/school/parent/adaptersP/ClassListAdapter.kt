/*
 * Lists class names as plain text rows, and tapping any row opens the ImportantLinksP screen in
 * study-material grid mode. The click listener is attached once per holder, and its intent carries
 * no row data, so every row leads to the same screen with the same type extra. It uses the context
 * captured in onCreateViewHolder.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.parent.activityP.ImportantLinksP
import com.smart.school.teacher.responsesT.ClassListResponse
import com.smart.school.utils.Constants

class ClassListAdapter(private val list: List<ClassListResponse.Datum>) :
    RecyclerView.Adapter<ClassListAdapter.ViewHolder>() {
    /**
     * Holds the context of the last inflated row; it is assigned before any ViewHolder exists, so
     * click handlers can use it.
     */
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.subject_list_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the class name is shown; the rest of the item is not used here.
        holder.subject.text =list[position].className
    }

    override fun getItemCount(): Int = list.size
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var subject: TextView = view.findViewById(R.id.subject)
        init {
            // Set up once per holder rather than in onBindViewHolder, which works because the
            // action does not depend on the position.
            itemView.setOnClickListener {
                context!!.startActivity(
                    Intent(
                        context,
                        ImportantLinksP::class.java
                    ).putExtra(Constants.TYPE, Constants.TYPE_STUDY_MATERIAL_GRID)
                )
            }
        }
    }
}
