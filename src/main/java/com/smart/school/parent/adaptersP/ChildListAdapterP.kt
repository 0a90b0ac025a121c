/*
 * Lists a parent's children as rows and lets the user pick one or remove one. Tapping a row writes
 * that child's details into LoginPreferences as the active parent session, clears the cached
 * dashboard response in AppData and opens ParentDashboard. The delete icon is hidden when from is
 * "inside". Otherwise it asks for confirmation, then removes the child from ChildListDatabase and
 * from the list the adapter was given, which is changed in place. Listeners are attached once per
 * holder in init and find their row through adapterPosition at click time.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.activityP.ChildListDatabase
import com.smart.school.parent.activityP.ParentDashboard
import com.smart.school.parent.responsesP.LoginResponseP
import com.smart.school.utils.AppData
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.squareup.picasso.Picasso

class ChildListAdapterP(private val list: ArrayList<LoginResponseP.Datum>, private val from: String) : RecyclerView.Adapter<ChildListAdapterP.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder. The listeners and saveData that read it belong to holders,
     * and a holder exists only after this assignment has run.
     */
    private lateinit var context: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.child_item, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.name.text = list[position].studentName
        // For example, className "5" and sectionName "A" display as "5 | A", while saveData stores
        // the same pair as "5 (A)".
        holder.class_name.text = list[position].className + " | " + list[position].sectionName

        Picasso.get()
            .load(list[position].studentPhoto)
            .placeholder(R.drawable.shool_logo)
            .into(holder.image)


    }

    override fun getItemCount() = list.size


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        internal var image: ImageView
        internal var delete: ImageView
        internal var name: TextView
        internal var class_name: TextView

        internal var child_layout: LinearLayout


        init {

            image = view.findViewById(R.id.image)
            delete = view.findViewById(R.id.delete)
            name = view.findViewById(R.id.name)
            class_name = view.findViewById(R.id.class_name)
            child_layout = view.findViewById(R.id.child_layout)


            // This is checked once when the holder is created. Because from is fixed for the
            // adapter's lifetime, rebinding a holder never needs to restore the icon.
            if (from == "inside") {
                delete.visibility = View.GONE
            }

            child_layout.setOnClickListener {
                val datum = list[adapterPosition]
                saveData(datum)
                // The cached dashboard response is dropped before the dashboard opens for the
                // newly saved child.
                AppData.getInstance().dashboardTopResponse = null
                context.startActivity(Intent(context, ParentDashboard::class.java))

            }

            delete.setOnClickListener {

                val builder = AlertDialog.Builder(context)
                builder.setTitle("Are you sure to Delete ?")
                builder.setPositiveButton("Yes") { _, _ ->
                    val position = adapterPosition
                    // The position is read when Yes is pressed rather than when the dialog opened,
                    // so rows that moved in between are still resolved correctly. NO_POSITION
                    // means the holder is no longer bound, so nothing is deleted.
                    if (position == RecyclerView.NO_POSITION) return@setPositiveButton
                    // The stored record is deleted by the child's id first, then the entry is
                    // removed from the shared list. notifyItemRemoved animates the removal, and
                    // notifyItemRangeChanged rebinds the rows from that position on so their
                    // positions stay current.
                    ChildListDatabase(context).delete(list[position].id)
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, list.size)
                }
                builder.setNegativeButton("No") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                builder.create().show()

            }

        }


    }


    private fun saveData(datum: LoginResponseP.Datum) {

        // Each setter fetches the active instance again. The id stored for the session is
        // studentId, not the Datum's id used for the database delete.
        LoginPreferences.getActiveInstance(context).isLoggedIn = true
        LoginPreferences.getActiveInstance(context).setType(Constants.TYPE_PARENT)
        LoginPreferences.getActiveInstance(context).setId(datum.studentId)
        LoginPreferences.getActiveInstance(context).setFullname(datum.studentName)
        LoginPreferences.getActiveInstance(context).userImage = datum.studentPhoto
        LoginPreferences.getActiveInstance(context).setClassSection(datum.className + " (" + datum.sectionName + ")")
        LoginPreferences.getActiveInstance(context).setAdmissionNo(datum.admissionNo)
        LoginPreferences.getActiveInstance(context).setClassId(datum.classId)
        LoginPreferences.getActiveInstance(context).setSectionId(datum.sectionId)

    }
}
