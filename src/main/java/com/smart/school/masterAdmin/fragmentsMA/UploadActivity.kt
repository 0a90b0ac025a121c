/*
 * Collects a class, date, title, description and one or more files, then posts them together as
 * one multipart request. Files come from three sources started in onClick: a generic content
 * picker (request 4), the video recorder (request 5) and the camera (request 3). The last two
 * write to a FileProvider URI that is kept in a field until onActivityResult comes back.
 * getFileData turns each returned URI into an extension plus its bytes and appends it to fileList,
 * which feeds the grid adapter. Submitting checks the form in order, then uploadActivity sends the
 * text fields through getParams and the files through getByteData.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.android.volley.NoConnectionError
import com.android.volley.Request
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
import java.util.ArrayList
import kotlinx.android.synthetic.main.upload_activity.*
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("ValidFragment")
class UploadActivity : Fragment(), View.OnClickListener {

    /**
     * Capture targets are stored in fields because onActivityResult reads cameraUri and videoUri
     * again once the capture app returns.
     */
    private var cameraFile: File? = null
    /**
     * Every accepted file is appended here, in selection order; its index later becomes the
     * multipart part name.
     */
    internal var fileList = ArrayList<UploadFileModel>()
    private var videoFile: File? = null
    private var videoUri: Uri? = null
    private var cameraUri: Uri? = null
    /**
     * Set from activity in initViews; the `!!` uses elsewhere assume the view was created first.
     */
    internal var context: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.upload_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        context = activity
        date!!.text = CommonMethod.getCurrentDate()
        date!!.setOnClickListener(this)
        gallery_action!!.setOnClickListener(this)
        video_action!!.setOnClickListener(this)
        camera_action!!.setOnClickListener(this)
        class_name!!.setOnClickListener(this)
        btn_submit!!.setOnClickListener(this)
    }

    /**
     * The view matches at most one branch, so the separate ifs act like a when over the clicked
     * view.
     */
    override fun onClick(v: View) {
        if (v === class_name) {
            CommonMethod.showClassDialog(context, class_name!!)
        }

        if (v === date) CommonMethod.showDatePicker(context, date)

        if (v === gallery_action) {
            val photoPickerIntent = Intent()
            // A wildcard type lets the user pick any file; unsupported kinds are rejected later in
            // getFileData, not here.
            photoPickerIntent.type = "*/*"
            photoPickerIntent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(photoPickerIntent, "Select Picture"),
                4
            )
        }

        if (v === video_action) {
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            this.videoFile = getPhotoFileUri("/myvideo.mp4")
            // The authority string must match the FileProvider declared in the manifest, or
            // getUriForFile throws IllegalArgumentException.
            videoUri = FileProvider.getUriForFile(context!!, "com.smart.school.provider", videoFile!!)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
            // If no app can handle the intent, nothing starts and the click is silently ignored.
            if (intent.resolveActivity(context!!.packageManager) != null) {
                startActivityForResult(intent, 5)
            }
        }

        if (v === camera_action) {
            onLaunchCamera()
        }
        if (v === btn_submit) {
            // Checks run in a fixed order and stop at the first failure, so only one error is
            // shown per tap.
            if (TextUtils.isEmpty(class_name!!.getText().toString()))
                CommonMethod.showAlert("Please Select Class", context)
            else if (TextUtils.isEmpty(et_title!!.getText().toString().trim()))
            {
                et_title!!.requestFocus()
                et_title!!.error = getString(R.string.field_required)
            } else if (TextUtils.isEmpty(et_description!!.getText().toString().trim()))
            {
                et_description!!.requestFocus()
                et_description!!.error = getString(R.string.field_required)
            } else if (fileList.size == 0)
                CommonMethod.showAlert("Please Select Files", context)
            else
                uploadActivity()
        }
    }

    fun onLaunchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A fixed name means each new photo overwrites the previous capture file on disk; the
        // bytes already read into fileList are kept.
        this.cameraFile = getPhotoFileUri("photo.jpg")
        cameraUri = FileProvider.getUriForFile(context!!, "com.smart.school.provider", cameraFile!!)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        if (intent.resolveActivity(context!!.packageManager) != null) {
            startActivityForResult(intent, 3)
        }
    }

    fun getPhotoFileUri(fileName: String): File {
        // Uses the app-specific external pictures directory, which needs no storage permission; a
        // failed mkdirs is only logged, and the returned File may then point into a missing
        // folder.
        val mediaStorageDir = File(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "DigiShiksha")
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
            // Camera and video results carry no URI in data when EXTRA_OUTPUT was set, so the
            // stored field URIs are used instead.
            if (requestCode == 3) {
                getFileData(cameraUri)
            }
            if (requestCode == 5) {
                getFileData(videoUri)
            }
            if (requestCode == 4) {
                // Only the picker result supplies its URI through data; a cancelled or empty
                // result is skipped.
                if (data != null && data.data != null)
                    getFileData(data.data)
            }
        }
    }

    private fun getFileData(uri: Uri?) {
        // The value is an extension, not a MIME type, e.g. "application/pdf" gives "pdf" and
        // "image/jpeg" gives "jpg".
        val fileType = getMimeType(uri)
        if (TextUtils.isEmpty(fileType))
            CommonMethod.showAlert("Un Supported File Type", context)
        else {
            Log.e("Type---", "--" + fileType!!)
            // Only these extensions are accepted; anything else, such as "gif", falls through to
            // the alert below.
            if (fileType == "png" || fileType == "jpg" || fileType == "pdf" || fileType == "mp4" || fileType == "xlsx" || fileType == "excel" || fileType == "txt")
                // A read failure, or a null byte array tripping the `!!`, is caught here, so that
                // file is skipped without a message.
                try {
                    val file = readBytes(uri!!)
                    fileList.add(UploadFileModel(fileType, uri, file!!))
                    // The layout manager and adapter are rebuilt on each addition, which redraws
                    // the whole list.
                    CommonMethod.setGridRecyclerview(context, recycler_view, 4)
                    recycler_view!!.adapter = UploadFilesAdapter(fileList, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            else
                CommonMethod.showAlert("Un Supported File Type", context)
        }
    }

    @Throws(IOException::class)
    private fun readBytes(uri: Uri): ByteArray? {
        // openInputStream can return null, in which case this method returns null.
        val inputStream = activity!!.contentResolver.openInputStream(uri)

        var byts: ByteArray? = null
        inputStream?.let {
            // read the whole stream through a buffer and close it afterwards
            byts = it.buffered().use { input -> input.readBytes() }
        }

        return byts

    }

    private fun uploadActivity() {

        // The dialog is dismissed in both the success and the error listener, so it closes
        // whatever the outcome.
        val pd = ProgressD.show(context, getString(R.string.connecting), true)

        val url = LoginPreferences.getActiveInstance(context).basE_URL
        val multipartRequest = object : VolleyMultipartRequest(
            Request.Method.POST, url,
            com.android.volley.Response.Listener { response ->

                pd.dismiss()
                try {
                    val res = String(response.data, Charsets.UTF_8)
                    Log.e("Response---", "" + res)

                    val mCommonResponse = Gson().fromJson(res, CommonResponse::class.java)

                    // A true result shows a dialog from showFinishAlert; false shows the server
                    // message in a plain alert.
                    if (mCommonResponse.result!!) {
                        CommonMethod.showFinishAlert(mCommonResponse.message, activity!!)
                    } else CommonMethod.showAlert(mCommonResponse.message, context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            com.android.volley.Response.ErrorListener { error ->
                pd.dismiss()

                var message = "Unknown error"
                // With a server response, the JSON body's message is combined with the HTTP
                // status; if the body is not JSON with both keys, message stays "Unknown error".
                error.networkResponse?.let {

                    val responseBody = String(it.data, Charsets.UTF_8)
                    try {

                        val jsonObject = JSONObject(responseBody)
                        val status = jsonObject.getString("status")
                        val error_message = jsonObject.getString("message")
                        Log.e("Error Status", status)
                        Log.e("Error Message", error_message)
                        message = when (it.statusCode) {
                            // 404 ignores the server message; codes not listed keep "Unknown
                            // error".
                            404 -> "Resource not found"
                            401 -> "$error_message Please login again"
                            400 -> "$error_message Check your inputs"
                            500 -> "$error_message Something is getting wrong"
                            else -> message
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } ?: run {
                    // Matching uses exact classes, so subclasses of these errors fall through to
                    // "Unknown error".
                    message = when (error.javaClass) {
                        TimeoutError::class.java -> "Request timeout"
                        NoConnectionError::class.java -> "Failed to connect server"
                        else -> message
                    }
                }

                // The alert is skipped if the fragment is no longer attached.
                activity?.let { CommonMethod.showAlert(message, it) }
                Log.i("Error", message)
                error.printStackTrace()
            }) {
            override fun getByteData(): Map<String, DataPart>? {
                val params = HashMap<String, DataPart>()
                var i = 0
                val len = fileList.size
                while (i < len) {
                    // Parts are named file_0, file_1 and so on; the filename is the URI path plus
                    // the extension, e.g. path "/media/42" with type "jpg" becomes "/media/42.jpg"
                    // and the MIME type "image/jpeg".
                    params["file_$i"] = DataPart(
                        fileList[i].uri.path + "." + fileList[i].type,
                        fileList[i].fileData, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileList[i].type)
                    )
                    i++
                }
                return params
            }

            override fun getParams(): Map<String, String> {

                // Starts from the common parameter map and adds this page's fields; keys already
                // present are overwritten.
                val params = CommonMethod.MasterAdminParams(activity!!).toMutableMap()

                params["api_page"] = ConstantURL.UPLOAD_ACTIVITY
                params["base_url"] = url
                // The class id is read from AppData, not from the class_name text, and the `!!`
                // throws if it is null.
                params["class_id"] = AppData.getInstance().classId!!
                params["date"] = date!!.text.toString().trim()
                params["title"] = et_title!!.text.toString().trim()
                params["description"] = et_description!!.text.toString().trim()

                return params
            }
        }
        VolleySingleton.getInstance(context).addToRequestQueue(multipartRequest)
    }

    private fun getMimeType(uri: Uri?): String? {
        val cR = context!!.contentResolver
        val mime = MimeTypeMap.getSingleton()
        // The `!!` on uri and a null MIME type from the resolver both lead to a null or thrown
        // result; a null return is treated as unsupported by getFileData.
        return mime.getExtensionFromMimeType(cR.getType(uri!!))
    }
}
