/*
 * Lets an admin compose a three-part message (top, middle and bottom text), optionally attach
 * images, and post it to the server for a set of class-sections. When the view is created, the
 * class ids are gathered from the shared class checklist, and a Volley request fetches defaults:
 * top and bottom text, header/footer entries, templates and SMS types. Photos from the camera
 * (request 3) or gallery (request 4) come back through onActivityResult. They are scaled and
 * stored as strings in uploadImageList. Submit checks that the three fields are filled, then opens
 * a preview dialog that records language, SMS type and copy flags in fragment fields. Sending from
 * that dialog calls callApi, which reads all of this state when Volley builds the request body.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.masterAdmin.adaptersMA.CheckStudentAdapter
import com.smart.school.masterAdmin.adaptersMA.HeaderFooterAdapter
import com.smart.school.masterAdmin.adaptersMA.TemplateAdapter
import com.smart.school.masterAdmin.response.SmsReturnData
import com.smart.school.teacher.adaptersT.UploadImageAdapterT
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.io.File
import java.io.IOException
import java.util.HashMap

/**
 * The lint suppression covers the ValidFragment check for the class below.
 */
@SuppressLint("ValidFragment")
class SendNotification : Fragment(), View.OnClickListener {

    internal lateinit var btn_submit: Button
    /**
     * Set in onCreateView; initViews and the dialogs read it with !!, so they must only run after
     * inflation.
     */
    internal var view: View? = null
    internal lateinit var upload: LinearLayout
    internal var context: Context? = null
    /**
     * Comma-separated class ids built by getselectedClass; it stays null if no class matched, and
     * callApi forces it with !!.
     */
    var classId: String? = null
    internal lateinit var class_name: TextView
    private var rv_upload_image: RecyclerView? = null
    private var cameraFile: File? = null
    internal lateinit var header_footer: TextView
    internal lateinit var select_template: TextView
    /**
     * Null until a getWrittenData response reports success; showPreviewDialog refuses to open
     * while it is null.
     */
    var sms_type_list: List<SmsReturnData.SmsType>? = null

    /**
     * Defaults sent by callApi unless the preview dialog changes them; the two copy flags hold
     * either "1" or an empty string.
     */
    var language = "English"
    var sms_employee = "1"
    var sms_duplicate = "1"
    /**
     * Set only by the preview spinner's selection callback and required by callApi.
     */
    var sms_type: String? = null

    /**
     * initViews must run first because the next two calls write to the views it looks up.
     * getWrittenData returns at once and fills fields later, in its response callback.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.send_notification, container, false)
        initViews()
        getWrittenData()
        getselectedClass()
        return view
    }

    private fun initViews() {
        // Captured once here; most later calls force it with context!!.
        this.context = activity
        btn_submit = view!!.findViewById(R.id.btn_submit)
        header_footer = view!!.findViewById(R.id.header_footer)
        header_footer.visibility = View.GONE
        class_name = view!!.findViewById(R.id.class_name)
        upload = view!!.findViewById(R.id.upload)
        rv_upload_image = view!!.findViewById(R.id.recycler_view)
        // These targets are companion-level, so each new view creation replaces the shared
        // references.
        top_text = view!!.findViewById(R.id.top_text)
        middle_text = view!!.findViewById(R.id.middle_text)
        bottom_text = view!!.findViewById(R.id.bottom_text)
        select_template = view!!.findViewById(R.id.select_template)

        btn_submit.setOnClickListener(this)
        upload.setOnClickListener(this)
    }

    /**
     * When CheckStudentAdapter.isCheckAll is set, every classlist entry is taken and isChecked is
     * ignored; otherwise only checked entries are taken.
     */
    private fun getselectedClass() {
        var str = ""
        val itemList = ArrayList<String>()
        for (i in 0 until ClassCheckList.classlist.size) {
            if (CheckStudentAdapter.isCheckAll) {
                str = ClassCheckList.classlist[i].className + "," + str
                // Each id is prepended, so the list ends up in reverse order: ids 5, 7, 9 give
                // "5", then "7,5", then "9,7,5".
                classId = ClassCheckList.classlist[i].id.toString() + (classId?.let { ",$it" } ?: "")
                itemList.add(ClassCheckList.classlist[i].className)

            } else if (ClassCheckList.classlist[i].isChecked) {
                str = ClassCheckList.classlist[i].className + "," + str
                classId = ClassCheckList.classlist[i].id.toString() + (classId?.let { ",$it" } ?: "")
                itemList.add(ClassCheckList.classlist[i].className)
            }
        }

        val classArr = itemList.toTypedArray()
        // The label shows only the count; tapping it opens a dialog with the selected names.
        class_name.text = "${itemList.size} Class-Section Selected "
        class_name.setOnClickListener { _ -> selectedClassDialog(classArr) }
    }

