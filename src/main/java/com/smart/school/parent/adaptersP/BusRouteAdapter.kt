/*
 * Shows a list of label/value rows with alternating background colors, where only the last row
 * shows a call icon. onCreateViewHolder stores the inflated view's context in a field. The icon's
 * click listener in ViewHolder later reads that context and the clicked row's titleVal and passes
 * both to CommonMethod.callPhoneIntent.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.responsesP.BusRouteResponse
import com.smart.school.utils.CommonMethod

class BusRouteAdapter(private val list: List<BusRouteResponse.Datum>) : RecyclerView.Adapter<BusRouteAdapter.ViewHolder>() {

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        // Even positions get the tinted color and odd ones get white, so index 0 is tinted and
        // index 1 is white. Both branches set a color because a recycled row would otherwise keep
        // the color from its previous position.
        if (i % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFAF8FD"))
        }

        holder.key.text = list[i].titleId
        holder.value.text = list[i].titleVal

        if (i == list.size - 1) {
            // Only the last row's value is meant to be dialed. INVISIBLE is used rather than GONE
            // so the icon keeps its space and every row lines up the same way.
            holder.call.visibility = View.VISIBLE
        } else {
            holder.call.visibility = View.INVISIBLE
        }


    }

    override fun getItemCount() = list.size


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        internal var key: TextView = view.findViewById(R.id.key)
        internal var value: TextView = view.findViewById(R.id.value)
        internal var call: ImageView = view.findViewById(R.id.call)


        init {

            call.setOnClickListener {
                // The row is looked up through adapterPosition when the tap happens, so the number
                // dialed matches the row currently bound to this holder.
                CommonMethod.callPhoneIntent(context, list[adapterPosition].titleVal)
            }
        }


    }
}
