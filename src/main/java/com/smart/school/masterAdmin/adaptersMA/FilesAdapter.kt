/*
 * Lists the attachments of one OutNotificationResponse notification, one row per File, each
 * showing its fileName in a row inflated from file_adapter. The list is fixed at construction, and
 * the only other state is the Context captured when views are inflated.
 */
package com.smart.school.masterAdmin.adaptersMA

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.masterAdmin.response.OutNotificationResponse

class FilesAdapter(private val list: List<OutNotificationResponse.Datum.File>) :
    RecyclerView.Adapter<FilesAdapter.ViewHolder>() {
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.file_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the file name is bound; no other File property is shown in the row.
        holder.attachment.text = list[position].fileName
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var attachment: TextView = view.findViewById(R.id.attachment)

        init {
            itemView.setOnClickListener {

            }
        }

    }
}
