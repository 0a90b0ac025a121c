/*
 * Shows a form for adding a new student or editing an existing one, with the mode taken from the
 * type string on QuickActionDetails.activity. In edit mode the fields are filled from
 * AppData.instance.studentData. In add mode a POST request fetches admission numbers: the first
 * one fills the field and the rest can be picked from a dialog. Submitting runs validate, then a
 * confirmation dialog, then callApi, which posts the form. The fields type, student_id, gender and
 * adm_No_array are set during setup or by listeners and read by the later calls.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.masterAdmin.response.PayModeResponse
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.teacher.responsesT.StudentListResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import kotlinx.android.synthetic.main.add_student.*

@SuppressLint("ValidFragment")
class AddStudent()  : Fragment() {

    // Assigned in initViews from getContext()!!. Dialogs, preferences and requests all use it, so
    // nothing that touches it can run before onViewCreated.
    internal lateinit var context: Context
    private var data: StudentListResponse.Datum?= null
    // Filled only when the master data response has a non-empty admissionNo list. Until then
    // admNoDialog returns without showing anything.
    internal lateinit var adm_No_array : Array<String>
    // Set only in edit mode, from t1Id. The student_id!! in callApi depends on edit mode having
    // set it.
    internal var student_id: String?= null
    // Compared with Constants.TYPE_EDIT_STUDENT in initViews, showAlert and callApi. Any other
    // value means add mode.
    internal var type = ""
    // Sent as the gender parameter. The radio listener replaces it with the checked button's text,
    // and edit mode sets it from t2_gender.
    internal var gender = "Male"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.add_student, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run first because it assigns context, which the click handlers set up in
        // onClicks use.
        initViews()

        onClicks()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {

        context = getContext()!!

        type = QuickActionDetails.activity.type

        if(type == Constants.TYPE_EDIT_STUDENT)
        {
            data = AppData.instance.studentData

            btn_submit.text = getString(R.string.update)

            // The !! assumes studentData was stored in AppData before this fragment opened in edit
            // mode.
            data!!.let {
                student_id = it.t1Id

                // Shows the course and section joined by a hyphen, so course 5 with section B
                // reads "5-B".
                class_name.text = "${it.t4CourseName}-${it.t5SectionName}"
                adm_number.setText(it.t1AdmissionNo)
                student_name.setText(it.t2StudentName)
                mother_name.setText(it.t3_mother_name)
                father_name.setText(it.t3FatherName)
                mobile_no.setText(it.t3FatherMobileNo)
                date.text = it.t2_dob
                address.setText(it.t2_address)

                // Only the exact string "female" selects Female; any other value selects Male.
                // gender is set directly because radio_group.check runs before onClicks attaches
                // the listener.
                if(it.t2_gender == "female")
                {
                    gender = "Female"
                    radio_group.check(R.id.rb_female)
                }
                else{
                    gender = "Male"
                    radio_group.check(R.id.rb_male)
                }
            }
        }
        else{
            getMasterData()

            adm_number.hint = "Get Adm.No"
            // On API 26 and above the field cannot take focus, so a tap reaches the click listener
            // that opens the picker dialog instead of the keyboard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                adm_number.focusable = View.NOT_FOCUSABLE
            }

            adm_number.setOnClickListener {
                admNoDialog()
            }
        }

    }

    private fun admNoDialog() {
        // Returns early when the admission number list has not loaded, or loaded empty.
        if (!this::adm_No_array.isInitialized) return

        val builder = AlertDialog.Builder(context)
        builder.setCustomTitle(CommonMethod.customTitle("Select Adm. No",activity!!))
        // which is the tapped row's index, so the chosen number replaces whatever the field held.
        builder.setItems(adm_No_array) { dialog, which ->
            adm_number.setText(adm_No_array[which])
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun getMasterData() {

        // Every request goes to the same base URL from the login preferences; the api_page
        // parameter selects the server action.
        val url = LoginPreferences.getActiveInstance(context).basE_URL
        Log.e("URL---", url)

        val pd = ProgressD.show(context, context.resources.getString(R.string.connecting), true)

        val stringRequest = object : StringRequest(Request.Method.POST, url,
                Response.Listener { response ->

                    pd.dismiss()

                    Log.e("Response--", response)

                    val jsonString = Gson().fromJson(response.toString(), PayModeResponse::class.java)

                    // If result is false or the list is empty, the field stays blank and
                    // adm_No_array stays uninitialized.
                    if (jsonString!!.result!!) {

                        if(!jsonString.admissionNo!!.isEmpty()){

                            val modeArray = ArrayList<String>()

                            for (i in 0 until jsonString.admissionNo!!.size)
                            {
                                modeArray.add(jsonString.admissionNo!![i].admissionNos.toString())
                            }

                            // The first number is pre-filled. For a list [A1, A2] the field shows
                            // A1 and the dialog offers both.
                            adm_number.setText(jsonString.admissionNo!![0].admissionNos)

                            adm_No_array = modeArray.toTypedArray()
                        }
                    }
                },
                Response.ErrorListener { error ->
                    pd.dismiss()

                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }) {
            override fun getParams(): Map<String, String> {

                // Starts from the shared master-admin parameters and adds api_page.
                val params = CommonMethod.MasterAdminParams(context).toMutableMap()
                params["api_page"] = Constants.MASTER_API

                return  params

            }

        }

        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    private fun onClicks() {

        radio_group.setOnCheckedChangeListener { group, checkedId ->

            val radio: RadioButton = group.findViewById(checkedId)
            // gender becomes the checked button's label text, so the label text is the value the
            // server receives.
            gender = radio.text.toString()
        }

        class_name.setOnClickListener {
            // showClassDialog writes the chosen class into class_name. callApi sends
            // AppData.instance.classId rather than this text.
            CommonMethod.showClassDialog(context, class_name)
        }

        date.setOnClickListener {
            CommonMethod.showDatePicker(context, date)
        }

        btn_submit.setOnClickListener {
            validate()
        }
    }

    // Checks the fields in a fixed order and stops at the first empty one. Text inputs get focus
    // and an inline error; class, admission number and date get an alert dialog.
    private fun validate() {

        if(TextUtils.isEmpty(class_name.text.toString()))
            CommonMethod.showAlert("Please Select Class", context)

        else if(TextUtils.isEmpty(adm_number.text.toString()))
            CommonMethod.showAlert("Please Add Adm. No", context)

        else if(TextUtils.isEmpty(student_name.text.toString()))
        {
            student_name.requestFocus()
            student_name.error = getString(R.string.field_required)
        }
        else if(TextUtils.isEmpty(date.text.toString()))
            CommonMethod.showAlert("Please Select DOB", context)

        else if(TextUtils.isEmpty(father_name.text.toString()))
        {
            father_name.requestFocus()
            father_name.error = getString(R.string.field_required)
        }
        else if(TextUtils.isEmpty(mother_name.text.toString()))
        {
            mother_name.requestFocus()
            mother_name.error = getString(R.string.field_required)
        }
        else if(TextUtils.isEmpty(mobile_no.text.toString()))
        {
            mobile_no.requestFocus()
            mobile_no.error = getString(R.string.field_required)
        }
        else if(TextUtils.isEmpty(address.text.toString()))
        {
            address.requestFocus()
            address.error = getString(R.string.field_required)
        }
        else{
            showAlert()
        }

    }

    private fun showAlert() {

        // The dialog title is this prefix followed by the entered student name and " ? ".
        var message = "Are you sure to Add "
        if(type == Constants.TYPE_EDIT_STUDENT)
        {
            message = "Are you sure to Edit "
        }

        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle("$message${student_name.text} ? ")

        alertDialog.setPositiveButton("Yes") { dialog, _ ->
            callApi()
            // The request is only queued here, so dismissing the dialog right after does not
            // cancel it.
            dialog.dismiss()
        }
        alertDialog.setNegativeButton("No") { dialog, _ ->
            dialog.dismiss()
        }

        alertDialog.show()
    }

    private fun callApi() {

        val url = LoginPreferences.getActiveInstance(context).basE_URL
        Log.e("URL---", url)

        val pd = ProgressD.show(context, context.resources.getString(R.string.connecting), true)

        val stringRequest = object : StringRequest(Request.Method.POST, url,
                Response.Listener { response ->

                    pd.dismiss()

                    Log.e("Response--", response)

                    val jsonString = Gson().fromJson(response.toString(), CommonResponse::class.java)

                    // On success the message goes to showFinishAlert with the activity; on failure
                    // it goes to showAlert. A null message shows nothing either way.
                    if (jsonString!!.result!!) {

                        jsonString.message?.let { activity?.let { it1 -> CommonMethod.showFinishAlert(it, it1) } }
                    }
                    else{
                        jsonString.message?.let { CommonMethod.showAlert(it, context) }
                    }

                },
                Response.ErrorListener { error ->
                    pd.dismiss()

                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }) {
            override fun getParams(): Map<String, String> {

                val params = HashMap<String, String>()

                // Edit mode adds student_id and uses EDIT_STUDENT; add mode uses ADD_STUDENT. All
                // other fields are the same in both modes.
                if(type == Constants.TYPE_EDIT_STUDENT)
                {
                    params["student_id"] = student_id!!
                    params["api_page"] = ConstantURL.EDIT_STUDENT

                }
                else{
                    params["api_page"] = ConstantURL.ADD_STUDENT
                }
                // Employee, school, branch and session identifiers come from the login preferences
                // at the time the request builds its body.
                params["emp_id"] = LoginPreferences.getActiveInstance(context).id
                params["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                params["session_id"] = LoginPreferences.getActiveInstance(context).sessionId

                // The !! throws if no class id has been stored in AppData.
                params["class_id"] = AppData.instance.classId!!
                params["admission_no"] = adm_number.text.toString()
                params["student_name"] = student_name.text.toString()
                params["gender"] = gender
                params["dob"] = date.text.toString()
                params["father_name"] = father_name.text.toString()
                params["mother_name"] = mother_name.text.toString()
                params["mobile_no"] = mobile_no.text.toString()
                params["address"] = address.text.toString()

                return  params

            }
        }

        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }
}
