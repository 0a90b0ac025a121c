/*
 * Binds a fixed list of achievements to rows. Each row loads its picture through Picasso from the
 * image base URL in LoginPreferences joined to the item's bg_img.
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
import com.smart.school.parent.responsesP.AchievementResponse
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

/**
 * One row per achievement: its picture (bg_img under the image base URL), title and date.
 */
class AchievementAdapter(private val list: List<AchievementResponse.Datum>) :
    RecyclerView.Adapter<AchievementAdapter.ViewHolder>() {
    /**
     * Set at inflation, and needed by LoginPreferences when binding.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.achievement_adapter_p, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.title.text = list[i].achievementTitle
        // createdAt is shown exactly as the server sent it, with no date formatting.
        holder.created_at.text = "Created At : " + list[i].createdAt
        // The URL is the plain joined string, for example a base ending in / followed by a.jpg.
        // place_holder shows while loading and if loading fails.
        Picasso.get()
            .load(LoginPreferences.getActiveInstance(context).imgBaseUrl + list[i].bg_img)
            .placeholder(R.drawable.place_holder)
            .into(holder.image)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var image: ImageView = view.findViewById(R.id.achievement_image)
        internal var title: TextView = view.findViewById(R.id.achievement_title)
        internal var created_at: TextView = view.findViewById(R.id.achievement_date)
    }
}
