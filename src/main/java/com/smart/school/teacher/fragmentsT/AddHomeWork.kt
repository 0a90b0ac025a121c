/*
 * Lets a teacher post a homework entry: a class, a subject, a description, optional photos and two
 * notification flags are gathered and sent in one POST form request. Taps on the class and subject
 * labels, the upload area and the submit button all go to onClick. The upload area opens a picker
 * that starts either the camera or the gallery. onActivityResult decodes the returned image, and
 * setImageData encodes it to a string and adds it to uploadImageList. Submit validates the three
 * text fields and then calls callApi, whose getParams reads the list, the flags and the selected
 * IDs held in AppData.
 */
package com.smart.school.teacher.fragmentsT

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
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.teacher.adaptersT.UploadImageAdapterT
import com.smart.school.teacher.responsesT.CommonResponse
import com.smart.school.utils.AppData
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.GetSubjects
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.io.File
import java.io.IOException

/**
 * Screen for posting homework: class, subject and description are required before submission, and
 * picked images go into this screen's upload list.
 */
@SuppressLint("ValidFragment")
class AddHomeWork : Fragment(), View.OnClickListener {
    private var cameraFile: File? = null
    private var hostActivity: FragmentActivity? = null
    /**
     * Each flag is sent as the string "1" or "0", and the matching checkbox listener below
     * overwrites it whenever that box is toggled.
     */
    internal var notify_type_app = "1"
    internal var notify_type_phone = "0"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return  inflater.inflate(R.layout.add_home_work, container, false)
    }

    override fun onViewCreated(view:View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostActivity = activity
        // Every control on the screen shares this fragment's onClick, which tells them apart by
        // comparing view identity.
        requireView().findViewById<AppCompatButton>(R.id.btn_submit).setOnClickListener(this@AddHomeWork)
        requireView().findViewById<AppCompatTextView>(R.id.class_name).setOnClickListener(this@AddHomeWork)
        requireView().findViewById<AppCompatTextView>(R.id.subject_name).setOnClickListener(this@AddHomeWork)
        requireView().findViewById<LinearLayout>(R.id.upload).setOnClickListener(this@AddHomeWork)
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_parentApp).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    notify_type_app = "1"
                } else {
                    notify_type_app = "0"
                }
            }
        })
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_phoneSms).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    notify_type_phone = "1"
                } else {
                    notify_type_phone = "0"
                }
            }
        })

    }

    /**
     * Each branch looks its view up again and compares references with ===, so only the branch for
     * the tapped view runs.
     */
    override fun onClick(v: View) {

        if (v === requireView().findViewById<AppCompatTextView>(R.id.class_name)) {
            CommonMethod.showClassDialog(hostActivity, requireView().findViewById(R.id.class_name))
        }

        if (v === requireView().findViewById<AppCompatTextView>(R.id.subject_name)) {
            // Subjects are only fetched once AppData holds a non-empty classId; a null or blank ID
            // shows an alert instead.
            if (!TextUtils.isEmpty(AppData.getInstance().classId)) {
                GetSubjects(hostActivity, requireView().findViewById(R.id.subject_name))
            } else {
                CommonMethod.showAlert("Please Select Class First",hostActivity)
            }
        }
        if (v === requireView().findViewById<LinearLayout>(R.id.upload)) {
            selectImage()
        }
        if (v === requireView().findViewById<AppCompatButton>(R.id.btn_submit)) {
            // Validation runs in a fixed order (class, then subject, then description), and the
            // first blank field shows a toast and stops; trim { it <= ' ' } drops spaces and
            // control characters, so a field holding only whitespace counts as blank.
            val className = requireView().findViewById<AppCompatTextView>(R.id.class_name).text.toString()
            if (TextUtils.isEmpty(className.trim { it <= ' ' }))
                Toast.makeText(hostActivity, "Please Select Class", Toast.LENGTH_SHORT).show()
            else {
                val subjectName = requireView().findViewById<AppCompatTextView>(R.id.subject_name).text.toString()
                if (TextUtils.isEmpty(subjectName.trim { it <= ' ' }))
                    Toast.makeText(hostActivity, "Please Select Subject", Toast.LENGTH_SHORT).show()
                else {
                    val description = requireView().findViewById<AppCompatEditText>(R.id.description).text.toString()
                    if (TextUtils.isEmpty(description.trim { it <= ' ' }))
                        Toast.makeText(hostActivity, "Please Enter Homework Description", Toast.LENGTH_SHORT).show()
                    else {
                        callApi()
                    }
                }
            }
        }
    }

    fun selectImage() {
        // The item labels are compared as strings in the click handler, so renaming an entry here
        // also needs the comparisons below changed. "Cancel" matches neither branch, so choosing
        // it only closes the dialog.
        val items = arrayOf<CharSequence>("Take Photo", "Select From Gallery", "Cancel")
        val builder = AlertDialog.Builder(hostActivity as Context)
        builder.setItems(items) { dialog, item ->
            if (items[item] == "Take Photo") {
                onLaunchCamera()
            } else if (items[item] == "Select From Gallery") {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                // Request code 4 marks a gallery pick in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4)
            }
        }
        builder.show()
    }

    /**
     * The camera writes the full-size photo into cameraFile, which onActivityResult reads back
     * under request code 3. If no app resolves the intent, nothing starts and no feedback is
     * shown.
     */
    fun onLaunchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // File the camera app writes the photo to
        cameraFile = getPhotoFileUri("photo.jpg")

        // wrap File object into a content provider
        val fileProvider = FileProvider.getUriForFile(hostActivity!!, "com.smart.school.provider", cameraFile!!)
        // The camera app gets a FileProvider content URI for cameraFile instead of a file path,
        // and the authority string must match the provider declared for the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)

        // Only start the camera when some app can handle the intent
        if (intent.resolveActivity(hostActivity!!.packageManager) != null) {
            // Start the image capture intent to take photo
            startActivityForResult(intent, 3)
        }
    }

    // Returns the File for a photo stored on disk given the fileName
    fun getPhotoFileUri(fileName: String): File {
        // Package-specific pictures directory
        val mediaStorageDir = File(hostActivity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "DigiShiksha")

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            // A failed mkdirs is only logged, and the File is still returned.
            Log.e("DigiShiksha--", "failed to create directory")
        }

        // Return the file target for the photo based on filename
        return File(mediaStorageDir.path + File.separator + fileName)
    }

    /**
     * Only RESULT_OK results are handled. Code 3 reloads the photo from cameraFile, and code 4
     * reads the URI in data.data. When decoding throws IOException, the bitmap is null and nothing
     * is added to the list.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int,  data: Intent?) {
        Log.e("requestCode-", requestCode.toString())
        Log.e("resultCode-", resultCode.toString())
        Log.e("data-", data.toString())
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                // The camera result carries no data, so the photo is read from the same cameraFile
                // that onLaunchCamera handed to the camera.
                val takenPhotoUri = Uri.fromFile(cameraFile)
                Log.e("cameraFile URI-", cameraFile.toString())
                Log.e("uri URI-", takenPhotoUri.toString())
                val bitmap: Bitmap? =
                    try {
                        MediaStore.Images.Media.getBitmap(hostActivity!!.contentResolver, takenPhotoUri)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                if (bitmap != null)
                    setImageData(bitmap)
            }
            if (requestCode == 4 && data != null && data.data != null) {
                val filePath = data.data
                val bitmap: Bitmap? = try {
                    MediaStore.Images.Media.getBitmap(hostActivity!!.contentResolver, filePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                if (bitmap != null)
                    setImageData(bitmap)
            }
        }

    }

    @SuppressLint("WrongConstant")
    private fun setImageData(bitmap: Bitmap) {
        // Records in AppData that images are being collected from this screen; callApi resets the
        // value to "" after a successful post.
        AppData.getInstance().setfrom("AddHomework")
        // The adapter is rebuilt over this screen's whole list after each add, shown in a 4-column
        // grid.
        uploadImageList.add(CommonMethod.convertBitmaptoString(bitmap))
        CommonMethod.setGridRecyclerview(hostActivity, requireView().findViewById(R.id.recycler_view), 4)
        // The new adapter is given this same list object, so removals made through the adapter
        // show up in what getParams sends.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = UploadImageAdapterT(uploadImageList as ArrayList<String>)
    }

    private fun callApi() {

        // Both the success listener and the error listener dismiss this progress dialog.
        val pd = ProgressD.show(hostActivity, getString(R.string.connecting), true)
        // Every request goes to the base URL saved in LoginPreferences, and the api_page parameter
        // chooses the operation.
        val BASE_URL = LoginPreferences.getActiveInstance(hostActivity).basE_URL
        Log.e("URL---", BASE_URL)

        // Adding the request to the queue
        VolleySingleton.getInstance(hostActivity).addToRequestQueue(
            object : StringRequest(Request.Method.POST, BASE_URL,
                Response.Listener<String?> { response ->
                    pd.dismiss()
                    Log.e("Response--", response)

                    val resp = Gson().fromJson(response.toString(), CommonResponse::class.java)
                    // On success the upload state is cleared: the AppData source marker is reset,
                    // the adapter's shared list is emptied and a finishing alert shows the server
                    // message. On failure only the message is shown, and the entered data stays.
                    if (resp.result!!) {
                        AppData.getInstance().setfrom("")
                        UploadImageAdapterT.list!!.clear()
                        CommonMethod.showFinishAlert(resp.message,activity)
                    } else {
                        CommonMethod.showAlert(resp.message,hostActivity)
                    }
                },
                Response.ErrorListener { error ->
                    pd.dismiss()
                    Log.e("error--", error.toString())
                    Toast.makeText(hostActivity, "Server Error", Toast.LENGTH_SHORT).show()
                }
            ) {

                override fun getParams(): Map<String, String> {
                    // The request starts from the common admin parameters, and homework fields are
                    // added to it.
                    val map = CommonMethod.MasterAdminParams(hostActivity!!).toMutableMap()
                    map["api_page"] = ConstantURL.HOMEWORK_CREATE
                    // Both classId and subjectId must be non-null by the time the body is built,
                    // or the !! throws.
                    map["class_id"] = AppData.getInstance().classId!!
                    // The list's toString gives "[A, B]", and removing the brackets leaves "A, B",
                    // so entries are separated by a comma and a space. An empty list sends "", and
                    // a null entry would be sent as the text "null".
                    map["files"] = uploadImageList.toString().replace("[", "").replace("]", "")
                    map["subject_id"] = AppData.getInstance().subjectId!!
                    map["description"] = requireView().findViewById<AppCompatEditText>(R.id.description).text.toString().trim { it <= ' ' }
                    map["notify_type_app"] = notify_type_app
                    map["notify_type_phone"] = notify_type_phone
                    return map
                }
            })
    }

    /**
     * The images picked on this screen; UploadImageAdapterT deletes from this same list.
     */
    var uploadImageList: ArrayList<String?> = ArrayList()
}