    private fun selectedClassDialog(function: Array<String>) {
        val builder = AlertDialog.Builder(context)
        builder.setCustomTitle(CommonMethod.customTitle("Selected Class", this.activity!!))
        // The item click handler is empty, so the list is display-only.
        builder.setItems(function) { _, _ -> }
        builder.setPositiveButton("Ok") { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    override fun onClick(v: View) {
        // Two separate checks; a view matches at most one of them.
        if (v == upload)
            selectImage()
        if (v == btn_submit) {
            showPreviewDialog()
        }
    }

    fun selectImage() {
        // Choices are matched by label text. "Cancel" matches neither branch, so it just closes
        // the dialog.
        val items = arrayOf<CharSequence>("Take Photo", "Select From Gallery", "Cancel")
        val builder = AlertDialog.Builder(context)
        builder.setItems(items) { dialog, which ->
            if (items[which] == "Take Photo") {
                onLaunchCamera()
            } else if (items[which] == "Select From Gallery") {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                // Request code 4 tells onActivityResult that the image came from the gallery.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4)
            }
        }
        builder.show()
    }

    fun onLaunchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Create a File reference for future access
        cameraFile = getPhotoFileUri("photo.jpg")
        // wrap File object into a content provider
        val fileProvider = FileProvider.getUriForFile(context!!, "com.smart.school.provider", cameraFile!!)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)
        // Only start the capture if some app can handle the intent
        if (intent.resolveActivity(context!!.packageManager) != null) {
            // Start the image capture intent to take photo
            startActivityForResult(intent, 3)
        }
    }

