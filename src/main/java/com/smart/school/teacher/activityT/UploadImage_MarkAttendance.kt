/*
 * A screen that lists the students held in AppData.instance.studentList and, depending on the TYPE
 * extra, either only shows them or lets the teacher mark absences and submit them. In mark mode
 * the floating button collects the absent rows, asks for confirmation when there are any, and
 * posts them with the date and session data as form parameters through the Volley queue. A second
 * path handles student photos: the image picker callback opens the camera or gallery, UCrop crops
 * the result, and the cropped bitmap is encoded to a string and uploaded. On success the returned
 * value is written into the list row at AppData.instance.position. The list, the RecyclerView and
 * the absent lists live in the companion object, so onCreate must run before the other methods use
 * them.
 */
package com.smart.school.teacher.activityT

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.imageUtils.IImagePickerLister
import com.smart.school.imageUtils.ImagePickerEnum
import com.smart.school.imageUtils.ImageSelector
import com.smart.school.teacher.adaptersT.ConfirmStudentAdapter
import com.smart.school.teacher.adaptersT.MarkStudentAdapter
import com.smart.school.teacher.adaptersT.StudentListAdapter
import com.smart.school.teacher.fragmentsT.StudentList
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.teacher.responsesT.StudentListResponse
import com.smart.school.teacher.responsesT.UploadImageResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton
import com.yalantis.ucrop.UCrop
import java.io.FileNotFoundException

/**
 * Acts as its own click listener for the submit button and as the IImagePickerLister that receives
 * the camera or gallery choice.
 */
class UploadImage_MarkAttendance : AppCompatActivity(), View.OnClickListener, IImagePickerLister {
    private var btn_doneAll: FloatingActionButton? = null

    private var toolbar: Toolbar? = null

    private var tv_title: TextView? = null

    lateinit var context: Context

