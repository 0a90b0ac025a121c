/*
 * Lets the user pick a saved header and footer pair from rows shown inside an AlertDialog. Each
 * row shows topTextData and bottomTextData. Tapping a row copies both strings into
 * SendNotification.top_text and bottom_text, then dismisses the dialog passed to the constructor.
 */
package com.smart.school.masterAdmin.adaptersMA

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.masterAdmin.fragmentsMA.SendNotification
import com.smart.school.masterAdmin.response.SmsReturnData

class HeaderFooterAdapter(
    val list: List<SmsReturnData.TextDatum>,
    private val alertdialog: AlertDialog
) :
    RecyclerView.Adapter<HeaderFooterAdapter.ViewHolder>() {
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.header_footer_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.header.text = list[i].topTextData
        holder.footer.text = list[i].bottomTextData
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var header: TextView = view.findViewById(R.id.header)
        var footer: TextView = view.findViewById(R.id.footer)

        init {
            itemView.setOnClickListener {
                // Both SendNotification fields must be non-null when a row is tapped, or the !!
                // throws; the dialog is dismissed only after both texts are set.
                SendNotification.top_text!!.setText(list[adapterPosition].topTextData)
                SendNotification.bottom_text!!.setText(list[adapterPosition].bottomTextData)
                alertdialog.dismiss()
            }
        }

    }
}
