/*
 * Lists homework entries, showing each one's subject, creation time and description, with a nested
 * attachment grid inside every row. For an entry with files, each file's attachFile path is
 * prefixed with imgBaseUrl from LoginPreferences, and the resulting URLs go to a new
 * HWImageAdapter in a four-column grid. An entry whose files are null or empty shows the
 * no_attachment text instead. The context used for preferences and the grid is captured in
 * onCreateViewHolder, which RecyclerView always calls before binding a holder.
 */
package com.smart.school.teacher.adaptersT

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.teacher.responsesT.ViewHwResponse
import com.smart.school.utils.LoginPreferences

class ViewHWAdapter(private val list: List<ViewHwResponse.Datum>) :
    RecyclerView.Adapter<ViewHWAdapter.ViewHolder>() {

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_hw_detail_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        holder.subject.text = "${list[i].subjectName}"
        holder.created_at.text = "Created At : ${list[i].created}"
        holder.description.text = "${list[i].description}"

        if (list[i].files.isNullOrEmpty()) {
            holder.no_attachment.visibility = View.VISIBLE
            // Clearing the nested adapter stops a recycled row from still showing the previous
            // entry's attachments.
            holder.rv_attachments.adapter = null
        } else {
            holder.no_attachment.visibility = View.GONE
            val imageList = ArrayList<String>()
            val baseUrl = LoginPreferences.getActiveInstance(context).imgBaseUrl
            // Example: with imgBaseUrl "B/" and files whose attachFile values are "a.jpg" and
            // "b.png", imageList becomes ["B/a.jpg", "B/b.png"].
            for (attachment in list[i].files!!.indices) {
                imageList.add(baseUrl + list[i].files!![attachment].attachFile!!)
            }
            setAttachment(holder, imageList)
        }
    }

    /**
     * A fresh layout manager, animator and adapter are set on every bind, replacing whatever the
     * recycled row's grid held before.
     */
    private fun setAttachment(holder: ViewHolder, imageList: ArrayList<String>) {
        val gridLayoutManager = GridLayoutManager(context, 4)
        holder.rv_attachments.layoutManager = gridLayoutManager
        holder.rv_attachments.itemAnimator = DefaultItemAnimator()
        holder.rv_attachments.adapter = HWImageAdapter(imageList)
    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var subject: TextView = view.findViewById(R.id.subject)
        internal var created_at: TextView = view.findViewById(R.id.created_at)
        internal var description: TextView = view.findViewById(R.id.description)
        internal var no_attachment: TextView = view.findViewById(R.id.no_attachment)
        internal var rv_attachments: RecyclerView = view.findViewById(R.id.recycler_view)
    }
}
