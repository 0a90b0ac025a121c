/*
 * Lists classes with a checkbox each and mirrors every tick into ClassCheckList.classlist at the
 * same position, so that list and the adapter's list must share index order. checkedPositions
 * remembers ticks so a recycled row is restored on bind. The constructor flag is copied into the
 * companion isCheckAll, which, while true, makes every bind tick its row and mark the model
 * checked.
 */
package com.smart.school.masterAdmin.adaptersMA

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.masterAdmin.fragmentsMA.ClassCheckList
import com.smart.school.teacher.responsesT.LoginResponse

class CheckStudentAdapter(ischeckAll: Boolean, internal var list: List<LoginResponse.ClassVal>) :
    RecyclerView.Adapter<CheckStudentAdapter.ViewHolder>() {


    private var context: Context? = null
    /**
     * Indexes of rows the user left ticked, read on bind when isCheckAll is false.
     */
    private val checkedPositions = HashSet<Int>()

    init {
        // The companion flag is shared by all instances, so each new adapter overwrites the value
        // set by the last.
        isCheckAll = ischeckAll
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        internal var class_name: TextView = itemView.findViewById(R.id.class_name)

        init {

            // Also fires when onBindViewHolder sets isChecked and the state changes, so bind-time
            // assignments update checkedPositions and classlist through here as well.
            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                Log.e("ISCHECKED--", "--$isChecked")
                if (isChecked) checkedPositions.add(adapterPosition) else checkedPositions.remove(adapterPosition)
                ClassCheckList.classlist[adapterPosition].setChecked(isChecked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.check_student_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }


    /**
     * Every bind rewrites the shared model. Rows are marked checked when isCheckAll is true, and
     * otherwise the box and model are restored to the row's last ticked state.
     */
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

            if (isCheckAll) {
                holder.checkbox.isChecked = true
                ClassCheckList.classlist[i].setChecked(true)
            } else {
                // E.g. tick row 2, scroll it off screen and back: 2 is still in checkedPositions,
                // so the rebound box and classlist[2] return to checked.
                val checked = checkedPositions.contains(i)
                holder.checkbox.isChecked = checked
                ClassCheckList.classlist[i].setChecked(checked)
            }

            // The label comes from list while the checked state lives in ClassCheckList.classlist.
            holder.class_name.text = list[i].className

    }


    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        var isCheckAll: Boolean = false
    }


}
