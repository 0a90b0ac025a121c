/*
 * Collects an assignment (class, subject, two dates, title, description and one attached file) and
 * posts it to the server as a multipart request. initViews wires the clicks, and onClick validates
 * the form in a fixed order before calling createAssignment. A file arrives by one of two paths:
 * selectImage, then the camera or a chooser, then onActivityResult, then getFileData, which
 * replaces fileList with one UploadFileModel holding an extension, the URI and the bytes. The
 * request's getByteData and getParams read fileList[0], the form views and the AppData ids only
 * when Volley builds the body, so the view and list must still be intact then. cameraFile carries
 * the capture target from onLaunchCamera to onActivityResult.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.masterAdmin.response.UploadFileModel
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.GetSubjects
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleyMultipartRequest
import com.smart.school.utils.VolleySingleton

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

@SuppressLint("ValidFragment")
class CreateAssignment : Fragment(), View.OnClickListener {
    /**
     * Set from activity in initViews, so it is null until onViewCreated has run; later methods
     * force-unwrap it with !!.
     */
    internal var context: Context? = null

    /**
     * Holds at most one entry, because getFileData clears the list before adding; submit is
     * refused while it is empty.
     */
    internal var fileList: ArrayList<UploadFileModel> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.create_assignment, container, false)
    }

    override fun onViewCreated(views: View, savedInstanceState: Bundle?) {
        super.onViewCreated(views, savedInstanceState)
        initViews()
    }

    /**
     * Must run after the view exists, since every requireView call throws before onCreateView has
     * returned a view.
     */
    private fun initViews() {
        context = activity

        requireView().findViewById<AppCompatTextView>(R.id.class_name).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.subject_name).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_submit).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.upload).setOnClickListener(this)

        requireView().findViewById<AppCompatTextView>(R.id.assigned_on).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonMethod.showDatePicker(context, requireView().findViewById<AppCompatTextView>(R.id.assigned_on))
            }
        })

        requireView().findViewById<AppCompatTextView>(R.id.submitted_on).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonMethod
                        .showDatePicker(context, requireView().findViewById<AppCompatTextView>(R.id.submitted_on))
            }
        })

        // Pre-fills both date fields so the request always has dates, even if the user never opens
        // a picker.
        setCurrentDate()
    }


    private fun setCurrentDate() {
        val c = Calendar.getInstance()
        val currentDate = c.time
        // The pattern is day-month-year with an English locale, so the digits do not vary with the
        // device language.
        val tt = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(currentDate)

        requireView().findViewById<AppCompatTextView>(R.id.assigned_on).text = tt
        requireView().findViewById<AppCompatTextView>(R.id.submitted_on).text = tt
    }

    /**
     * Each branch matches by reference against the looked-up view, so at most one of these
     * independent ifs fires per click.
     */
    override fun onClick(v: View) {
        if (v === requireView().findViewById<View>(R.id.class_name)) {
            CommonMethod.showClassDialog(context, requireView().findViewById<View>(R.id.class_name) as TextView)
        }
        if (v === requireView().findViewById<View>(R.id.subject_name)) {
            // The subject picker is gated on AppData's classId rather than on the class label text
            // that submit checks.
            if (!TextUtils.isEmpty(AppData.getInstance().classId)) {
                GetSubjects(context, requireView().findViewById<View>(R.id.subject_name) as TextView)
            } else {
                CommonMethod.showAlert("Please Select Class First", context)
            }
        }
        if (v === requireView().findViewById<View>(R.id.upload)) {
            selectImage()
        }
        // Validation stops at the first failure, in this order: class text, subject text, title,
        // description, then file. A title of only spaces counts as empty, because trim drops every
        // char up to ' '.
        if (v === requireView().findViewById<View>(R.id.btn_submit)) {
            if (!TextUtils.isEmpty(requireView().findViewById<AppCompatTextView>(R.id.class_name).text.toString())) {
                if (TextUtils.isEmpty(requireView().findViewById<AppCompatTextView>(R.id.subject_name).text.toString())) {
                    CommonMethod.showAlert("Please Select Subject", context)
                } else if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.et_title).text.toString().trim { it <= ' ' })) {
                    requireView().findViewById<AppCompatEditText>(R.id.et_title).requestFocus()
                    requireView().findViewById<AppCompatEditText>(R.id.et_title).error = getString(R.string.field_required)
                } else if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.et_description).text.toString().trim { it <= ' ' })) {
                    requireView().findViewById<AppCompatEditText>(R.id.et_description).requestFocus()
                    requireView().findViewById<AppCompatEditText>(R.id.et_description).error = getString(R.string.field_required)
                } else if (fileList.size == 0) {
                    CommonMethod.showAlert("Please Select Files", context)
                } else {
                    createAssignment()
                }
            } else {
                CommonMethod.showAlert("Please Select Class", context)
            }
        }
    }

    fun selectImage() {
        val items = arrayOf<CharSequence>("Take Photo", "Select From Gallery", "Cancel")
        val builder = AlertDialog.Builder(context)
        // Items are matched by label, so "Cancel" hits neither branch and the dialog simply
        // closes.
        builder.setItems(items) { dialog, which ->
            if (items[which] == "Take Photo") {
                onLaunchCamera()
            } else if (items[which] == "Select From Gallery") {
                val intent = Intent()
                intent.type = "*/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4)
            }
        }
        builder.show()
    }

    private var cameraFile: File? = null

    fun onLaunchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The fixed name means each capture overwrites the same file; it is kept in a field
        // because the camera result is read from this file rather than from the returned Intent.
        cameraFile = getPhotoFileUri("photo.jpg")
        // FileProvider.getUriForFile throws IllegalArgumentException when the authority or the
        // file's directory is not configured for a provider.
        val fileProvider = FileProvider.getUriForFile(context!!, "com.smart.school.provider", cameraFile!!)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)
        // When no activity can handle the capture intent, nothing is started and the user gets no
        // message.
        if (intent.resolveActivity(context!!.packageManager) != null) {
            startActivityForResult(intent, 3)
        }
    }

    fun getPhotoFileUri(fileName: String): File {
        val mediaStorageDir = File(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "DigiShiksha")
        // A failed mkdirs is only logged, and the path is still returned.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.e("DigiShiksha--", "failed to create directory")
        }
        return File(mediaStorageDir.path + File.separator + fileName)
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("requestCode-", requestCode.toString())
        Log.e("resultCode-", resultCode.toString())
        Log.e("data-", data.toString())
        if (resultCode == Activity.RESULT_OK) {
            // Code 3 reads from cameraFile, because with EXTRA_OUTPUT set the image is written
            // there.
            if (requestCode == 3) {
                getFileData(Uri.fromFile(cameraFile))
            }
            if (requestCode == 4) {
                if (data != null && data.data != null) {
                    getFileData(data.data)
                }
            }
        }
    }

    /**
     * Any exception is caught and printed. If readBytes returns null, bytes!! throws after the
     * clear, so fileList ends up empty.
     */
    private fun getFileData(uri: Uri?) {
        try {
            val filetype = getMimeType(uri)
            // The stream is read in full at pick time, so the whole file sits in memory until
            // upload.
            val bytes = readBytes(uri!!)
            fileList.clear()
            fileList.add(UploadFileModel(filetype.toString(), uri, bytes!!))
            requireView().findViewById<AppCompatImageView>(R.id.selected_iv).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.selected_iv).setImageURI(uri)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun getMimeType(uri: Uri?): String? {
        val cR = context!!.contentResolver
        val mime = MimeTypeMap.getSingleton()
        // This returns an extension such as "pdf", not a MIME type; when the resolver knows no
        // type, the extension is taken from the URI itself.
        return mime.getExtensionFromMimeType(cR.getType(uri!!))
                ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString()).ifEmpty { null }
    }

    @Throws(IOException::class)
    private fun readBytes(uri: Uri): ByteArray? {
        // use closes the stream even on failure; the result is null when the resolver returns no
        // stream.
        return activity!!.contentResolver.openInputStream(uri)?.buffered()?.use { it.readBytes() }
    }

    private fun createAssignment() {
        // The progress dialog is dismissed first in both the success and error listeners.
        val pd = ProgressD.show(context, getString(R.string.connecting), true)
        // The same base URL is both the request target and the base_url form field.
        val basE_URL = LoginPreferences.getActiveInstance(context).basE_URL
        val volleyMultipartRequest = object : VolleyMultipartRequest(Request.Method.POST,
                basE_URL, Response.Listener<NetworkResponse> { response ->
            pd.dismiss()
            val resultResponse = String(response.data, Charsets.UTF_8)
            try {
                Log.e("Response---", resultResponse)
                val resp = Gson().fromJson(resultResponse, CommonResponse::class.java)
                // A missing result makes !! throw; the catch below only prints it, so no alert
                // appears in that case.
                if (resp.result!!) {
                    CommonMethod.showFinishAlert(resp.message, activity)
                } else {
                    CommonMethod.showAlert(resp.message, context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error ->
            pd.dismiss()

            // The message is built but only logged. For example, a 401 whose body has message
            // "Expired" yields "Expired Please login again"; other statuses, or a body that is not
            // JSON, keep "Unknown error".
            var errorMessage = "Unknown error"
            if (error.networkResponse == null) {
                if (error.javaClass == TimeoutError::class.java) {
                    errorMessage = "Request timeout"
                } else if (error.javaClass == NoConnectionError::class.java) {
                    errorMessage = "Failed to connect server"
                }
            } else {
                val result = String(error.networkResponse.data, Charsets.UTF_8)
                try {
                    val response = JSONObject(result)
                    val status = response.getString("status")
                    val message = response.getString("message")

                    Log.e("Error Status", status)
                    Log.e("Error Message", message)

                    if (error.networkResponse.statusCode == 404) {
                        errorMessage = "$message Resource not found"
                    } else if (error.networkResponse.statusCode == 401) {
                        errorMessage = "$message Please login again"
                    } else if (error.networkResponse.statusCode == 400) {
                        errorMessage = "$message Check your inputs"
                    } else if (error.networkResponse.statusCode == 500) {
                        errorMessage = "$message Something is getting wrong"
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            Log.i("Error", errorMessage)
            error.printStackTrace()
        }) {
            override fun getByteData(): Map<String, DataPart>? {
                val params = HashMap<String, DataPart>()
                // Only the first file is sent. Its part name is the URI path plus "." plus the
                // stored extension, so a path ending photo.jpg with type jpg becomes
                // photo.jpg.jpg; the MIME type is mapped back from that extension.
                params["file"] = DataPart(fileList[0].uri.path + "." + fileList[0].type, fileList[0].fileData, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileList[0].type))
                return params
            }

            override fun getParams(): Map<String, String> {
                // Starts from CommonMethod.MasterAdminParams and adds the form fields. classId!!
                // throws if no class id was stored, and the field values are read from the views
                // when Volley calls this.
                val params = CommonMethod.MasterAdminParams(activity!!).toMutableMap()
                params["api_page"] = ConstantURL.UPLOAD_ASSIGNMENT
                params["class_id"] = AppData.getInstance().classId!!
                params["base_url"] = basE_URL
                params["subject_id"] = AppData.getInstance().subjectId.toString()
                params["assigned_on"] = requireView().findViewById<AppCompatTextView>(R.id.assigned_on).text.toString()
                params["to_be_submitted"] = requireView().findViewById<AppCompatTextView>(R.id.submitted_on).text.toString()
                params["title"] = requireView().findViewById<AppCompatEditText>(R.id.et_title).text.toString().trim { it <= ' ' }
                params["description"] = requireView().findViewById<AppCompatEditText>(R.id.et_description).text.toString().trim { it <= ' ' }
                return params
            }
        }
        // Enqueues and returns at once; the UI is updated only in the listeners above.
        VolleySingleton.getInstance(context).addToRequestQueue(volleyMultipartRequest)
    }
}
