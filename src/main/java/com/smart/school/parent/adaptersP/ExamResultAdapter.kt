/*
 * Shows exam titles with a "new" badge and opens each result's file when its file icon is tapped.
 * onCreateViewHolder stores the row context before building the ViewHolder, because the holder's
 * init block reads it to fetch the image base URL from LoginPreferences. On a tap, that base URL
 * is joined with the row's fileLink and handed to CommonMethod.callwebView.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.parent.responsesP.ExamResultResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.LoginPreferences

class ExamResultAdapter(private val list: List<ExamResultResponse.Datum>) :
    RecyclerView.Adapter<ExamResultAdapter.ViewHolder>() {
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamResultAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.exam_result_adapter, parent, false)
        // Must run before the ViewHolder is built on the next line, since its init block reads
        // context.
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = list[position].examTitle


        // Only the exact string "1" shows the badge; any other status, including null, hides it.
        if (list[position].status == "1") {
            holder.new_ic.visibility = View.VISIBLE
        } else {
            // Both branches set visibility because recycled holders keep whatever state the
            // previous row left.
            holder.new_ic.visibility = View.GONE
        }
    }
    override fun getItemCount(): Int = list.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var title: TextView = view.findViewById(R.id.title)
        internal var file: ImageView = view.findViewById(R.id.file)
        internal var new_ic: ImageView = view.findViewById(R.id.new_ic)
        private var BaseUrl: String? = null
        init {
            // Read once per holder at creation, so a base URL change takes effect only for holders
            // created afterwards.
            BaseUrl = LoginPreferences.getActiveInstance(context).imgBaseUrl
            file.setOnClickListener {
                CommonMethod.callwebView(
                    context,
                    BaseUrl + list[adapterPosition].fileLink!!
                )

            }

        }
    }
}
