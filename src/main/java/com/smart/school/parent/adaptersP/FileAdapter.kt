/*
 * Lists a notice's attachments by name, each with a "view" link that opens the file through
 * CommonMethod.callwebView. A row whose file name is null or empty shows "No File Attached" with
 * the link hidden. The name shown comes from file, while the link opens file_path.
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

class FileAdapter(private val list: List<NoticeResponse.Datum.File>) :
    RecyclerView.Adapter<FileAdapter.ViewHolder>() {
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.file_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null name and an empty name are handled the same way.
        if (list[position].file.isNullOrEmpty()){
            holder.view_file.visibility = View.GONE
            holder.attachment.text = "No File Attached"
        } else {
            holder.attachment.text = list[position].file
            // Made visible again here because a recycled holder may have hidden it for an empty
            // row.
            holder.view_file.visibility = View.VISIBLE
        }
    }



    override fun getItemCount(): Int = list.size
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var attachment: TextView = view.findViewById(R.id.attachment)
        internal var view_file: TextView = view.findViewById(R.id.view_file)
        init {
            view_file.setOnClickListener {
                // Uses file_path, not the file name shown in the row, and reads adapterPosition at
                // click time to get the current row.
                CommonMethod.callwebView(context,list[adapterPosition].file_path.toString())
            }
        }

    }
}
