/*
 * Builds a fixed dashboard of six tiles from two parallel arrays: list holds the titles and
 * list_image holds the drawable at the same index. Binding writes the title and loads the drawable
 * through Picasso. A tap on a tile's parent layout opens ImportantLinksP with that tile's title,
 * trimmed, as the TYPE extra, so the title strings also serve as the type keys the target screen
 * receives.
 */
package com.smart.school.parent.adaptersP

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.parent.activityP.ImportantLinksP
import com.smart.school.utils.Constants
import com.squareup.picasso.Picasso

class ImpActionAdapter(internal val context: FragmentActivity) :
    RecyclerView.Adapter<ImpActionAdapter.ViewHolder>() {
    /**
     * The item count comes from this array, so list_image must keep at least as many entries, in
     * the same order, or binding a position indexes past its end.
     */
    internal val list = arrayOf(
        Constants.TYPE_CALLENDER, Constants.TYPE_MY_TEACHER,
        Constants.TYPE_MY_CLASSMATES, Constants.TYPE_SERVICE_REQUEST, Constants.TYPE_COMPLAINTS, Constants.DOWNLOADS
    )
    /**
     * The sixth drawable repeats the teacher icon, so the downloads tile shows the same image as
     * the teacher tile.
     */
    private val list_image = intArrayOf(
        R.drawable.calander_p,
        R.drawable.my_teacher_p,
        R.drawable.my_classmate_p, R.drawable.service_request_p, R.drawable.complaints_p,R.drawable.my_teacher_p
    )


    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_item_layout, parent, false)
        return ViewHolder(view)
    }


    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_titles.text = list[position]
        Picasso.get().load(list_image[position]).into(holder.iv_image)
    }


    override
    fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val tv_titles: TextView
        internal val iv_image: ImageView
        private val parent: LinearLayout

        init {
            tv_titles = view.findViewById(R.id.tv_title)
            iv_image = view.findViewById(R.id.iv_image)
            parent = view.findViewById(R.id.parent)

            parent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // adapterPosition is read at tap time rather than captured when the holder is
                    // built, because a holder is reused for different positions. The trim drops
                    // leading and trailing characters at or below a space, so a title with a
                    // trailing space is sent without it.
                    val type = list[adapterPosition].trim { it <= ' ' }
                    context
                        .startActivity(
                            Intent(
                                context,
                                ImportantLinksP::class.java
                            ).putExtra(
                                Constants.TYPE,
                                type
                            )
                        )
                }
            })
        }
    }
}
