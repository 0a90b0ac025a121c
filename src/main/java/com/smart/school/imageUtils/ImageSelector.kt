/*
 * Lets an Activity get an image from the camera or the gallery, square-crop it with UCrop and
 * check the permissions this needs. showImagePickerDialog only reports the user's choice to
 * IImagePickerLister; openCamera and openImagesDocument launch other activities through the held
 * Activity with request codes from the companion object, so their results arrive in that
 * Activity's own callbacks. openCamera stores the capture file's path in currentPhotoPath through
 * getImageFile, so that field is only meaningful after a camera launch.
 */
package com.smart.school.imageUtils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smart.school.R
import com.smart.school.utils.CommonMethod
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException

class ImageSelector constructor(private val context: Activity,private val imagePickerLister:IImagePickerLister) {

    /**
     * Set by getImageFile as "file:" plus the absolute path; stays empty until a capture file has
     * been created.
     */
    var currentPhotoPath: String = ""


    //Open Dialog Picker
    fun showImagePickerDialog() {
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(R.layout.select_add_type)
        dialog.setCancelable(true)
        dialog.show()

        // The shared select_add_type layout is reused, and its views with ids blue, green and
        // title are relabelled below.
        val camerTxt = dialog.findViewById<TextView>(R.id.blue)
        val galleryTxt = dialog.findViewById<TextView>(R.id.green)
        val title = dialog.findViewById<TextView>(R.id.title)

        camerTxt!!.text = "From Camera"
        galleryTxt!!.text = "From Gallery"
        title!!.text = "Select With..."



        // Each option closes the sheet before notifying the listener, so launching the camera or
        // gallery is left to the listener.
        camerTxt.setOnClickListener {
            dialog.dismiss()
            imagePickerLister.onOptionSelected(ImagePickerEnum.FROM_CAMERA)
        }
        galleryTxt.setOnClickListener {
            dialog.dismiss()
            imagePickerLister.onOptionSelected(ImagePickerEnum.FROM_GALLERY)
        }
    }


    //Open Camera
    fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Create the File where the photo should go
        var photoFile: File? = null
        // If the file cannot be created, the user sees an alert and no camera activity is started.
        try {
            photoFile = getImageFile()
        } catch (ex: Exception) {
            // Error occurred while creating the File
            ex.printStackTrace()
            CommonMethod.showAlert("Please take another image", context)
            return
        }
        // Continue only if the File was successfully created
        val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context,
                "com.smart.school.provider",
                photoFile!!)
        } else {
            Uri.fromFile(photoFile)
        }

        // The camera app writes the full-size photo into this URI instead of returning a
        // thumbnail.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        context!!.startActivityForResult(takePictureIntent, CAMERA_ACTION_PICK_REQUEST_CODE)

    }




    //Method to show message
    fun toast(context: Context, content: String) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show()
    }

    //create file to store photo in file
    @Throws(IOException::class)
    fun getImageFile(): File {
        // Create an image file name
        val imageFileName = "JPEG_" + System.currentTimeMillis() + "_"
        // The photo goes into the public DCIM/Camera folder; the existence check below only prints
        // and does not create the folder.
        val diRoot =File( Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM), "Camera")
        val path = diRoot?.getAbsolutePath()
        println(path)
        if (diRoot.exists()) {
            println("File exists")
        } else {

            println("File not exists")
        }
        // createTempFile inserts generated characters between prefix and suffix, so two captures
        // in the same millisecond still get distinct names.
        val image = File.createTempFile(
            imageFileName, // prefix
            ".jpg", // suffix
            diRoot      // directory
        )
        currentPhotoPath = "file:" + image.absolutePath
        return image
    }


    //Open Gallery
    fun openImagesDocument() {
        val pictureIntent = Intent(Intent.ACTION_GET_CONTENT)
        pictureIntent.type = "image/*"
        pictureIntent.addCategory(Intent.CATEGORY_OPENABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val mimeTypes = arrayOf("image/jpeg", "image/png")
            pictureIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        context.startActivityForResult(Intent.createChooser(pictureIntent,
            "Select Picture"), PICK_IMAGE_GALLERY_REQUEST_CODE)
    }




    //Crop Image
    fun openCropActivity(sourceUri: Uri?, destinationUri: Uri) {
        val options = UCrop.Options()
        options.setCircleDimmedLayer(true)
        options.setCropFrameColor(ContextCompat.getColor(context, R.color.colorAccent))

        // A 5:5 ratio is a 1:1 square, and the result is scaled down to at most 900 by 900 pixels.
        UCrop.of(sourceUri!!, destinationUri)
                .withMaxResultSize(900, 900)
                .withAspectRatio(5f, 5f)
                .start(context)
    }






    //Check for Permissions Marshmallow compatibility selftCheckPermission
    @RequiresApi(Build.VERSION_CODES.M)
    fun checkSelfPermissions(activity: Activity): Boolean {
        // Returns true only when both permissions are held. When both are missing, both are
        // requested with code 611. When only camera is missing, code 612 is used, and when only
        // storage is missing, code 613. The caller must wait for the permission result before
        // retrying.
        if (activity!!.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE),
                CAMERA_STORAGE_REQUEST_CODE
            )
            return false
        }

        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission
                        .CAMERA
                ), ONLY_CAMERA_REQUEST_CODE
            )
            return false
        }
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(
                Manifest.permission
                    .WRITE_EXTERNAL_STORAGE
            ), ONLY_STORAGE_REQUEST_CODE)

            return false
        }

        return true
    }

    /**
     * These codes let the Activity's result and permission callbacks tell which request a reply
     * belongs to.
     */
    companion object {
        val CAMERA_ACTION_PICK_REQUEST_CODE = 610
        val PICK_IMAGE_GALLERY_REQUEST_CODE = 609
        val CAMERA_STORAGE_REQUEST_CODE = 611
        val ONLY_CAMERA_REQUEST_CODE = 612
        val ONLY_STORAGE_REQUEST_CODE = 613
    }




}
