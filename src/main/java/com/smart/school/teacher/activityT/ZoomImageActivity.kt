/*
 * Shows a full-screen image loaded by Picasso from the IMAGE extra, dismissed by the close button
 * or a swipe from the bottom edge. The download button runs a chain of steps. The online check
 * leads to the storage permission check, or to a runtime permission request whose result comes
 * back to onRequestPermissionsResult. Either path then reaches getDownload. getDownload shows the
 * progress panel on the UI thread, then streams a fixed remote file to external storage on a new
 * thread. Progress and errors are posted back with runOnUiThread.
 */
package com.smart.school.teacher.activityT

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.smart.school.R
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.SwipeBackActivity
import com.smart.school.utils.SwipeBackLayout
import com.squareup.picasso.Picasso

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class ZoomImageActivity : SwipeBackActivity() {
    private lateinit var context: Context
    private var pb: ProgressBar? = null
    private var cur_val: TextView? = null
    /**
     * Running byte count written by the worker thread in downloadFile and read by the UI-thread
     * progress updates it posts.
     */
    private var downloadedSize: Int = 0
    private var totalSize: Int = 0
    private var ib_download: ImageView? = null
    private var progress_detail: LinearLayout? = null
    private var ib_close: ImageView? = null
    private var imageView: ImageView? = null
    /**
     * The remote file every download fetches. The local file name in downloadFile and the label in
     * showProgress are set to demo.xlsx separately.
     */
    private val dwnload_file_path = "http://school-files.example/ims/upload/demo.xlsx"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.activity_zoom_image)
        overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out)
        context = this@ZoomImageActivity
        setDragEdge(SwipeBackLayout.DragEdge.BOTTOM)
        progress_detail = findViewById(R.id.progress_detail)
        ib_download = findViewById(R.id.ib_download)
        // Offline taps only show an alert; the permission check and the download are reached only
        // when CommonMethod.isOnline is true.
        ib_download!!.setOnClickListener {
            if (CommonMethod.isOnline(context)) {
                isStoragePermissionGranted()
            } else {
                CommonMethod.showAlert(getString(R.string.noInternet), context)
            }
        }
        ib_close = findViewById(R.id.ib_close)
        imageView = findViewById(R.id.image)

        val imagePath = intent.getStringExtra("IMAGE")
        Picasso.get()
            .load(imagePath)
            .placeholder(R.drawable.place_holder)
            .into(imageView)

        ib_close!!.setOnClickListener { onBackPressed() }

    }


    /**
     * Starts the download at once when storage permission is held. On API 23 and up without it, it
     * asks for the permission with request code 1 and leaves the download to
     * onRequestPermissionsResult.
     */
    fun isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                getDownload()
                Log.v("UploadExcelActivity : ", "Permission is granted")
            } else {
                Log.v("UploadExcelActivity : ", "Permission is revoked")
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            getDownload()
            Log.v("UploadExcelActivity : ", "Permission is granted")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            // An empty result array, as when the request is cancelled, or a denial shows the toast
            // instead of downloading.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                Log.v(
                    "UploadExcelActivity : ",
                    "Permission: " + permissions[0] + "was " + grantResults[0]
                )
                getDownload()
            }
            else -> Toast.makeText(
                context,
                "Permission is revoked by user ! try Again .",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    private fun getDownload() {
        // Must run first on the UI thread: it assigns pb and cur_val, which the worker's posted
        // updates dereference with !!.
        showProgress(dwnload_file_path)
        val thread = Thread(Runnable { downloadFile() })
        thread.start()
    }

    internal fun downloadFile() {
        try {
            val url = URL(dwnload_file_path)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.doOutput = false
            urlConnection.connect()

            val PATH = Environment.getExternalStorageDirectory()
            // Written to the root of external storage as demo.xlsx; FileOutputStream replaces any
            // existing file of that name.
            val file = File(PATH, "demo.xlsx")
            val fileOutputStream = FileOutputStream(file)
            val `is` = urlConnection.inputStream
            totalSize = urlConnection.contentLength
            runOnUiThread { pb!!.max = totalSize }
            val buffer = ByteArray(1024)
            var bufferLength = `is`.read(buffer)
            // read returns -1 at end of stream, which ends the loop.
            while (bufferLength > 0) {
                fileOutputStream.write(buffer, 0, bufferLength)
                downloadedSize += bufferLength
                runOnUiThread {
                    pb!!.progress = downloadedSize
                    // Float division keeps the percentage from truncating to 0. For example, 512
                    // of 2048 bytes gives 512f / 2048 * 100 = 25, shown as (25%).
                    val progress = downloadedSize.toFloat() / totalSize * 100
                    cur_val!!.text =
                    "Downloaded "+downloadedSize + "KB / " + totalSize + "KB (" + progress.toInt() + "%)"
                }
                bufferLength = `is`.read(buffer)
            }
            fileOutputStream.close()
            runOnUiThread { Toast.makeText(context, "Downloaded", Toast.LENGTH_SHORT).show() }
        } catch (e: MalformedURLException) {
            showError("Error : MalformedURLException $e")
            e.printStackTrace()
        } catch (e: IOException) {
            showError("Error : IOException $e")
            e.printStackTrace()
        } catch (e: Exception) {
            showError("Error : Please check your internet connection $e")
        }

    }

    /**
     * Called from the worker thread, so the toast is posted to the UI thread.
     */
    internal fun showError(err: String) {
        runOnUiThread {
            Toast.makeText(context, err, Toast.LENGTH_LONG).show()
        }
    }

    internal fun showProgress(file_path: String) {
        // Reveals the progress panel, which stays visible after the download ends.
        progress_detail!!.visibility = View.VISIBLE
        val text = findViewById<TextView>(R.id.tv1)
        text.text = "Downloaded File Path :  Device storage/demo."+"xlsx"
        cur_val = findViewById(R.id.cur_pg_tv)
        cur_val!!.text = "Starting download..."
        pb = findViewById(R.id.progress_bar)
        pb!!.progress = 0
        Toast.makeText(context, "Downloading..wait", Toast.LENGTH_SHORT).show()
    }


}
