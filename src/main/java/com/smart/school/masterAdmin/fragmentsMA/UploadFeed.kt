/*
 * Builds a screen for posting a feed entry: the user picks a class, types text and attaches files
 * taken from the file chooser, the video recorder or the camera. Each returned file is checked by
 * the extension mapped from its content type, read fully into memory, appended to fileList and
 * shown in a four-column grid. Submit checks class, text and a non-empty list in that order, then
 * sends one multipart POST with every file as its own part. Camera and video launches store their
 * target uri in a field first, and onActivityResult reads it back by request code.
 */
package com.smart.school.masterAdmin.fragmentsMA

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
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
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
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
class UploadFeed() : Fragment(), View.OnClickListener {

    /**
     * Set from activity in initViews, so it stays null until the view exists; the many context!!
     * calls throw if used earlier.
     */
    internal var context: Context? = null
    /**
     * Capture target for request code 3; onLaunchCamera sets it before starting the camera and
     * onActivityResult reads cameraUri afterwards.
     */
    private var cameraFile: File? = null
    private var VideoUri: Uri? = null
    private var cameraUri: Uri? = null
    /**
     * Files picked so far, in order; a file's index here becomes its part name file_i in
     * getByteData, and nothing in this class removes entries.
     */
    internal var fileList: ArrayList<UploadFileModel> = ArrayList()

