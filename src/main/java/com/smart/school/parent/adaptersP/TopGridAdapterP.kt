/*
 * Shows the parent dashboard's top summary items as grid cells, each with a key, a value and an
 * icon that Picasso loads from the stored image base URL plus the item's icon path. RecyclerView
 * creates a holder before it binds one, so the context saved in onCreateViewHolder is set before
 * binding and before the click listeners use it. Clicks are routed by adapter position, not by
 * item data, so the screen that opens depends only on where the cell sits.
 */
package com.smart.school.parent.adaptersP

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
import com.smart.school.parent.activityP.QuickActionDetailsP
import com.smart.school.parent.responsesP.DashboardTopResponse
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

class TopGridAdapterP(private val list: List<DashboardTopResponse.Datum>) : RecyclerView.Adapter<TopGridAdapterP.ViewHolder>() {

    /**
     * Set from each newly inflated view, and always the parent's context. Binding reads it for
     * LoginPreferences, and the click listeners read it to start activities.
     */
    private var context : Context?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.home_item_adapter, parent, false)
        context = v.context
        return ViewHolder(v)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.key.text = list[position].key
        holder.value.text = list[position].value
        // The URL is the base URL with the icon path appended: base B plus icon P gives BP. Icon
        // must be non-null. The school logo shows until the image loads.
        Picasso.get()
                .load(LoginPreferences.getActiveInstance(context).imgBaseUrl + list[position].icon!!)
                .placeholder(R.drawable.shool_logo).into(holder.image)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var key: TextView = itemView.findViewById(R.id.key)
        internal var value: TextView = itemView.findViewById(R.id.value)
        internal var image: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each grid position opens its own quick-action screen
                    when (adapterPosition) {
                        // Positions 0 and 1 both pass TYPE_FEES, so these two cells open the same
                        // fees view of QuickActionDetailsP.
                        0 -> {
                            context!!.startActivity(Intent(context, QuickActionDetailsP::class.java).putExtra(Constants.TYPE, Constants.TYPE_FEES))
                        }
                        1 -> {
                            context!!.startActivity(Intent(context, QuickActionDetailsP::class.java).putExtra(Constants.TYPE, Constants.TYPE_FEES))
                        }
                        2 -> {
                            context!!.startActivity(Intent(context, QuickActionDetailsP::class.java).putExtra(Constants.TYPE, Constants.TYPE_ATTENDANCE))
                        }
                        3 -> {
                            // Position 3 opens ImportantLinksP rather than QuickActionDetailsP,
                            // still passing a TYPE extra. Any later position falls through and
                            // does nothing, as does NO_POSITION (-1) during a layout change.
                            context!!.startActivity(Intent(context, ImportantLinksP::class.java).putExtra(Constants.TYPE, Constants.TYPE_MY_CLASSMATES))
                        }
                    }
                }

            })
        }
    }


}
