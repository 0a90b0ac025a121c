/*
 * Binds each URL in list to a tile of the shared feed_image_adapter layout, loads it through
 * CommonMethod.loadResizeImage, and zooms it on a tap. context is taken from the first inflated
 * view so the tap handler has one to pass.
 */
package com.smart.school.teacher.adaptersT

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.utils.CommonMethod

/**
 * Attachment tiles of a homework or leave entry, from full image URLs. A tap shows the image
 * zoomed.
 */
class HWImageAdapter(private val list: ArrayList<String>) :
    RecyclerView.Adapter<HWImageAdapter.ViewHolder>() {

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.feed_image_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The layout has a more label this adapter never fills, so it is hidden on every bind,
        // reused tiles included.
        holder.tv_more.visibility = View.GONE
        CommonMethod.loadResizeImage(holder.image, list[position])
    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var tv_more: TextView = view.findViewById(R.id.tv_more)
        internal var image: ImageView = view.findViewById(R.id.image)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, so the URL opened is the one the tile shows
                // now, not the one it was created for.
                CommonMethod.zoomImage(context, list[adapterPosition])
            }
        }
    }
}