    private var videoFile: File? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.upload_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
    /**
     * Must run after the view exists, since every lookup goes through requireView.
     */
    private fun initViews(){
        context=activity
        requireView().findViewById<AppCompatImageView>(R.id.gallery_action).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.video_action).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.camera_action).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.class_name).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btn_submit).setOnClickListener(this)
    }
    /**
     * Each branch looks its view up again and compares by identity; the checks are independent
     * ifs, so at most one matches a given view.
     */
    override fun onClick(v: View) {
        if(v==requireView().findViewById<AppCompatTextView>(R.id.class_name)){
            CommonMethod.showClassDialog(context,requireView().findViewById<AppCompatTextView>(R.id.class_name))
        }
        if (v==requireView().findViewById<AppCompatImageView>(R.id.gallery_action)){
            var intent = Intent()
            // Any type is accepted here; unsupported types are only rejected later in getFileData.
            intent.type = "*/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4)
        }
        if (v==requireView().findViewById<AppCompatImageView>(R.id.video_action)){
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            // Every recording reuses this same file, so a new capture overwrites it; entries
            // already in fileList keep their own byte copies.
            videoFile = getPhotoFileUri("/myvideo.mp4")
            VideoUri=FileProvider.getUriForFile(context!!, "com.smart.school.provider", videoFile!!)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, VideoUri)
            // If no app can handle the intent, the tap silently does nothing.
            if (intent.resolveActivity(context!!.packageManager) != null) {
                startActivityForResult(intent, 5)
            }
        }
        if (v==requireView().findViewById<AppCompatImageView>(R.id.camera_action)){
            onLaunchCamera()
        }
        if (v==requireView().findViewById<AppCompatButton>(R.id.btn_submit)){
            // Class is checked first, then the trimmed text (empty text gets an inline error and
            // focus), and only then the file list.
            if (!TextUtils.isEmpty(requireView().findViewById<AppCompatTextView>(R.id.class_name).text.toString())){
                if(!TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.et_text).text.toString().trim())){
                    if (fileList.size==0){
                        CommonMethod.showAlert("Please Select Files",context)
                    }else uploadFeed()

                }else {
                    requireView().findViewById<AppCompatEditText>(R.id.et_text).requestFocus()
                    requireView().findViewById<AppCompatEditText>(R.id.et_text).error=  getString(R.string.field_required)
                }
            }else CommonMethod.showAlert("Please Select Class",context)
        }
    }
    fun onLaunchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Create a File reference for future access
        cameraFile = getPhotoFileUri("photo.jpg")
        // The uri goes out through a FileProvider under this authority, so the camera app can
        // write into app-private storage.
        cameraUri=FileProvider.getUriForFile(context!!, "com.smart.school.provider", cameraFile!!)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        if (intent.resolveActivity(context!!.packageManager) != null) {
            startActivityForResult(intent, 3)
        }
    }

    /**
     * Returns a File inside the app-specific external pictures folder; if the folder can't be
     * created, that is only logged and the same path is still returned.
     */
    fun getPhotoFileUri(fileName: String): File {
        val mediaStorageDir = File(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "DigiShiksha")
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.e("DigiShiksha--", "failed to create directory")
        }
        return File(mediaStorageDir.path + File.separator + fileName)
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("requestCode-",requestCode.toString())
        Log.e("resultCode-",resultCode.toString())
        Log.e("data-",data.toString())
        // Request codes: 3 is camera and 5 is video, both read from the stored uri because their
        // output goes to EXTRA_OUTPUT; 4 is the chooser, whose uri comes in data.data. Cancelled
        // results and a null chooser uri are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3){
                getFileData(cameraUri)

            }
            if (requestCode == 5) {
                getFileData(VideoUri)
            }
            if (requestCode == 4) {
                if (data != null) {
                    if (data.data != null) {
                        getFileData(data.data)
                    }
                }
            }
        }
    }


    /**
     * The extension comes from getMimeType, so content of type image/jpeg yields "jpg" and is
     * accepted, while a docx yields "docx" and gets the unsupported alert.
     */
    private fun getFileData(result: Uri?) {
        var mimeType = getMimeType(result)
        if (TextUtils.isEmpty(mimeType)) {
            CommonMethod.showAlert("Un Supported File Type", context)
        } else {
            Log.e("Type---", "--$mimeType")
            if (mimeType == "png" || mimeType == "jpg" || mimeType == "pdf"|| mimeType == "mp4"|| mimeType == "xlsx"|| mimeType == "excel"|| mimeType == "txt") {
                try {
                    // If readBytes returns null, isArray!! throws and the catch below swallows it,
                    // so the file is quietly not added.
                    val isArray = readBytes(result!!)
                    fileList.add(UploadFileModel(mimeType!!,result, isArray!!))
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
                    CommonMethod.setGridRecyclerview(context, recyclerView, 4)
                    // A new adapter over the whole list is set after every addition, which redraws
                    // all thumbnails.
                    recyclerView.adapter = UploadFilesAdapter(fileList, false)
                }catch (e:Exception){
                    e.printStackTrace()
                }catch (e:OutOfMemoryError){
                    e.printStackTrace()
                }

            } else {
                CommonMethod.showAlert("Un Supported File Type", context)
            }
        }
    }

    // Reads the whole content behind the uri, or returns null if it can't be opened
    @Throws(IOException::class)
    private fun readBytes(uri: Uri): ByteArray? =
        activity!!.contentResolver.openInputStream(uri)?.buffered()?.use { it.readBytes() }

    private fun uploadFeed() {
        // The dialog is dismissed in both the success and the error listener.
        val pd = ProgressD.show(context!!, getString(R.string.connecting), true)
        val url = LoginPreferences.getActiveInstance(context!!).basE_URL
        val strReq = object : VolleyMultipartRequest(Request.Method.POST, url!!,
            Response.Listener { response ->
                pd!!.dismiss()
                try {

                    Log.e("Response---", String(response.data!!))
                    // The body is parsed as CommonResponse: result true shows the finishing alert,
                    // false shows the server message. Parse failures are only printed, so the user
                    // sees nothing more.
                    val objectData = Gson().fromJson(String(response.data!!), CommonResponse::class.java)

                    if (objectData.result!!) {
                        CommonMethod.showFinishAlert(objectData.message, activity!!)
                    } else {
                        CommonMethod.showAlert(objectData.message,context)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            },
            Response.ErrorListener { error ->
                pd!!.dismiss()
                // Without a network response, the error's exact class picks timeout or connection
                // text; any other class stays "Unknown error".
                var errorString = "Unknown error"
                val networkResponse = error.networkResponse
                if (networkResponse == null) {
                    if (error.javaClass == TimeoutError::class.java) {
                        errorString = "Request timeout"
                    } else if (error.javaClass == NoConnectionError::class.java) {
                        errorString = "Failed to connect server"
                    }
                } else {
                    // With a response, the body must be JSON holding both status and message; if
                    // either is missing, JSONException leaves "Unknown error". Example: 401 with
                    // message "Token expired" gives "Token expired Please login again", while a
                    // code such as 403 keeps "Unknown error".
                    val result = String(networkResponse.data!!)
                    try {
                        val response = JSONObject(result)
                        val status = response.getString("status")
                        val message = response.getString("message")


                        Log.e("Error Status", status)
                        Log.e("Error Message", message)

                        if (networkResponse.statusCode == 404) {
                            errorString = "Resource not found"
                        } else if (networkResponse.statusCode == 401) {
                            errorString = "$message Please login again"
                        } else if (networkResponse.statusCode == 400) {
                            errorString = "$message Check your inputs"
                        } else if (networkResponse.statusCode == 500) {
                            errorString = "$message Something is getting wrong"
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                // The alert is skipped when the fragment is no longer attached to an activity.
                activity?.let { CommonMethod.showFinishAlert(errorString, it) }
                Log.i("Error", errorString)
                error.printStackTrace()
            }) {

            // One part per list entry: with two files the keys are file_0 and file_1, each named
            // by its uri path plus "." plus its extension. The MIME type is mapped back from that
            // extension.
            override fun getByteData(): Map<String, DataPart> {
                val params = HashMap<String, DataPart>()
                for (i in fileList.indices) {
                    params["file_$i"] = DataPart(fileList[i].uri!!.path+"."+fileList[i].type, fileList[i].fileData!!,MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileList[i].type))
                }
                return params
            }

            override fun getParams(): Map<String, String> {
                // Starts from the shared master-admin parameters and adds the page, base URL,
                // selected class and text; classId!! throws if AppData holds no class.
                val params = CommonMethod.MasterAdminParams(activity!!).toMutableMap()
                params["api_page"] =  ConstantURL.UPLOAD_FEED
                params["base_url"] = url!!
                params["class_id"] = AppData.getInstance().classId!!
                // Read when Volley builds the request body, so it is the field's text at send
                // time.
                params["text"] = requireView().findViewById<AppCompatEditText>(R.id.et_text).text.toString().trim()

                return params
            }
        }
        VolleySingleton.getInstance(context!!).addToRequestQueue(strReq)
    }
    /**
     * Maps the resolver's content type to an extension; an unknown type gives null, which
     * getFileData reports as unsupported.
     */
    private fun getMimeType(uri: Uri?): String? {
        val cr = context!!.contentResolver
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri!!))
    }
}