    /**
     * Holds either a MarkStudentAdapter or a StudentListAdapter, and is null when the shared list
     * is null.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Built in onCreate from this activity, then used for the camera, the gallery and the crop
     * screen.
     */
    var imageSelector: ImageSelector? = null
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passes an empty Bundle instead of null on a first launch.
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.student_list_view)
        context = this
        activity = this
        imageSelector = ImageSelector(this, this)
        toolbar = findViewById(R.id.toolbar)
        tv_title = toolbar!!.findViewById(R.id.tv_title)
        btn_doneAll = findViewById(R.id.btn_doneAll)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        CommonMethod.setRecyclerView(recyclerView, context)
        val type = intent.getStringExtra("TYPE")
        // The adapters wrap this same list object, so flags set on rows in mark mode can be read
        // here without any copying.
        list = AppData.instance.studentList
        // Only mark mode wires the button; otherwise it is hidden, so onClick cannot be reached.
        if (type == Constants.TYPE_MARK_ATTENDENCE) {
            btn_doneAll!!.setOnClickListener(this)
            tv_title!!.text = "Mark Student"
            adapter = list?.let { MarkStudentAdapter(it) }
        } else {
            btn_doneAll!!.visibility = View.GONE
            tv_title!!.text = Constants.TYPE_STUDENT_LIST
            adapter = list?.let { StudentListAdapter(it) }
        }
        recyclerView.adapter = adapter
    }

    /**
     * Rebuilds both absent lists from scratch in step, so index n of the names matches index n of
     * the IDs. For example, if rows 0 and 2 of three are absent, each list ends up with two
     * entries. Throws if the shared list is null.
     */
    private fun getAbsentStudentData() {
        absentStudentsID.clear()
        absentStudentsName.clear()
        for (i in 0 until list!!.size) {
            if (list!!.get(i).isAbsent) {
                absentStudentsName.add("Student Name : " + list!!.get(i).t2StudentName + "\n"
                        + "F.Name : " + list!!.get(i).t3FatherName + "\n"
                        + "Adm.No. :" + list!!.get(i).t1AdmissionNo + "\n"
                        + "DOB :" + list!!.get(i).t2_dob)
                absentStudentsID.add(list!!.get(i).t1Id.toString())
            } else {
                // Present rows are only logged.
                Log.e("Size--", absentStudentsID.size.toString())
                Log.e("i--", i.toString())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With no absent students the request goes out directly. Its student_id then becomes an empty
     * string, because an empty list prints as [].
     */
    override fun onClick(v: View) {
        if (v === btn_doneAll) {
            getAbsentStudentData()
            if (!absentStudentsName.isEmpty()) {
                confirmAttendance(absentStudentsName)
            } else {
                callAttendanceApi()
            }
        }
    }

    /**
     * Shows the absent students' summaries in a dialog; only Yes submits.
     */
    private fun confirmAttendance(absentStudentsName: ArrayList<String>) {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        builder.setTitle("Confirm Attendance")
        val view = inflater.inflate(R.layout.confirm_attendance, null)
        val rv = view.findViewById<RecyclerView>(R.id.recycler_view)
        CommonMethod.setRecyclerView(rv, context)
        rv.adapter = ConfirmStudentAdapter(absentStudentsName)
        builder.setView(view)
        builder.setPositiveButton("Yes") { dialog, which ->
            dialog.dismiss()
            callAttendanceApi()
        }
        builder.setNegativeButton("No") { dialog, which -> dialog.cancel() }
        // Not cancelable, so outside touches and the back key cannot dismiss it; only Yes or No
        // closes it.
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Posts the attendance to the session's base URL and shows the server's message in an alert.
     * The !! on the preferences and the base URL throws if no login is stored.
     */
    private fun callAttendanceApi() {
        val pd = ProgressD.show(context, getString(R.string.connecting), true)
        val base_url = LoginPreferences.getActiveInstance(context)!!.basE_URL
        Log.e("URL---", base_url!!)
        val postRequest: StringRequest = object : StringRequest(Request.Method.POST, base_url, Response.Listener { response ->
            pd.dismiss()
            Log.e("Response--", response)
            // Gson returns null for an empty body, which leads to the Server Error alert below.
            val responseBody = Gson().fromJson(response.toString(), CommonResponse::class.java)
            if (responseBody != null) {
                // Both outcomes show the server's message; result!! throws if the field is
                // missing.
                if (responseBody.result!!) {
                    CommonMethod.showAlert(responseBody.message, context)
                } else {
                    CommonMethod.showAlert(responseBody.message, context)
                }
            } else {
                CommonMethod.showAlert("Server Error", context)
            }
        }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String>? {
                Log.e("class_id --", AppData.instance.classId)
                Log.e("session_id --", LoginPreferences.getActiveInstance(context)!!.sessionId)
                Log.e("school_id --", LoginPreferences.getActiveInstance(context)!!.schoolId)
                Log.e("branch_id --", LoginPreferences.getActiveInstance(context)!!.branchId)
                val params: MutableMap<String, String> = HashMap()
                // Absent student ids are sent as a comma-separated list without brackets
                Log.e("student_id --", absentStudentsID.toString().replace("[", "").replace("]", ""))
                Log.e("att_date --", StudentList.date.text.toString().trim { it <= ' ' })
                Log.e("api_page --", "mark_attendance")
                params["api_page"] = ConstantURL.MARK_ATTANDENCE
                params["school_id"] = LoginPreferences.getActiveInstance(context)!!.schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context)!!.branchId
                params["session_id"] = LoginPreferences.getActiveInstance(context)!!.sessionId
                params["class_id"] = AppData.instance.classId!!
                // The date is read from the StudentList fragment's shared date view, with leading
                // and trailing whitespace and control characters removed.
                params["att_date"] = StudentList.date.text.toString().trim { it <= ' ' }
                params["student_id"] = absentStudentsID.toString().replace("[", "").replace("]", "")
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(postRequest)
    }

    /**
     * Any other enum value does nothing.
     */
    override fun onOptionSelected(imagePickerEnum: ImagePickerEnum) {
        if (imagePickerEnum == ImagePickerEnum.FROM_CAMERA) {
            imageSelector!!.openCamera()
        } else if (imagePickerEnum == ImagePickerEnum.FROM_GALLERY) {
            imageSelector!!.openImagesDocument()
        }
    }

    /**
     * Routes three results. A camera shot is cropped in place over currentPhotoPath, because the
     * same URI is both source and destination. A gallery pick is cropped into a new file from
     * getImageFile. A finished crop is decoded and uploaded. Cancelled results fall through
     * without action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ImageSelector.CAMERA_ACTION_PICK_REQUEST_CODE && resultCode == RESULT_OK) {
            val uri = Uri.parse(imageSelector!!.currentPhotoPath)
            imageSelector!!.openCropActivity(uri, uri)
        } else if (requestCode == ImageSelector.PICK_IMAGE_GALLERY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            try {
                val sourceUri = data.data
                val file = imageSelector!!.getImageFile()
                val destinationUri = Uri.fromFile(file)
                imageSelector!!.openCropActivity(sourceUri, destinationUri)
            } catch (ex: Exception) {
                CommonMethod.showAlert("Please select another image", context)
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            val imageUriResultCrop = UCrop.getOutput(data)
            // Throws if UCrop returns no output URI.
            handleCrop(imageUriResultCrop!!)
        }
    }

    /**
     * Decodes the cropped file and hands the encoded string to the upload. A missing file is only
     * printed to the stack trace and nothing is sent.
     */
    private fun handleCrop(uri: Uri) {
        try {
            val bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(uri))
            val encodedImage = CommonMethod.convertBitmaptoString(bitmap)
            callUploadImageApi(encodedImage)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Uploads the photo for AppData.instance.studentId. The response is not checked for null here,
     * so an empty body fails at result!!.
     */
    private fun callUploadImageApi(encodedImage: String) {
        val pd = ProgressD.show(context, getString(R.string.connecting), false)
        val base_url = LoginPreferences.getActiveInstance(context)!!.basE_URL
        Log.e("URL---", base_url!!)
        val postRequest: StringRequest = object : StringRequest(Request.Method.POST, base_url, Response.Listener { response ->
            pd.dismiss()
            Log.e("Response--", response)
            val responseBody = Gson().fromJson(response.toString(), UploadImageResponse::class.java)
            if (responseBody.result!!) {
                CommonMethod.showAlert(responseBody.message, context)
                adapter!!.notifyDataSetChanged()
                recyclerView.scrollToPosition(AppData.instance.position)
                // Stores the server's returned data as the photo of the row at
                // AppData.instance.position, the same index scrolled to above.
                list!!.get(AppData.instance.position).t1_student_photo = responseBody.data
            } else {
                CommonMethod.showAlert(responseBody.message, context)
            }
        }, Response.ErrorListener { error ->
            pd.dismiss()
            Log.e("error--", error.toString())
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
        }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String>? {
                Log.e("session_id --", LoginPreferences.getActiveInstance(context)!!.sessionId)
                Log.e("school_id --", LoginPreferences.getActiveInstance(context)!!.schoolId)
                Log.e("branch_id --", LoginPreferences.getActiveInstance(context)!!.branchId)
                Log.e("student_id --", AppData.instance.studentId)
                Log.e("base_photo --", encodedImage)
                val params: MutableMap<String, String> = HashMap()
                params["api_page"] = ConstantURL.STUDENT_PHOTO_UPLOAD
                params["school_id"] = LoginPreferences.getActiveInstance(context)!!.schoolId
                params["branch_id"] = LoginPreferences.getActiveInstance(context)!!.branchId
                params["session_id"] = LoginPreferences.getActiveInstance(context)!!.sessionId
                params["student_id"] = AppData.instance.studentId!!
                params["base_photo"] = encodedImage
                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(postRequest)
    }

    /**
     * State shared across the class and other code. It is set in onCreate and remains after the
     * activity ends.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var activity: UploadImage_MarkAttendance

        var list: List<StudentListResponse.Datum>? = null

        @SuppressLint("StaticFieldLeak")
        lateinit var recyclerView: RecyclerView

        /**
         * Display strings for the confirmation dialog, in parallel with absentStudentsID.
         */
        var absentStudentsName = ArrayList<String>()

        /**
         * Student IDs as strings, sent joined as the student_id parameter.
         */
        var absentStudentsID = ArrayList<String>()

        var CAMERA_REQUEST = 3
    }
}