    // Returns the File for a photo stored on disk given the fileName
    fun getPhotoFileUri(fileName: String): File {
        // The file sits in the app's own external pictures directory; a failed mkdirs is only
        // logged, and a File for the path is still returned.
        val mediaStorageDir = File(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "DigiShiksha")
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.e("DigiShiksha--", "failed to create directory")
        }
        val file = mediaStorageDir.path + File.separator + fileName
        return File(file)
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("requestCode-", requestCode.toString())
        Log.e("resultCode-", resultCode.toString())
        Log.e("data-", data.toString())
        // Cancelled results and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                // With EXTRA_OUTPUT set, the camera writes to cameraFile rather than returning the
                // image in data, so the photo is read from that file.
                val takenPhotoUri = Uri.fromFile(this.cameraFile)
                // by this point we have the camera photo on disk
                var rotatedBitmap: Bitmap? = null
                try {
                    // An IOException leaves the bitmap null, so no image is added.
                    rotatedBitmap = MediaStore.Images.Media.getBitmap(context!!.contentResolver, takenPhotoUri)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (rotatedBitmap != null) setImageData(rotatedBitmap)
            }
            // A gallery result is used only when the intent carries a content Uri.
            if (requestCode == 4 && data != null && data.data != null) {
                val uri = data.data
                var bitmap: Bitmap? = null
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(context!!.contentResolver, uri)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (bitmap != null) setImageData(bitmap)
            }
        }
    }

    private fun setImageData(rotatedBitmap: Bitmap) {
        // Scale the picked image and add it to the upload preview
        val bitmap = Bitmap.createScaledBitmap(rotatedBitmap, 900, 900, true)
        AppData.getInstance().setfrom("AddHomework")
        // Images are kept as strings in this screen's list and shown through a 4-column grid
        // rebuilt on each addition.
        uploadImageList.add(CommonMethod.convertBitmaptoString(bitmap))
        CommonMethod.setGridRecyclerview(context, rv_upload_image!!, 4)
        if (rv_upload_image != null)
            // A new adapter is attached over the same list on each addition.
            rv_upload_image!!.adapter = UploadImageAdapterT(uploadImageList)
    }


    /** The images picked on this screen; UploadImageAdapterT deletes from this same list. */
    var uploadImageList = ArrayList<String>()

    companion object {
        // Single static references shared across instances and assigned in initViews; code outside
        // this class can reach them through SendNotification.
        lateinit var top_text: EditText
        lateinit var middle_text: EditText
        lateinit var bottom_text: EditText
    }


    private fun getWrittenData() {
        // The same base URL serves several calls; the api_page parameter selects SMS_RETURN_DATA
        // here.
        val URL = LoginPreferences.getActiveInstance(context).basE_URL
        Log.e("URL---", URL)
        // The progress dialog is dismissed in both the success and the error callback.
        val pd = ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val postRequest = object : StringRequest(Request.Method.POST, URL, Response.Listener { response ->
            pd.dismiss()
            Log.e("Response--", response)
            val data = Gson().fromJson(response.toString(), SmsReturnData::class.java)
            // Only a true result fills anything. Otherwise sms_type_list stays null, and Submit
            // later shows "Server Error".
            if (data.result!!) {
                // Only the top and bottom text are prefilled; middle_text is left for the user.
                top_text.setText(data.setText!!.topText)
                bottom_text.setText(data.setText!!.bottomText)
                if (data.textData!!.isNotEmpty()) {
                    // initViews hides header_footer, so it appears only when header/footer entries
                    // exist.
                    header_footer.visibility = View.VISIBLE
                    header_footer.setOnClickListener {
                        showHFDialog(data.textData)
                    }
                }
                // With no templates, select_template gets no click listener and tapping it does
                // nothing.
                if (data.textTemplate!!.isNotEmpty()) {
                    select_template.setOnClickListener {
                        showTemplateDialog(data.textTemplate)
                    }
                }
                sms_type_list = data.smsType
            }
        },
                Response.ErrorListener { error ->
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }) {
            // Volley calls this when building the POST body, so the LoginPreferences values are
            // read at send time.
            override fun getParams(): MutableMap<String, String> {
                Log.e("EMP ID--", LoginPreferences.getActiveInstance(context).id)
                Log.e("school ID--", LoginPreferences.getActiveInstance(context).schoolId)
                Log.e("branch ID--", LoginPreferences.getActiveInstance(context).branchId)
                val map = HashMap<String, String>()
                map["api_page"] = ConstantURL.SMS_RETURN_DATA
                map["emp_id"] = LoginPreferences.getActiveInstance(context).id
                map["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                map["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                map["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                return map
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(postRequest)

    }

    /**
     * Shows header/footer entries in a list dialog. The adapter receives the dialog as well as the
     * entries, and Cancel only dismisses.
     */
    internal fun showHFDialog(textData: List<SmsReturnData.TextDatum>?) {
        val viewGroup: ViewGroup = this.activity!!.findViewById(android.R.id.content)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_list_layout, viewGroup, false)
        val builder: androidx.appcompat.app.AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(context!!)
        builder.setView(dialogView)
        val alertDialog: androidx.appcompat.app.AlertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()
        val hf_list: RecyclerView = dialogView.findViewById(R.id.recycler_view)
        CommonMethod.setRecyclerView(hf_list, context)
        if (textData != null)
            hf_list.adapter = HeaderFooterAdapter(textData, alertDialog)

        dialogView.findViewById<View>(R.id.cancel).setOnClickListener({ alertDialog.dismiss() })
    }


    /**
     * Uses the same layout and steps as showHFDialog, but with TemplateAdapter over the template
     * entries.
     */
    internal fun showTemplateDialog(textTemplates: List<SmsReturnData.TextTemplate>?) {
        val viewGroup: ViewGroup = this.activity!!.findViewById(android.R.id.content)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_list_layout, viewGroup, false)
        val builder: androidx.appcompat.app.AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(context!!)
        builder.setView(dialogView)
        val alertDialog: androidx.appcompat.app.AlertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()
        val hf_list: RecyclerView = dialogView.findViewById(R.id.recycler_view)
        CommonMethod.setRecyclerView(hf_list, context)
        if (textTemplates != null)
            hf_list.adapter = TemplateAdapter(textTemplates, alertDialog)
        dialogView.findViewById<View>(R.id.cancel).setOnClickListener({ alertDialog.dismiss() })
    }

    /**
     * Checks stop at the first empty field, which gets focus and an error. For example, with only
     * top filled, middle is flagged and bottom is not checked.
     */
    private fun showPreviewDialog() {
        if (TextUtils.isEmpty(top_text.text.toString())) {
            top_text.requestFocus()
            top_text.error = getString(R.string.field_required)
            return
        }
        if (TextUtils.isEmpty(middle_text.text.toString())) {
            middle_text.requestFocus()
            middle_text.error = getString(R.string.field_required)
            return
        }
        if (TextUtils.isEmpty(bottom_text.text.toString())) {
            bottom_text.requestFocus()
            bottom_text.error = getString(R.string.field_required)
            return
        }
        // The SMS types from getWrittenData are needed to fill the spinner below.
        if (sms_type_list == null) {
            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
            return
        }


        val viewGroup: ViewGroup = this.activity!!.findViewById(android.R.id.content)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.preview_dialog_layout, viewGroup, false)
        val builder: androidx.appcompat.app.AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(context!!)
        builder.setView(dialogView)


        val alertDialog: androidx.appcompat.app.AlertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()

        val rg_language: RadioGroup = dialogView.findViewById(R.id.rg_language)
        val spinner: Spinner = dialogView.findViewById(R.id.spinner_sms_type)
        val cb_all_duplicate: CheckBox = dialogView.findViewById(R.id.cb_all_duplicate)
        val cb_employee: CheckBox = dialogView.findViewById(R.id.cb_employee)
        val texts: TextView = dialogView.findViewById(R.id.texts)

        // The preview joins the three parts with newlines, in the same order callApi sends them.
        texts.text = top_text.text.toString() + "\n" + middle_text.text.toString() + "\n" + bottom_text.text.toString()

        // language takes the label of the checked radio button. Since it is a fragment field, the
        // choice carries over to later openings of the dialog.
        rg_language.setOnCheckedChangeListener({ group, checkedId ->
            val radioButton = group.findViewById<RadioButton>(checkedId)
            language = radioButton.text.toString()
        })
        cb_all_duplicate.setOnCheckedChangeListener({ buttonView, isChecked ->
            sms_duplicate = if (isChecked) "1" else ""
        })
        cb_employee.setOnCheckedChangeListener({ buttonView, isChecked ->
            sms_employee = if (isChecked) "1" else ""
        })

        // Labels are added in sms_type_list order, so a spinner position maps straight back to the
        // same list index.
        val sms_dropdown = ArrayList<String>()
        for (i in sms_type_list!!.indices) {
            sms_dropdown.add("${sms_type_list!![i].smsType}")
        }

        val adapter = ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_item, sms_dropdown)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // The id stored is the one at the selected position, not the label shown.
                sms_type = "${sms_type_list!![position].smsTypeId}"
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        // The dialog closes before the request is queued; callApi then shows its own progress
        // dialog.
        dialogView.findViewById<View>(R.id.btn_send).setOnClickListener({
            alertDialog.dismiss()
            callApi()
        })
    }

    /**
     * Posts the message with api_page SEND_SMS. On success it shows a finishing alert tied to the
     * activity; on failure it shows the server's message.
     */
    private fun callApi() {
        val pd = ProgressD.show(context, getString(R.string.connecting), true)
        val URL = LoginPreferences.getActiveInstance(context).basE_URL
        Log.e("URL---", URL)
        val postRequest = object : StringRequest(Request.Method.POST, URL, Response.Listener { response ->
            pd.dismiss()
            Log.e("Response--", response)
            val data = Gson().fromJson(response.toString(), CommonResponse::class.java)
            if (data.result!!) {
                CommonMethod.showFinishAlert(data.message, this.activity)
            } else {
                CommonMethod.showAlert(data.message, context)
            }
        },
                Response.ErrorListener { error ->
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): MutableMap<String, String> {
                // Both classId and sms_type must be set by now: they are forced with !! here and
                // below.
                CommonMethod.print("classId--" + classId!!)
                val map = HashMap<String, String>()
                map["api_page"] = ConstantURL.SEND_SMS
                map["emp_id"] = LoginPreferences.getActiveInstance(context).id
                map["school_id"] = LoginPreferences.getActiveInstance(context).schoolId
                map["branch_id"] = LoginPreferences.getActiveInstance(context).branchId
                map["session_id"] = LoginPreferences.getActiveInstance(context).sessionId
                map["class_id"] = classId!!

                if (uploadImageList.isNotEmpty()) {
                    Log.e("Images List ", uploadImageList.size.toString())
                    // The list's toString gives "[a, b]"; removing the brackets sends "a, b", so
                    // entries are separated by a comma and a space.
                    map["files"] = uploadImageList.toString().replace("[", "").replace("]", "")
                }
                // The predicate trims leading and trailing characters up to and including the
                // space code, so "\tHello \n" becomes "Hello".
                map["top_text"] = top_text.text.toString().trim { it <= ' ' }
                map["middle_text"] = middle_text.text.toString().trim { it <= ' ' }
                map["bottom_text"] = bottom_text.text.toString().trim { it <= ' ' }
                map["sms_type"] = sms_type!!
                map["language"] = language
                // sms_copy takes the all-duplicate checkbox flag and employee_copy takes the
                // employee checkbox flag; each is "1" or empty.
                map["sms_copy"] = sms_duplicate
                map["employee_copy"] = sms_employee
                return map
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(postRequest)
    }

}
