/*
 * Lists SMS text templates inside a dialog passed in by the caller, each row showing a template's
 * title and body. Tapping a row copies that template's body into the text field held statically on
 * SendNotification and then dismisses the dialog.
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

class TemplateAdapter(private val list: List<SmsReturnData.TextTemplate>, private val alertdialog: AlertDialog) : RecyclerView.Adapter<TemplateAdapter.ViewHolder>() {
    private var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.header_footer_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.header.text = list[i].textTemplateTitle
        holder.footer.text = list[i].textTemplate
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var header: TextView = view.findViewById(R.id.header)
        internal var footer: TextView = view.findViewById(R.id.footer)

        init {
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // The field is reached through the SendNotification class rather than an
                    // instance, so it must be set before any row is tapped, and the text is copied
                    // before dismiss closes the dialog.
                    SendNotification.middle_text.setText(list[adapterPosition].textTemplate)
                    alertdialog.dismiss()
                }
            })
        }
    }
}
