/*
 * A RecyclerView adapter that shows one row per student, with the name, the father's name and
 * mobile number behind a gender-based prefix, class and section, admission number and date of
 * birth, and either the photo or a coloured initial. What a row click does depends on
 * AppData.instance.from. In upload-photo mode it records the row and student id and opens the
 * activity's image picker. In student-list mode, and only for a master admin, it opens a
 * call/edit/delete dialog. A delete goes through a confirmation, then a Volley POST, then
 * remove(), which uses the selectedPos recorded at click time. Dialogs, requests and image URLs
 * all use the companion context, which is only set once onCreateViewHolder has run.
 */
package com.smart.school.teacher.adaptersT

import android.annotation.SuppressLint
import android.content.Intent
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.teacher.activityT.UploadImage_MarkAttendance
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.teacher.responsesT.StudentListResponse
import com.smart.school.teacher.responsesT.StudentListResponse.Datum
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Random

/**
 * The constructor list is kept as list2, while binding, counting and removal all work on the
 * mutable copy in list.
 */
class StudentListAdapter(list2: List<StudentListResponse.Datum>) : RecyclerView.Adapter<StudentListAdapter.ViewHolder>() {
    var list2: List<Datum>
    /**
     * toMutableList makes a new list, so removing a row here leaves list2 unchanged.
     */
    internal var list: MutableList<Datum> = ArrayList()

