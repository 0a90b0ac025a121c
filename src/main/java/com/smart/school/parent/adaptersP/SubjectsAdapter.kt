/*
 * Lists assignments, one card each, with class, title, labelled dates, author and description, and
 * loads the uploader's picture from the image base URL plus user_img when that is set. Both card
 * buttons pass the row's filePath to openFile, which shows an alert for an empty path and
 * otherwise opens it through CommonMethod.callwebView. downloadFile hands a URL to DownloadService
 * instead, and all three paths rely on the context captured in onCreateViewHolder.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.responsesP.AssignmentResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.DirectoryHelper
import com.smart.school.utils.DownloadService
import com.smart.school.utils.LoginPreferences

class SubjectsAdapter(private val list: List<AssignmentResponse.Datum>) :
    RecyclerView.Adapter<SubjectsAdapter.ViewHolder>() {
    /**
     * Set from the first inflated row, and openFile and downloadFile read it, so neither works
     * before a holder exists.
     */
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.subject_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.class_name.text = list[i].class_name
        holder.title.text = list[i].assignmentTitle
        // updatedOn, assignedOn, submittedOn, updated_by and description are each asserted
        // non-null with !!, so one missing value throws during binding, and updated_by is placed
        // on its own line under its label.
        holder.updated_at.text = "Updated On : " + list[i].updatedOn!!
        holder.assigned_on.text = "Assigned On : " + list[i].assignedOn!!
        holder.submitted_on.text = "To be Submitted : " + list[i].submittedOn!!
        holder.updated_by.text = "Updated By : " + "\n" + list[i].updated_by!!
        holder.description.text = list[i].description!!
        var image = list[i].user_img
        // TextUtils.isEmpty treats null and "" alike, so no image load starts for either.
        if (!TextUtils.isEmpty(image)) CommonMethod.loadResizeImage(
            holder.image,
            LoginPreferences.getActiveInstance(context).imgBaseUrl + image!!
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var title: TextView
        internal var updated_at: TextView
        internal var assigned_on: TextView
        internal var submitted_on: TextView
        internal var updated_by: TextView
        private var tv_view: TextView
        private var tv_download: TextView
        internal var description: TextView
        internal var image: ImageView
        internal var class_name: TextView

        init {
            title = view.findViewById(R.id.title)
            updated_at = view.findViewById(R.id.updated_at)
            assigned_on = view.findViewById(R.id.assigned_on)
            submitted_on = view.findViewById(R.id.submitted_on)
            updated_by = view.findViewById(R.id.updated_by)
            tv_view = view.findViewById(R.id.tv_view)
            tv_download = view.findViewById(R.id.tv_download)
            description = view.findViewById(R.id.description)
            image = view.findViewById(R.id.image)
            class_name = view.findViewById(R.id.class_name)
            // adapterPosition is read when the click happens, so the listener set once here
            // follows the item the holder is currently bound to.
            tv_view.setOnClickListener {
                openFile(list[adapterPosition].filePath)
            }
            tv_download.setOnClickListener {
                openFile(list[adapterPosition].filePath)
            }
        }
    }

    private fun openFile(filePath: String?) {
        // A null or empty path shows the alert and returns, and any other string is passed on
        // unchanged.
        if (TextUtils.isEmpty(filePath)) {
            CommonMethod.showAlert("No File Found", context)
            return
        }
        CommonMethod.callwebView(context, filePath.toString())
    }

    private fun downloadFile(filePath: String?, assignmentTitle: String?, description: String?) {
        // Falls back to a placeholder icon when no file is attached
        val path = if (TextUtils.isEmpty(filePath)) {
            "https://image.flaticon.com/icons/png/512/38/38002.png"
        } else {
            filePath.toString()
        }
        // context!! throws if no holder has been created yet, and the service gets the chosen URL
        // plus a folder made of DirectoryHelper.ROOT_DIRECTORY_NAME with a trailing slash.
        context!!.startService(
            DownloadService.getDownloadService(
                context!!,
                path,
                DirectoryHelper.ROOT_DIRECTORY_NAME + "/"
            )
        )
    }
}
