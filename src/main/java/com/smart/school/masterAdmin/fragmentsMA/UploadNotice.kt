/*
 * Lets a master admin build a notice for one class, made of a title, a description and up to ten
 * attached files, and post it to the server as a single multipart request. Tapping the upload area
 * offers a camera shot or a picker; either result arrives in onActivityResult, is checked against
 * a short list of extensions, read fully into memory and appended to fileList, which also feeds
 * the grid preview. The submit button validates the form and then calls createNotice, which sends
 * every fileList entry along with the text fields and admin parameters, and shows the server's
 * message or a mapped error.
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
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.masterAdmin.adaptersMA.UploadFilesAdapter
import com.smart.school.masterAdmin.response.UploadFileModel
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleyMultipartRequest
import com.smart.school.utils.VolleySingleton

import java.io.File
import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

@SuppressLint("ValidFragment")
class UploadNotice : Fragment(), View.OnClickListener {

    /**
     * Inflated layout root. It is set in onCreateView before initViews runs, so every view!!
     * lookup depends on that order.
     */
    internal var view: View? = null
    internal var context: Context? = null
    private lateinit var btn_submit: Button
    private lateinit var upload: LinearLayout
    private lateinit var class_name: TextView
    internal lateinit var recycler_view: RecyclerView
    internal lateinit var et_title: EditText
    internal lateinit var et_description: EditText

    /**
     * Attachments in the order they were picked. Each entry holds its bytes already read, so
     * uploading never reopens the source Uri.
     */
    internal var fileList = ArrayList<UploadFileModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        view = inflater.inflate(R.layout.upload_notice, container, false)
        initViews()
        return view
    }

    private fun initViews() {
        context = activity
        btn_submit = view!!.findViewById<View>(R.id.btn_submit) as Button
        upload = view!!.findViewById<View>(R.id.upload) as LinearLayout
        recycler_view = view!!.findViewById<View>(R.id.recycler_view) as RecyclerView
        et_title = view!!.findViewById<View>(R.id.et_title) as EditText
        et_description = view!!.findViewById<View>(R.id.et_description) as EditText
        class_name = view!!.findViewById<View>(R.id.class_name) as TextView

        class_name.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
        upload.setOnClickListener(this)
    }

    /**
     * The three checks are independent ifs, and at most one matches because each compares against
     * a different view.
     */
    override fun onClick(v: View) {

        if (v === class_name) {
            CommonMethod.showClassDialog(context, class_name)
        }

        if (v === upload) {
            // The cap is checked before the chooser opens, so with exactly 10 files a further pick
            // is refused.
            if (fileList.size >= 10) {
                CommonMethod.showAlert("Maximum File Selection is 10 !", context)
            } else {
                selectImage()
            }
        }

        if (v === btn_submit) {
            // Checks run in the order class, title, description, files, and the first failure
            // stops the chain. The trim drops every leading and trailing char up to the space
            // code, so a title of "   " counts as empty.
            if (!TextUtils.isEmpty(class_name.text.toString())) {
                if (!TextUtils.isEmpty(et_title.text.toString().trim { it <= ' ' })) {
                    if (!TextUtils.isEmpty(et_description.text.toString().trim { it <= ' ' })) {
                        if (fileList.size != 0) {
                            createNotice()
                        } else {
                            CommonMethod.showAlert("Please Select Files", context)
                        }
                    } else {
                        et_description.requestFocus()
                        et_description.error = getString(R.string.field_required)
                    }
                } else {
                    et_title.requestFocus()
                    et_title.error = getString(R.string.field_required)
                }
            } else {
                CommonMethod.showAlert("Please Select Class", context)
            }
        }
    }

    fun selectImage() {

        val option = arrayOf<CharSequence>("Take Photo", "Select From Gallery", "Cancel")
        val builder = AlertDialog.Builder(context)
        // Choosing "Cancel" matches neither branch, so the dialog just closes.
        builder.setItems(option) { dialog, which ->
            if (option[which] == "Take Photo") {
                onLaunchCamera()
            } else if (option[which] == "Select From Gallery") {
                val intent = Intent()
                intent.type = "*/*"
                intent.action = Intent.ACTION_GET_CONTENT
                // Request code 4 marks a picker result; onActivityResult reads the chosen Uri from
                // data.data.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4)
            }
        }
        builder.show()
    }

    private var cameraFile: File? = null
    private var cameraUri: Uri? = null

    fun onLaunchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Every capture writes to the same photo.jpg. Earlier camera entries keep their content
        // because their bytes were copied into fileList when they were added.
        cameraFile = getPhotoFileUri("photo.jpg")

        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws.
        cameraUri = FileProvider.getUriForFile(context!!, "com.smart.school.provider", cameraFile!!)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)

        // If no app can handle the capture intent, nothing is launched and the user gets no
        // message.
        if (intent.resolveActivity(context!!.packageManager) != null) {
            startActivityForResult(intent, 3)
        }
    }

    fun getPhotoFileUri(fileName: String): File {
        val mediaStorageDir = File(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "DigiShiksha")
        // A failed mkdirs is only logged; the path is still returned.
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

        // Cancelled or failed results are ignored, so fileList is left unchanged.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 3) {
                // Camera results usually carry no data Intent, so the Uri saved in onLaunchCamera
                // is used instead.
                getFileData(cameraUri)
            }

            if (requestCode == 4) {
                if (data != null && data.data != null) {
                    getFileData(data.data)
                }
            }
        }
    }

    private fun getFileData(uri: Uri?) {

        // Despite its name, getMimeType returns an extension. For example, a resolver type of
        // application/pdf yields "pdf", which is then compared against the accepted list.
        var type = getMimeType(uri)
        if (!TextUtils.isEmpty(type)) {

            Log.e("Type---", "--" + type!!)

            if (type != null && type == "png" || type == "jpg" || type == "pdf" || type == "xlsx" || type == "excel" || type == "txt") {
                try {
                    // If the resolver gives no stream, readBytes returns null, the !! below
                    // throws, and the catch prints the trace. The file is then silently not added.
                    val inputData = readBytes(uri!!)

                    fileList.add(UploadFileModel(type, uri, inputData!!))
                    CommonMethod.setGridRecyclerview(context, recycler_view, 4)
                    // A new adapter is built on every add, so the grid always shows the whole of
                    // fileList.
                    recycler_view.adapter = UploadFilesAdapter(fileList, true)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                CommonMethod.showAlert("Un Supported File Type", context)
            }
        } else {
            CommonMethod.showAlert("Un Supported File Type", context)
        }
    }

    @Throws(IOException::class)
    private fun readBytes(uri: Uri): ByteArray? {
        // use closes the buffered stream even when the read throws.
        return activity!!.contentResolver.openInputStream(uri)?.buffered()?.use { it.readBytes() }
    }

    private fun createNotice() {

        val mDialog = ProgressD.show(context, getString(R.string.connecting), true)
        // The same base URL is both the request target and a form field, base_url, in getParams.
        val BASE_URL = LoginPreferences.getActiveInstance(context).basE_URL

        val stringRequest = object : VolleyMultipartRequest(Request.Method.POST, BASE_URL, Response.Listener { response ->
            mDialog.dismiss()
            val resultResponse = String(response.data)
            try {
                Log.e("Response---", resultResponse)

                val responsemodel = Gson().fromJson(resultResponse, CommonResponse::class.java)
                // A null result makes the !! throw. The catch below only prints it, and the
                // progress dialog is already dismissed.
                if (responsemodel.result!!) {
                    // On success showFinishAlert receives the hosting activity instead of the
                    // context used on failure.
                    CommonMethod.showFinishAlert(responsemodel.message, this@UploadNotice.activity)
                } else {
                    CommonMethod.showAlert(responsemodel.message, this@UploadNotice.context)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }, Response.ErrorListener { error ->
            mDialog.dismiss()
            // The error message is logged and shown to the user
            var errorMessage = "Unknown error"
            if (error.networkResponse == null) {
                // javaClass is compared exactly, so subclasses of these errors fall through and
                // keep "Unknown error".
                if (error.javaClass == TimeoutError::class.java) {
                    errorMessage = "Request timeout"
                } else if (error.javaClass == NoConnectionError::class.java) {
                    errorMessage = "Failed to connect server"
                }
            } else {
                val result = String(error.networkResponse.data)
                try {
                    // If the error body is not JSON or lacks status or message, the JSONException
                    // leaves errorMessage as "Unknown error".
                    val errorResponse = JSONObject(result)
                    val status = errorResponse.getString("status")
                    val message = errorResponse.getString("message")
                    Log.e("Error Status", status)
                    Log.e("Error Message", message)
                    if (error.networkResponse.statusCode == 404) {
                        errorMessage = "Resource not found"
                    } else if (error.networkResponse.statusCode == 401) {
                        // For example, a 401 carrying message "Token expired" shows "Token expired
                        // Please login again". Status codes not listed keep "Unknown error".
                        errorMessage = message + " Please login again"
                    } else if (error.networkResponse.statusCode == 400) {
                        errorMessage = message + " Check your inputs"
                    } else if (error.networkResponse.statusCode == 500) {
                        errorMessage = message + " Something is getting wrong"
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            Log.i("Error", errorMessage)
            CommonMethod.showAlert(errorMessage, this@UploadNotice.context)
            error.printStackTrace()
        }) {

            //pass files using below method
            override fun getByteData(): Map<String, DataPart>? {
                val params = HashMap<String, DataPart>()
                for (i in fileList.indices) {
                    // Parts are keyed file_0 to file_n-1. A picked Uri with path /document/12 and
                    // type pdf is sent as /document/12.pdf with MIME application/pdf, looked up
                    // from the extension.
                    params["file_$i"] = DataPart(fileList[i].uri.path + "." + fileList[i].type, fileList[i].fileData, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileList[i].type))
                }
                return params
            }

            override fun getParams(): Map<String, String> {

                val params = CommonMethod.MasterAdminParams(activity!!).toMutableMap()

                params["api_page"] = ConstantURL.UPLOAD_NOTICE
                // class_id comes from the shared AppData instance, not from the class_name text
                // checked in onClick. A null value makes the !! throw while the request is being
                // built.
                params["class_id"] = AppData.getInstance().classId!!
                params["title"] = et_title.text.toString().trim { it <= ' ' }
                params["description"] = et_description.text.toString().trim { it <= ' ' }
                params["base_url"] = BASE_URL

                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    private fun getMimeType(uri: Uri?): String? {
        val cr = context!!.contentResolver
        val mime = MimeTypeMap.getSingleton()
        // The Uri must not be null. A null resolver type, or one with no known extension, returns
        // null, and getFileData reports that as unsupported.
        return mime.getExtensionFromMimeType(cr.getType(uri!!))
    }
}
