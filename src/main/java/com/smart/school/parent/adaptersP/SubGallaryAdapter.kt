/*
 * Shows gallery items as images loaded from the LoginPreferences image base URL joined with each
 * item's bgImg. Items of type "video" get a play overlay and open video_url through
 * CommonMethod.callwebView when tapped, and other items open the joined image URL in
 * CommonMethod.zoomImage. Binding and clicks share the context captured in onCreateViewHolder.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.responsesP.GalleryResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.LoginPreferences

class SubGallaryAdapter(private val list: List<GalleryResponse.Datum>) :
    RecyclerView.Adapter<SubGallaryAdapter.ViewHolder>() {
    /**
     * Null until onCreateViewHolder runs, and RecyclerView creates a holder before binding it, so
     * onBindViewHolder sees the parent's context.
     */
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gallary_image_adapter, parent, false)
        context = view.context;
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // The match is exact and case-sensitive, so "Video" or a null type hides the play button.
        if (list[i].type == "video") {
            holder.btn_play.visibility=View.VISIBLE
        } else {
            holder.btn_play.visibility=View.GONE
        }
        // Every item needs a non-null bgImg because !! throws otherwise, and no separator is added
        // between the base URL and the path.
        CommonMethod.loadImage(
            holder.image, LoginPreferences.getActiveInstance(context).imgBaseUrl+
                    list[i].bgImg!!
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var image: ImageView
        internal var btn_play: ImageView

        init {
            image = view.findViewById(R.id.image)
            btn_play = view.findViewById(R.id.btn_play)
            // Videos open in a web view, images open zoomed
            this.image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Reading adapterPosition at click time lets this one listener follow
                    // whichever item the holder is bound to, and a video with a null video_url
                    // does nothing.
                    if (list[adapterPosition].type == "video") {
                        var video_url = list[adapterPosition].video_url
                        if (video_url != null) {
                            CommonMethod.callwebView(
                                context,
                                video_url
                            )
                        }
                    } else {
                        CommonMethod.zoomImage(context, LoginPreferences.getActiveInstance(context).imgBaseUrl+
                                list[adapterPosition].bgImg!!
                        )
                    }

                }
            })
        }
    }
}
