/*
 * Binds a fixed classmate list to rows of name and photo. The photo URL is the image base URL from
 * LoginPreferences joined to studentPhoto.
 */
package com.smart.school.parent.adaptersP

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.parent.responsesP.MyClassMateResponse
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

/**
 * One row per classmate: photo (studentPhoto under the image base URL) and name.
 */
class MyClassMatesAdapter(private val list: List<MyClassMateResponse.Datum>) :
    RecyclerView.Adapter<MyClassMatesAdapter.ViewHolder>() {
    /**
     * Taken from the inflated row, and needed by LoginPreferences in onBindViewHolder.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.class_mate_adapter_p, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.name.text = list[i].studentName
        // The school logo shows while the photo loads and when it cannot be loaded.
        Picasso.get()
            .load(LoginPreferences.getActiveInstance(context).imgBaseUrl + list[i].studentPhoto)
            .placeholder(R.drawable.shool_logo)
            .into(holder.image)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var image: ImageView = view.findViewById(R.id.class_mate_image)
        internal var name: TextView = view.findViewById(R.id.class_mate_name)
    }
}
