/*
 * Rows of class names inside a picker dialog that the caller supplies, together with the text view
 * that should show the choice. A selection writes straight into the shared AppData and the given
 * TextView rather than going through a callback. Whoever opens the dialog reads the result from
 * those two places after it closes.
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
import com.smart.school.teacher.responsesT.LoginResponse
import com.smart.school.utils.AppData

/**
 * Lists classes in a picker dialog. Choosing one shows its name in class_name, stores its id in
 * AppData.instance.classId and closes the dialog.
 */
class ClassListAdapter(
    private val dialog: Dialog,
    private val list: List<LoginResponse.ClassVal>,
    private val class_name: TextView
) :
    RecyclerView.Adapter<ClassListAdapter.ViewHolder>() {

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_list_item, parent, false)
        context = view.context

        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = list[position].className
    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var parent_layout: LinearLayout = view.findViewById(R.id.parent_layout)
        internal var text: TextView = view.findViewById(R.id.text)
        /**
         * A tap on the button goes through its own listener, because a clickable child takes the
         * tap instead of the row.
         */
        internal var radio_button: RadioButton = view.findViewById(R.id.radio_button)

        /**
         * The row and its radio button make the same choice.
         */
        init {
            // Both listeners read adapterPosition at click time, so the choice follows the row's
            // current place in the list. The name is set before the id, and the dialog closes
            // last.
            parent_layout.setOnClickListener {
                class_name.text = list[adapterPosition].className
                AppData.instance.classId = list[adapterPosition].id
                dialog.dismiss()
            }
            radio_button.setOnClickListener {
                class_name.text = list[adapterPosition].className
                AppData.instance.classId = list[adapterPosition].id
                dialog.dismiss()
            }
        }
    }
}
