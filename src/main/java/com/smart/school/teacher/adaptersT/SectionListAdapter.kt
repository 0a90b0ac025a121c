/*
 * Shows a list of sections in a picker dialog. When a row or its radio button is tapped, it writes
 * that section's name into the supplied TextView, stores its t2Id in AppData.instance.sectionId
 * and dismisses the dialog. Binding only sets each row's label. The click listeners are attached
 * once per holder in its init block and look up the item at the holder's current adapterPosition,
 * so they follow the row through recycling. The dialog, list and target TextView are all held by
 * reference from the caller.
 */
package com.smart.school.teacher.adaptersT

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.teacher.responsesT.SectionResponse
import com.smart.school.utils.AppData

class SectionListAdapter(
    private val dialog: Dialog,
    private val list: List<SectionResponse.Datum>,
    private val class_name: TextView
) :
    RecyclerView.Adapter<SectionListAdapter.ViewHolder>() {
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_list_item, parent, false)
        context = view.context

        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text= list[position].t2SectionName

    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var parentLayout: LinearLayout = view.findViewById(R.id.parent_layout)
        internal var text: TextView = view.findViewById(R.id.text)
        internal var radio_button: RadioButton = view.findViewById(R.id.radio_button)
        /**
         * Both listeners run the same three steps, so tapping anywhere on the row picks the same
         * section as tapping its radio button.
         */
        init {
            parentLayout.setOnClickListener {
                class_name.text=list[adapterPosition].t2SectionName
                AppData.instance.sectionId= list[adapterPosition].t2Id
                dialog.dismiss()
            }
            radio_button.setOnClickListener {
                class_name.text=list[adapterPosition].t2SectionName
                AppData.instance.sectionId= list[adapterPosition].t2Id
                dialog.dismiss()
            }
        }
    }
}