    // Background colours for the initial-letter icon
    internal var colors: MutableList<String> = ArrayList()
    /**
     * Twelve hex colours are parsed later with Color.parseColor, so each entry must be a valid
     * colour string.
     */
    init {
        this.list2 = list2
        list = list2.toMutableList()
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
        val view = LayoutInflater.from(parent.context).inflate(R.layout.student_list_item, parent, false)
        // The shared static context is reassigned from the activity's static field on every view
        // holder creation.
        context = UploadImage_MarkAttendance.activity
        return ViewHolder(view)
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list.get(position).t2StudentName

        // The comparison is exact and case-sensitive, so "Female", an empty value or null all get
        // the "S/O - " prefix.
        if (list.get(position).t2_gender.equals("female")) {
            holder.fname.text = "D/O - " + list.get(position).t3FatherName + " (" + " " + list.get(position).t3FatherMobileNo + " ) "
        } else {
            holder.fname.text = "S/O - " + list.get(position).t3FatherName + " (" + " " + list.get(position).t3FatherMobileNo + " ) "
        }

        // A new Random is drawn on every bind, so a row's initial colour can change whenever it is
        // rebound. nextInt(11) yields 0 through 10, which indexes colors at positions 0 to 10.
        val r = Random()
        val index = r.nextInt(11) + 0

        val drawable = GradientDrawable()
        drawable.setShape(GradientDrawable.OVAL)
        drawable.setColor(Color.parseColor(colors[index]))

        // This takes the first character of the name, for example "Asha" gives "A". A null name
        // throws at !!, and an empty name throws in substring.
        val s = list.get(position).t2StudentName!!.substring(0, 1)
        val photo = list.get(position).t1_student_photo
        // A non-empty photo path is appended to the stored image base URL and loaded into the
        // ImageView. Otherwise the oval initial badge is shown in its place.
        if (!TextUtils.isEmpty(photo)) {
            holder.image.visibility = View.VISIBLE
            holder.txtIcon.visibility = View.GONE
            CommonMethod.loadResizeImage(holder.image, LoginPreferences.getActiveInstance(context)!!.imgBaseUrl + photo)
        } else {
            holder.image.visibility = View.GONE
            holder.txtIcon.visibility = View.VISIBLE
            holder.txtIcon.background = drawable
            holder.txtIcon.text = s
        }

        holder.class_name.text = list.get(position).t4CourseName + " - " + list.get(position).t5SectionName
        holder.admission_no.text = "Adm. No : " + list.get(position).t1AdmissionNo + " | " + "DOB :" + list.get(position).t2_dob

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The click listener is attached once per holder in init. It reads getAdapterPosition() at
     * click time, so it follows the row's current index after removals.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var name: TextView
        internal var fname: TextView
        internal var txtIcon: TextView
        internal var admission_no: TextView
        internal var class_name: TextView
        internal var parent: LinearLayout
        internal var image: ImageView

        init {
            name = itemView.findViewById(R.id.name)
            fname = itemView.findViewById(R.id.fname)
            txtIcon = itemView.findViewById(R.id.txtIcon)
            admission_no = itemView.findViewById(R.id.admission_no)
            class_name = itemView.findViewById(R.id.class_name)
            parent = itemView.findViewById(R.id.parent)
            image = itemView.findViewById(R.id.image)

            parent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val from = AppData.instance!!.from
                    if (from == Constants.UPLOAD_STUDENT_PHOTO) {
                        // Position and student id go into the AppData singleton so the image
                        // picker flow can tell which student the picked photo belongs to.
                        AppData.instance!!.position = getAdapterPosition()
                        AppData.instance!!.studentId = list.get(getAdapterPosition()).t1Id
                        UploadImage_MarkAttendance.activity.imageSelector!!.showImagePickerDialog()
                    } else if (from == Constants.TYPE_STUDENT_LIST) {
                        if (AppData.instance!!.type == Constants.TYPE_MASTER_ADMIN) {
                            // selectedPos is stored before the dialog opens, because the delete
                            // response later calls remove(), which relies on it.
                            selectedPos = getAdapterPosition()
                            showAlert(list.get(getAdapterPosition()))
                        }
                    }
                }
            })

        }
    }

    /**
     * The dialog is built on the activity's content view. Each of its three actions dismisses it
     * before acting.
     */
    private fun showAlert(datum: Datum) {

        val view = context.findViewById<ViewGroup>(android.R.id.content)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.edit_delete_layout, view, false)
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.show()
        alertDialog.setCancelable(true)

        val call=dialogView.findViewById<View>(R.id.call)
        val edit=dialogView.findViewById<View>(R.id.edit)
         val delete=dialogView.findViewById<View>(R.id.delete)

        call.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                alertDialog.dismiss()
               var phoneNo=datum.t3FatherMobileNo

                // A null or empty father mobile number makes Call do nothing beyond closing the
                // dialog.
                if(!TextUtils.isEmpty(phoneNo))
                {
                    CommonMethod.callPhoneIntent(context,phoneNo)
                }
            }
        })
        edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                alertDialog.dismiss()
                // The student row travels through AppData, and the intent only carries the edit
                // mode in its TYPE extra.
                AppData.instance!!.studentData=datum
                context.startActivity(Intent(context, QuickActionDetails::class.java)
                    .putExtra(Constants.TYPE, Constants.TYPE_EDIT_STUDENT)
                )


            }
        })
        delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                alertDialog.dismiss()
             // The id is converted with toString() because the request parameters are string-only.
             showDeleteAlert(datum.t2StudentName,datum.t1Id.toString())
            }
        })
    }

    /**
     * This is a platform AlertDialog, unlike the AppCompat one above. Only "Yes" triggers the
     * delete request, and "No" just dismisses.
     */
    private fun showDeleteAlert(t2StudentName: String?,t1Id: String) {


        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(context)
        builder.setTitle("Are you sure to Delete $t2StudentName ? ")
        builder.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                deleteStudent(t1Id)
                dialogInterface.dismiss()
            }
        })
        builder.setNegativeButton("No", object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                dialogInterface.dismiss()
            }
        })
        builder.show()

    }


    /**
     * The request is a form POST to the stored base URL, with api_page selecting the delete
     * action. The progress dialog is dismissed in both the success and error listeners.
     */
    private fun deleteStudent(student_id:String) {
        var URL = LoginPreferences.getActiveInstance(context!!)!!.basE_URL
        Log.e("URL---", URL)
        val pd = ProgressD.show(context, context.resources.getString(R.string.connecting), true)
        val request: StringRequest = object : StringRequest(Request.Method.POST, URL,
                Response.Listener { response ->
                    pd.dismiss()
                    Log.e("Response--", response.toString())
                    val response = Gson().fromJson(response.toString(), CommonResponse::class.java)
                    // result!! throws if the response has no result field. True removes the row
                    // and shows a toast with the message, and false shows the message in an alert.
                    if(response.result!!)
                    {
                        remove()
                        Toast.makeText(context,response.message, Toast.LENGTH_SHORT).show()
                    }
                    else
                    CommonMethod.showAlert(response.message, context)

                }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())

            // Any Volley error, whether network or HTTP, produces the same generic toast.
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()

        }) {
            //added parameter
            override fun getParams(): MutableMap<String, String> {


                Log.e("Class ID--", AppData.instance!!.classId)

                // The employee, school, branch and session ids come from the active login
                // preferences and are read each time the request builds its body.
                val params: MutableMap<String, String> = HashMap<String, String>()
                params["api_page"] = ConstantURL.DELETE_STUDENT
                params["emp_id"] = LoginPreferences.getActiveInstance(context)!!.id
                params["school_id"] = LoginPreferences.getActiveInstance(context)!!.schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context)!!.branchId
                params["session_id"] = LoginPreferences.getActiveInstance(context)!!.sessionId
                params["student_id"] = student_id
                return params
            }
        }
        VolleySingleton.getInstance(context)!!.addToRequestQueue(request)
    }
     /**
      * This defaults to 0 and is only changed by a master admin's row click.
      */
     private var selectedPos=0

    /**
     * After the removal, the range change makes the later rows rebind with their new positions.
     * For example, removing index 2 from five rows leaves four and calls notifyItemRangeChanged(2,
     * 4).
     */
    private fun remove() {
        list.removeAt(selectedPos)
        notifyItemRemoved(selectedPos)
        notifyItemRangeChanged(selectedPos,list.size)

    }

    /**
     * These fields are static and shared by every adapter instance. Reading context before
     * onCreateViewHolder has assigned it throws UninitializedPropertyAccessException.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: UploadImage_MarkAttendance

        lateinit var photoFile: File

        /**
         * The dialog shows the number as its title and has only a Call button, which dismisses the
         * dialog and then places the call through CommonMethod.
         */
        fun callAlert( number:String) {
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(context)
            builder.setTitle(number)
            builder.setPositiveButton("Call", object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    dialogInterface.dismiss()
                    CommonMethod.callPhoneIntent(context, number)
                }
            })
            builder.show()
        }
    }


}
