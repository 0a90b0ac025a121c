/*
 * Shows gallery entries as rows with a title, alias and background image, with behaviour chosen by
 * page_no. onCreateViewHolder inflates the row and keeps its Context. onBindViewHolder uses that
 * Context to read the image base URL, and each holder uses it to start ImportantLinksP. The
 * page_no check runs in the ViewHolder's init, so every row of one adapter gets the same subtitle
 * visibility and click action. Binding only fills in the text and the image.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.parent.activityP.ImportantLinksP
import com.smart.school.parent.responsesP.GalleryResponse
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences

class GallaryAdapterP(private val list: List<GalleryResponse.Datum>, private val page_no: String) :
    RecyclerView.Adapter<GallaryAdapterP.ViewHolder>() {

    /**
     * Set from each inflated row in onCreateViewHolder, which RecyclerView calls before it binds
     * any holder, so binding and clicks read a Context that is already set.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gallary_adapter, parent, false)
        context = view.context

        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.title.text = list[i].mediaName
        holder.sub_title.text = list[i].alias
        // The stored image base URL and bgImg are joined with no separator added, so bgImg must
        // already be a path relative to that base; a null bgImg throws at the non-null assertion.
        CommonMethod.loadImage(
            holder.image,
            LoginPreferences.getActiveInstance(context).imgBaseUrl + list[i].bgImg!!
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var title: TextView
        internal var sub_title: TextView
        internal var image: ImageView

        init {
            title = view.findViewById(R.id.title)
            sub_title = view.findViewById(R.id.sub_title)
            image = view.findViewById(R.id.image)
            // Page "2" hides the alias and opens the full-gallery type, page "1" shows it and
            // opens the sub-gallery type, and any other value shows the alias with no click
            // handler. The Intent carries only the type extra, not the tapped item.
            if(page_no=="2")
            {
                sub_title.visibility = View.GONE
                itemView.setOnClickListener {
                    context!!.startActivity(
                        Intent(
                            context,
                            ImportantLinksP::class.java
                        ).putExtra(
                            Constants.TYPE,
                            Constants.TYPE_ALL_GALLERY
                        )
                    )
                }
            }
            else  if(page_no=="1")
            {
                sub_title.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    context!!.startActivity(
                        Intent(
                            context,
                            ImportantLinksP::class.java
                        ).putExtra(
                            Constants.TYPE,
                            Constants.TYPE_SUB_GALLERY
                        )
                    )
                }
            }
            else
            {
                sub_title.visibility = View.VISIBLE
            }
        }
    }
}
