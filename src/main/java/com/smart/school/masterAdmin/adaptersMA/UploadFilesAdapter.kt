/*
 * Displays picked upload files in a RecyclerView, each row showing a Picasso thumbnail of the
 * file's uri, a play badge for mp4 entries and, when isTvShow is set, the uri path. The list
 * passed to the constructor is stored in the companion object, so every adapter instance and any
 * code reading UploadFilesAdapter.list share one list, and the last adapter built replaces it.
 * Each row's delete button removes its entry from that shared list and notifies the adapter.
 */
package com.smart.school.masterAdmin.adaptersMA

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.masterAdmin.response.UploadFileModel
import com.squareup.picasso.Picasso

class UploadFilesAdapter(uploadImageList: ArrayList<UploadFileModel>, private val isTvShow: Boolean) :
    RecyclerView.Adapter<UploadFilesAdapter.ViewHolder>() {
    private var context: Context? = null

    init {
        list = uploadImageList
    }

    companion object {
        var list: ArrayList<UploadFileModel> = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadFilesAdapter.ViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.upload_image_adapter, parent, false)
        context = itemView.context

        return ViewHolder(itemView)


    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val image: Int
        // Only the exact type string "mp4" counts as video; every other type, null included, takes
        // the file-icon branch.
        if (list[i].type == "mp4") {
            image = R.drawable.dummy_icon
            holder.ic_play.visibility = View.VISIBLE
        } else {
            holder.ic_play.visibility = View.GONE
            image = R.drawable.ic_file
        }
        // The chosen icon shows until Picasso delivers the image, which is scaled to 350 by 350
        // pixels.
        Picasso.get().load(list[i].uri).placeholder(image).resize(350, 350).into(holder.image)
        // Throws if the entry's uri is null.
        holder.file_name.setText(list[i].uri!!.path)


    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var file_name: TextView
        internal val image: ImageView
        internal val ic_play: ImageView
        private val delete: ImageView

        init {
            file_name = itemView.findViewById(R.id.file_name)

            // Without isTvShow the name keeps whatever visibility the layout gives it.
            if (isTvShow) {
                file_name.visibility = View.VISIBLE
            }

            image = itemView.findViewById(R.id.image)
            ic_play = itemView.findViewById(R.id.ic_play)
            delete = itemView.findViewById(R.id.delete)

            delete.setOnClickListener {

                // The position is read at click time, not bind time, because earlier removals
                // shift rows; NO_POSITION means the row is not currently bound to an entry.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                list.removeAt(position)
                notifyItemRemoved(position)
                // Rebinds the rows from the removed one onward so their views match the shifted
                // entries.
                notifyItemRangeChanged(position, list.size)

            }
        }

    }
}
