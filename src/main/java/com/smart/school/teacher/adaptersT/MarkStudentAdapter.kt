/*
 * Shows one row per student for marking attendance and keeps two position-aligned records in step:
 * each Datum's t6_attendance (null for present, "1" for absent) and the absent flag of the entry
 * at the same index in UploadImage_MarkAttendance.list. Binding reads t6_attendance and copies it
 * into that shared list, while tapping a row or flipping its switch writes both. That shared list
 * must be non-null and hold at least as many entries as this adapter's list, in the same order, or
 * the !! and the indexing throw. Colours are looked up through a context captured when a holder is
 * inflated.
 */
package com.smart.school.teacher.adaptersT

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.teacher.activityT.UploadImage_MarkAttendance
import com.smart.school.teacher.responsesT.StudentListResponse
import java.util.Random

class MarkStudentAdapter(private val list: List<StudentListResponse.Datum>) : RecyclerView.Adapter<MarkStudentAdapter.ViewHolder>() {

    /**
     * Set from the inflated view in onCreateViewHolder; binding and both listeners read it with
     * !!, which holds because holders are only created there.
     */
    private var context: Context? = null

    /**
     * Background colours for the circular initial badge, chosen by index during each bind.
     */
    internal var colors: MutableList<String>


    init {
        colors = ArrayList()
        colors.add("#5E97F6")
        colors.add("#9CCC65")
        colors.add("#FF8A65")
        colors.add("#9E9E9E")
        colors.add("#9FA8DA")
        colors.add("#90A4AE")
        colors.add("#AED581")
        colors.add("#F6BF26")
        colors.add("#FFA726")
        colors.add("#4DD0E1")
        colors.add("#BA68C8")
        colors.add("#A1887F")
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mark_student_item, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list[position].t2StudentName
        // Only the exact string "female" gives the D/O prefix; any other value, including null,
        // falls through to S/O.
        if (list[position].t2_gender == "female"){
            holder.fname.text ="D/O - " + list[position].t3FatherName + " ( " + list[position].t3FatherMobileNo + " ) "
        }else{
            holder.fname.text ="S/O - " + list[position].t3FatherName + " ( " + list[position].t3FatherMobileNo + " ) "
        }

        // A fresh random pick on every bind means a row's badge colour can change when it scrolls
        // back into view; nextInt(11) returns an index from 0 to 10.
        val rnd = Random()
        val i = rnd.nextInt(11) + 0
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(Color.parseColor(colors[i]))

        val name = list[position].t2StudentName
        // The badge shows the first character of the name; a null name throws at !! and an empty
        // one throws in substring.
        val firstLetter = name!!.substring(0, 1)
        holder.txtIcon.background = shape
        holder.txtIcon.text = firstLetter

        // No attendance value means the student is present
        if(list[position].t6_attendance == null){
            holder.parent.setBackgroundColor(context!!.resources.getColor(R.color.present_color))
            // Changing isChecked here can fire the switch listener set up in ViewHolder, which
            // writes the same present state back.
            holder.attendance_switch.isChecked = true
            holder.attendance_switch.text = "Present"
            // Every bind rewrites the shared absent flag from t6_attendance, so the two records
            // are re-synced for each row that is shown.
            UploadImage_MarkAttendance.list!![position].setAbsent(false)
            holder.attendance_switch.setTextColor(context!!.resources.getColor(R.color.dark_green))
        }else{
            holder.attendance_switch.isChecked = false
            holder.attendance_switch.text = "Absent"
            holder.attendance_switch.setTextColor(Color.RED)
            UploadImage_MarkAttendance.list!![position].setAbsent(true)
            holder.parent.setBackgroundColor(context!!.resources.getColor(R.color.absent_color))
        }

        // A null admission number or birth date is printed as the text "null" by string
        // concatenation.
        holder.admission_no.text = "Adm. No : " + list[position].t1AdmissionNo + " | " + "DOB :"+ list[position].t2_dob
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Wires both the row and its switch to change attendance; adapterPosition is used so each
     * write lands on the item this holder currently shows.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var name: TextView
        internal var fname: TextView
        internal var txtIcon: TextView
        internal var admission_no: TextView
        internal var attendance_switch: SwitchCompat
        internal var parent:LinearLayout


        init {
            name = view.findViewById(R.id.name)
            fname = view.findViewById(R.id.fname)
            txtIcon = view.findViewById(R.id.txtIcon)
            admission_no = view.findViewById(R.id.admission_no)
            attendance_switch = view.findViewById(R.id.attendance_switch)
            parent = view.findViewById(R.id.parent)

            parent.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // A tap flips the current state: checked (present) becomes absent with
                    // t6_attendance "1", and unchecked becomes present with null. Changing
                    // isChecked here also triggers the change listener below, which applies the
                    // same values again.
                    if (attendance_switch.isChecked){
                        parent.setBackgroundColor(context!!.resources.getColor(R.color.absent_color))
                        attendance_switch.isChecked = false
                        attendance_switch.text = "Absent"
                        attendance_switch.setTextColor(Color.RED)

                        UploadImage_MarkAttendance.list!![adapterPosition].setAbsent(true)
                        list[adapterPosition].setT6_attendance("1")
                    }else{
                        UploadImage_MarkAttendance.list!![adapterPosition].setAbsent(false)
                        parent.setBackgroundColor(context!!.resources.getColor(R.color.present_color))
                        attendance_switch.isChecked = true
                        attendance_switch.text = "Present"

                        list[adapterPosition].setT6_attendance(null)
                        attendance_switch.setTextColor(context!!.resources.getColor(R.color.dark_green))
                    }
                }

            })

            // Handles direct switch flips with the same updates as a row tap, keyed on the new
            // checked value rather than the old one.
            attendance_switch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                    if (isChecked){
                        UploadImage_MarkAttendance.list!![adapterPosition].setAbsent(false)
                        parent.setBackgroundColor(context!!.resources.getColor(R.color.present_color))
                        attendance_switch.isChecked = true
                        attendance_switch.text = "Present"

                        list[adapterPosition].setT6_attendance(null)
                        attendance_switch.setTextColor(context!!.resources.getColor(R.color.dark_green))
                    }else{
                        list[adapterPosition].setT6_attendance("1")
                        parent.setBackgroundColor(context!!.resources.getColor(R.color.absent_color))
                        attendance_switch.isChecked = false
                        attendance_switch.text = "Absent"
                        attendance_switch.setTextColor(Color.RED)

                        UploadImage_MarkAttendance.list!![adapterPosition].setAbsent(true)
                    }
                }
            })
        }


    }

}
