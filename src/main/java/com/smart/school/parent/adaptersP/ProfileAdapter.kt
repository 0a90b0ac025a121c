/*
 * Binds profile key/value pairs to striped rows. It uses a row layout that contains a call icon,
 * which is always hidden.
 */
package com.smart.school.parent.adaptersP

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.responsesP.ProfileResponseP

/**
 * Shows the student profile as key/value rows on the same row layout as BusRouteAdapter, without
 * its call button.
 */
class ProfileAdapter(private val list: List<ProfileResponseP.Datum>) :
    RecyclerView.Adapter<ProfileAdapter.ViewHolder>() {

    /**
     * Rows are inflated with the parent's context. This adapter keeps no context field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Alternates row backgrounds as BusRouteAdapter does: even positions tinted, odd white.
        if (i % 2 == 1) {
            // The tint is an ARGB string, so parseColor reads its first byte as alpha.
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFAF8FD"))
        }
        holder.key.text = list[i].key
        // The backticks are needed because val is a Kotlin keyword used as the field name.
        holder.value.text = list[i].`val`
    }

    override fun getItemCount() = list.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var key: TextView = view.findViewById(R.id.key)
        internal var value: TextView = view.findViewById(R.id.value)
        internal var call: ImageView = view.findViewById(R.id.call)

        init {
            // Hidden once per holder and never shown again, so every bound row stays without the
            // call icon.
            call.visibility = View.GONE
        }
    }
}
