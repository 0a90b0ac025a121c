/*
 * Shows an activity feed in a RecyclerView, one row per entry, with the poster's image, name,
 * date, description, like, comment and share counts, and a nested gallery when the entry has
 * files. Likes exist only in likedItems, which holds the liked entries themselves rather than
 * positions. Each bind rebuilds the like icon from that set, and clicks on the like area change
 * both the set and the icon. The context is taken from the first created row and is later used for
 * the gallery grid and for sharing.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.parent.responsesP.ActivityResponse
import com.smart.school.utils.CommonMethod

class ActivityAdapter(var list: List<ActivityResponse.Datum>) :
    RecyclerView.Adapter<ActivityAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before any bind or click, so it
     * is ready when onBindViewHolder and the share listener use it.
     */
    private lateinit var context: Context
    /**
     * Membership depends on the Datum's own equals and hashCode, so the liked state follows the
     * entry and not the row that shows it.
     */
    private val likedItems = HashSet<ActivityResponse.Datum>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.feeds_adapter, parent, false)
        ).also { holder ->
            context = holder.itemView.context
        }
    }

    @SuppressLint("SetTextI18n")

    override fun onBindViewHolder(h: ViewHolder, p: Int) {
        val data = list[p]
        // The string template turns a null userImg into the text "null" instead of passing null
        // on.
        CommonMethod.loadResizeImage(h.image, "${list[p].userImg}")
        h.name.text = data.userName
        h.time.text = data.activityDate
        h.description.text = data.activityDescription
        h.like_count.text = "${data.totalLike} Like"
        h.comment_count.text = "${data.peopleReach} Comment"
        h.share_count.text = "${data.share} Share"
        // Both branches set the icon and the tag because rows are recycled. If a liked entry
        // scrolls away and its row is reused for an unliked one, the else branch clears the old
        // icon, and the tag matches what the click listener checks.
        if (data in likedItems) {
            h.like.setImageResource(R.drawable.ic_like_true)
            h.like.tag = "active"
        } else {
            h.like.setImageResource(R.drawable.ic_like_false)
            h.like.tag = "inactive"
        }
        // A null or empty file list hides the nested list with GONE, so it takes no space.
        if (data.files.isNullOrEmpty()) {
            h.recycler_view.visibility = View.GONE
        } else {
            h.recycler_view.visibility = View.VISIBLE
            // The nested list gets its grid setup before its adapter, and a new FeedGalleryAdapter
            // is made on every bind for the current entry's files.
            CommonMethod.setGridRecyclerview(context, h.recycler_view, 2)
            h.recycler_view.adapter = FeedGalleryAdapter(data.files!!)


        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * An inner class, so the listeners can reach the adapter's list, likedItems and context.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var share: LinearLayout
        internal var comment_layout: LinearLayout
        internal var like_layout: LinearLayout
        internal var image: ImageView
        internal var iv_more: ImageView
        internal var like: ImageView
        internal var name: TextView
        internal var time: TextView
        internal var description: TextView
        internal var recycler_view: RecyclerView
        internal var comment_count: TextView
        internal var like_count: TextView
        internal var share_count: TextView










        init {
            share = view.findViewById(R.id.share)
            comment_layout = view.findViewById(R.id.comment_layout)
            like_layout = view.findViewById(R.id.like_layout)
            image = view.findViewById(R.id.image)
            iv_more = view.findViewById(R.id.iv_more)
            like = view.findViewById(R.id.like)
            name = view.findViewById(R.id.name)
            time = view.findViewById(R.id.time)
            description = view.findViewById(R.id.description)
            recycler_view = view.findViewById(R.id.recycler_view)
            comment_count = view.findViewById(R.id.comment_count)
            like_count = view.findViewById(R.id.like_count)
            share_count = view.findViewById(R.id.share_count)
            like_layout.setOnClickListener {
                // The like state is kept per item and mirrored in the view's tag: "inactive" switches
                // to the liked icon, and any other tag switches back to "inactive".
                if (like.tag == "inactive"){
                    like.setImageResource(R.drawable.ic_like_true)
                    like.tag = "active"
                    // Storing the entry in likedItems lets the next bind of this entry show it as
                    // liked.
                    likedItems.add(list[adapterPosition])
                }else{
                    like.setImageResource(R.drawable.ic_like_false)
                    like.tag = "inactive"
                    likedItems.remove(list[adapterPosition])
                }
            }
            share.setOnClickListener {
                // Takes the entry at the row's current position when clicked, and a null shareUrl
                // becomes the text "null".
                CommonMethod.share("${list[adapterPosition].shareUrl}",context)
            }

        }
    }
}
