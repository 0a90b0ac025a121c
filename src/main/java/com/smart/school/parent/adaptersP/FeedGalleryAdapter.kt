/*
 * Shows a preview strip of at most four feed images. When the strip is full, the fourth tile is
 * dimmed and overlaid with a count of the files left over. Images load through
 * CommonMethod.loadResizeImage, and tapping any tile passes that tile's file path to
 * CommonMethod.zoomImage.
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
import com.smart.school.parent.responsesP.ActivityResponse
import com.smart.school.utils.CommonMethod

class FeedGalleryAdapter(var list: List<ActivityResponse.File>) :
    RecyclerView.Adapter<FeedGalleryAdapter.ViewHolder>() {
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedGalleryAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.feed_image_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        CommonMethod.loadResizeImage(holder.image,list[position].filePath.toString())
        // Position 3 is the last visible tile. With 7 files, getItemCount returns 4 and this tile
        // reads "+4", which is 7 minus 3.
        if (position==3){
            holder.image.setAlpha(0.5f)
            holder.tv_more.visibility =View.VISIBLE
            holder.tv_more.text = "+"+(list.size -3).toString()
        } else {
            // Resets the alpha and the overlay, because a recycled holder may have been the dimmed
            // fourth tile.
            holder.image.setAlpha(1f)
            holder.tv_more.visibility =View.GONE
        }
    }
    /**
     * Caps the strip at four tiles, so positions never go past 3.
     */
    override fun getItemCount(): Int = minOf(list.size, 4)

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var tv_more: TextView = view.findViewById(R.id.tv_more)
        internal var image: ImageView = view.findViewById(R.id.image)
        init {
            itemView.setOnClickListener {
               // The dimmed fourth tile zooms its own image; it does not open the remaining files.
               CommonMethod.zoomImage(context,list[adapterPosition].filePath.toString())
            }
        }
    }
}
