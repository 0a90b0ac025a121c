/*
 * Binds teachers to rows of photo, name, designation and subject. The type decides, once per
 * holder, whether rows react to taps. In the complaint picker a tap copies the tapped teacher's
 * name into the form field and closes the picker dialog.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.smart.school.R
import com.smart.school.parent.responsesP.MyTeacherResponse
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

/**
 * Lists teachers: photo, name, designation and subject. With TYPE_COMPLAINTS it is the picker of
 * the complaint form: a tap writes the teacher's name into textView and closes dialog. With
 * TYPE_MY_TEACHER (no dialog) the rows are only shown.
 */
class MyTeacherAdapter(
    private val list: List<MyTeacherResponse.Datum>,
    private val dialog: Dialog?,
    private val textView: TextView?,
    private val type: String
) : RecyclerView.Adapter<MyTeacherAdapter.ViewHolder>() {

    /**
     * A display-only list with no dialog or target field. Taps only do something when type is
     * TYPE_COMPLAINTS.
     */
    constructor(list: List<MyTeacherResponse.Datum>, type: String) : this(list, null, null, type)

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.teacher_adapter_p, parent, false)
        // Set at inflation, and used by LoginPreferences for the image base URL.
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.name.text = list[i].teacherName
        holder.designation.text = list[i].designation_name
        holder.subject.text = list[i].subject_name
        // The photo URL is the image base URL joined to teacherPhoto, with my_teacher_p as the
        // placeholder.
        Picasso.get()
            .load(LoginPreferences.getActiveInstance(context).imgBaseUrl + list[i].teacherPhoto)
            .placeholder(R.drawable.my_teacher_p)
            .into(holder.image)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var image: ImageView = view.findViewById(R.id.teacher_image)
        internal var name: TextView = view.findViewById(R.id.teacher_name)
        internal var designation: TextView = view.findViewById(R.id.teacher_designation)
        internal var subject: TextView = view.findViewById(R.id.teacher_subject)

        init {
            // Only the complaint picker reacts to a tap.
            if (type == Constants.TYPE_COMPLAINTS) {
                // The listener is attached once when the holder is created, not on every bind.
                itemView.setOnClickListener {
                    // adapterPosition is read at tap time, so the name matches the row's current
                    // item. In the two-argument form textView and dialog are null, and ?. skips
                    // them.
                    textView?.text = list[adapterPosition].teacherName
                    dialog?.dismiss()
                }
            }
        }
    }
}
