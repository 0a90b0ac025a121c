/*
 * Binds notices to rows of title, text, date, an optional class label and a nested list of
 * attachments. isAdmin only controls the class label. A nested FileAdapter is created on each bind
 * that has files.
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
import com.smart.school.parent.responsesP.NoticeResponse
import com.smart.school.utils.CommonMethod

/**
 * One row per notice: title, text, date and its attachments (FileAdapter). isAdmin is true on the
 * master admin's view, which lists several classes, so the class name is shown there only.
 */
class NoticeAdapter(private val list: List<NoticeResponse.Datum>, private val isAdmin: Boolean) :
    RecyclerView.Adapter<NoticeAdapter.ViewHolder>() {
    /**
     * Set at inflation. Binding here does not read it.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.notice_adapter_p, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.title.text = list[i].title
        holder.notice.text = list[i].notice
        holder.created.text = list[i].created
        // The visibility is set in both branches, so a recycled row cannot keep a class label from
        // an admin row.
        if (isAdmin) {
            holder.class_name.visibility = View.VISIBLE
            holder.class_name.text = "Class : " + list[i].class_name
        } else {
            holder.class_name.visibility = View.GONE
        }
        // Both branches set the visibility, so a recycled row never keeps an earlier notice's
        // files.
        val files = list[i].file
        if (files.isNullOrEmpty()) {
            holder.recycler_view.visibility = View.GONE
        } else {
            holder.recycler_view.visibility = View.VISIBLE
            // A new FileAdapter replaces the one the recycled row had before.
            holder.recycler_view.adapter = FileAdapter(files)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var title: TextView = view.findViewById(R.id.notice_title)
        internal var notice: TextView = view.findViewById(R.id.notice_text)
        internal var created: TextView = view.findViewById(R.id.notice_date)
        internal var class_name: TextView = view.findViewById(R.id.notice_class)
        internal var recycler_view: RecyclerView = view.findViewById(R.id.notice_files)

        init {
            // The nested list's layout is set once per holder, so each bind only has to swap the
            // adapter.
            CommonMethod.setRecyclerView(recycler_view, view.context)
        }
    }
}
