/*
 * Lets a parent send a leave request for a student, made of a reason, a leave type from a radio
 * group, start and end dates, and optional images. onViewCreated fills both date fields with
 * today's date and wires the listeners. The submit button runs validate, which posts the form
 * through Volley in callApi. Images come back through onActivityResult under request code 3
 * (camera) or 4 (gallery). Each is turned into a string, held in uploadImageList, shown in a grid
 * recycler view, and joined into the "files" parameter when the request body is built.
 */
package com.smart.school.parent.fragmentsP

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
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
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
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD
import com.smart.school.utils.VolleySingleton

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

@SuppressLint("ValidFragment")
class LeaveRequestP : Fragment() {
    /**
     * Assigned the host activity in onViewCreated; every method that unwraps it with !! must run
     * after that.
     */
    internal var context: Context? = null
    /**
     * Set by onLaunchCamera just before the camera starts and read back in onActivityResult for
     * code 3. Every capture uses the name photo.jpg, so each new photo overwrites the previous
     * file.
     */
    private var cameraFile: File? = null
    /**
     * Starts as "Casual", so a request can be sent without touching the radio group. Once a button
     * is checked it holds that button's label, so the emptiness check in validate fails only if a
     * label is empty.
     */
    internal var leave_type: String = "Casual"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.leave_request, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before onclicks, because the listeners it installs pass this context to dialogs and
        // date pickers.
        context = activity
        setCurrentDate()
        onclicks()

    }

    fun selectImage() {

        // The listener below matches on these labels, so they must stay identical to the strings
        // in the when branches. "Cancel" matches no branch and just lets the dialog close.
        val items = arrayOf<CharSequence>("Take Photo", "Select From Gallery", "Cancel")

        val builder = AlertDialog.Builder(context)
        builder.setItems(items) { dialog, item ->
            when {
                items[item] == "Take Photo" -> onLaunchCamera()

                items[item] == "Select From Gallery" -> {
                    var intent = Intent()

                    intent.type = "image/*"

                    // ACTION_GET_CONTENT with an image MIME type lets the user pick from any
                    // gallery or file app. Request code 4 is what onActivityResult treats as a
                    // gallery pick.
                    intent.action = Intent.ACTION_GET_CONTENT

//Start Activity
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4)
                }


            }

        }

        builder.show()

    }


    /**
     * Starts the camera under request code 3. FileProvider.getUriForFile throws if cameraFile lies
     * outside the paths configured for the given authority.
     */
    fun onLaunchCamera() {

        // create Intent to take a picture and return control to the calling application

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Create a File reference for future access
        cameraFile = getPhotoFileUri("photo.jpg")

        // wrap File object into a content provider
        val fileProvider = FileProvider.getUriForFile(
            context!!,
            "com.smart.school.provider", cameraFile!!
        )
        // With EXTRA_OUTPUT the camera writes the full image to this URI and may return no data
        // intent. That is why the code 3 branch reads cameraFile instead of data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)

        // If you call startActivityForResult() using an intent that no app can handle, your app will crash.
        // So as long as the result is not null, it's safe to use the intent.
        if (intent.resolveActivity(context!!.packageManager) != null) {
            // Start the image capture intent to take photo
            startActivityForResult(intent, 3)
        }
    }


    /**
     * getExternalFilesDir gives a pictures directory private to this app. A failed mkdirs is only
     * logged and the path is still returned, so the capture itself would then fail.
     */
    fun getPhotoFileUri(fileName: String): File {
        // Get safe storage directory for photos
        // Use `getExternalFilesDir` on Context to access package-specific directories.
        val mediaStorageDir =
            File(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "DigiShiksha")

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.e("DigiShiksha--", "failed to create directory")
        }

        // Return the file target for the photo based on filename
        return File(mediaStorageDir.path + File.separator + fileName)
    }

    /**
     * Checks the reason first, then the type, and returns after the first failure so only one
     * toast shows. The dates are not compared, so an end date before the start date still goes
     * through.
     */
    private fun validate() {

        val leaveReason: AppCompatEditText = requireView().findViewById(R.id.leave_reason)

        // trim makes a reason of only spaces count as empty.
        if (TextUtils.isEmpty(leaveReason.text.toString().trim())) {
            Toast.makeText(context, "Please Enter Leave Reason", Toast.LENGTH_SHORT).show()
            return
        } else if (leave_type.isNullOrEmpty()) {
            Toast.makeText(context, "Please Select Leave Type", Toast.LENGTH_SHORT).show()
            return
        } else {
            callApi()


        }
    }


    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("requestCode-", requestCode.toString())
        Log.e("resultCode-", resultCode.toString())
        Log.e("data-", data.toString())
        // Cancelled or failed results, such as backing out of the camera, are dropped without
        // touching the image list.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == 3) {
            // The saved photo is read from its file path, not through the FileProvider URI that
            // was given to the camera.
            val takenimage: Uri = Uri.fromFile(cameraFile)

            Log.e("cameraFile URI-", cameraFile.toString())
            Log.e("uri URI-", takenimage.toString())


            var bitmap: Bitmap? = null
            try {
                // Decodes at full size. An IOException leaves bitmap null, so the image is skipped
                // with only a stack trace.
                bitmap = MediaStore.Images.Media.getBitmap(context!!.contentResolver, takenimage)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (bitmap != null) {
                setImageData(bitmap)
            }
        }

        if (requestCode == 4) {
            // The gallery returns the chosen item's URI in data.data; a result without one is
            // ignored.
            if (data != null && data.data != null) {
                val uri: Uri = data.data!!

                var bitmap: Bitmap? = null
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(context!!.contentResolver, uri)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                if (bitmap != null) {
                    setImageData(bitmap)
                }
            }
        }

    }

    /**
     * Appends the image and then rebuilds the grid each time with a fresh adapter over the same
     * list, so earlier picks stay visible. The setfrom call runs before every adapter is created.
     */
    private fun setImageData(bitmap: Bitmap) {

        AppData.getInstance().setfrom("AddHomework")

        // List order is pick order, and that is the order getParams sends them in.
        uploadImageList.add(CommonMethod.convertBitmaptoString(bitmap))

        // Uses a grid of 4 columns.
        CommonMethod.setGridRecyclerview(
            context,
            requireView().findViewById(R.id.recycler_view),
            4
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =
            UploadImageAdapterT(uploadImageList)

    }

    private fun onclicks() {

        // The cast assumes the checked id always belongs to a RadioButton inside this group.
        requireView().findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener(
            RadioGroup.OnCheckedChangeListener { group, checkedId ->

                val rb = group.findViewById<View>(checkedId) as RadioButton
                leave_type = rb.text.toString()

            })


        requireView().findViewById<AppCompatTextView>(R.id.start_date).setOnClickListener {
            // The picker writes straight into the same text view that getParams later reads for
            // start_date.
            CommonMethod.showDatePicker(
                context,
                requireView().findViewById<AppCompatTextView>(R.id.start_date)
            )
        }

        requireView().findViewById<AppCompatTextView>(R.id.end_date).setOnClickListener {
            CommonMethod.showDatePicker(
                context,
                requireView().findViewById<AppCompatTextView>(R.id.end_date)
            )
        }


        requireView().findViewById<AppCompatButton>(R.id.btn_submit_leave).setOnClickListener {
            validate()
        }

        requireView().findViewById<LinearLayout>(R.id.upload).setOnClickListener {
            selectImage()
        }
    }

    /**
     * Both dates default to today. The pattern dd-MM-yyyy pads day and month to two digits, and
     * Locale.ENGLISH keeps the digits Western whatever the device locale.
     */
    private fun setCurrentDate() {

        val c = Calendar.getInstance().getTime()
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val formattedDate = df.format(c)

        requireView().findViewById<AppCompatTextView>(R.id.start_date).text = formattedDate
        requireView().findViewById<AppCompatTextView>(R.id.end_date).text = formattedDate

    }

    private fun callApi() {
        // The base URL comes from the stored login. The endpoint is always APP_API, and the
        // api_page parameter selects the leave request action.
        val URL: String = LoginPreferences.getActiveInstance(context).userBaseUrl
        Log.e("URL--", URL)

        // Dismissed in both the success and error listeners, so it closes whether the call
        // succeeds, the server refuses it or the network fails.
        val pd =
            ProgressD.show(context!!, context!!.resources.getString(R.string.connecting), true)
        val stringRequest: StringRequest =
            object : StringRequest(Request.Method.POST, URL + ConstantURL.APP_API,
                Response.Listener { response ->
                    pd.dismiss()
                    Log.e("Response--", response.toString())
                    try {
                        val centreResponse =
                            Gson().fromJson(
                                response.toString(),
                                CommonResponse::class.java
                            )
                        // A missing result makes !! throw, and malformed JSON makes Gson throw.
                        // Both land in the catch below and show SERVER_ERROR.
                        if (centreResponse.result!!) {

                            uploadImageList.clear()
                            // Uses the activity rather than the stored context for the finishing
                            // alert.
                            CommonMethod.showFinishAlert(centreResponse.message, activity)

                        } else {

                            // result false: the server's own message is shown and the picked
                            // images are kept for a retry.
                            CommonMethod.showAlert(centreResponse.message, context)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CommonMethod.showAlert(Constants.SERVER_ERROR, context)
                    }
                },
                Response.ErrorListener { volleyError ->
                    pd.dismiss()

                    Log.e("error--", volleyError.toString())
                    CommonMethod.showAlert(Constants.SERVER_ERROR, context)

                }) {
                // Volley calls this when it builds the form body, so the reason and dates are read
                // from the views at that moment, not when submit was tapped.
                override fun getParams(): Map<String, String> {

                    val params = HashMap<String, String>()
                    params["api_page"] = ConstantURL.LEAVE_REQUEST


                    // These identifiers come from the stored login; student_id is the preferences
                    // id.
                    params["session_id"] =
                        LoginPreferences.getActiveInstance(context).sessionId
                    params["school_id"] =
                        LoginPreferences.getActiveInstance(context).schoolId
                    params["branch_id"] =
                        LoginPreferences.getActiveInstance(context).branchId
                    params["student_id"] =
                        LoginPreferences.getActiveInstance(context).id
                    params["class_id"] =
                        LoginPreferences.getActiveInstance(context).classId
                    params["section_id"] =
                        LoginPreferences.getActiveInstance(context).sectionId

                    params["leave_reason"] = requireView().findViewById<AppCompatEditText>(R.id.leave_reason).text.toString().trim()
                    params["leave_type"] = leave_type
                    params["start_date"] = requireView().findViewById<AppCompatTextView>(R.id.start_date).text.toString().trim()
                    params["end_date"] = requireView().findViewById<AppCompatTextView>(R.id.end_date).text.toString().trim()


                    // For two images "a" and "b", toString gives "[a, b]" and stripping the
                    // brackets leaves "a, b". So the images are separated by a comma and a space,
                    // and an empty list sends an empty string.
                    val list = uploadImageList.toString()
                    params["files"] = list.replace("[", "")
                        .replace("]", "")
                    CommonMethod.print("LeaveRequestP--$params")
                    return params
                }
            }

        // The request runs on the shared Volley queue, and the responses arrive back on the main
        // thread.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest)
    }

    /**
     * The images picked on this screen; emptied once a request is accepted, so the next request
     * does not send them again.
     */
    var uploadImageList: ArrayList<String> = ArrayList()
}
