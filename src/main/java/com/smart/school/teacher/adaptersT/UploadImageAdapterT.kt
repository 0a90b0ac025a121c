/*
 * Displays images given as Base64 strings, each decoded into its ImageView by
 * CommonMethod.setBase64Image, and offers a delete control per image that removes the string from
 * the backing list. The list lives in the companion object, so it is shared by every instance, and
 * each new adapter replaces it with the list passed to its constructor. That is the same ArrayList
 * object, so deletions also change the caller's list.
 */
package com.smart.school.teacher.adaptersT

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.utils.CommonMethod

class UploadImageAdapterT(uploadImageList: ArrayList<String>) :
    RecyclerView.Adapter<UploadImageAdapterT.ViewHolder>() {
    companion object {
        var list = arrayListOf<String>()
    }

    private lateinit var context: Context

    init {
        list = uploadImageList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.upload_image_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        CommonMethod.setBase64Image(holder.image, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val image: ImageView = view.findViewById(R.id.image)
        private val delete: ImageView = view.findViewById(R.id.delete)

        init {
            delete.setOnClickListener {
                // adapterPosition becomes NO_POSITION once the removal is notified
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                list.removeAt(position)
                notifyItemRemoved(position)
                // Rebinds from the removed index to the end so the shifted rows update; e.g.
                // deleting index 1 of 4 leaves 3 items and rebinds from position 1.
                notifyItemRangeChanged(position, list.size)
            }
        }
    }

}
