/*
 * An IntentService that handles queued intents one at a time on its worker thread.
 * getDownloadService builds the intent that carries the url and folder extras this service reads.
 */
package com.smart.school.utils

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.util.Log
import java.io.File
import java.net.URL

/**
 * Downloads one file (the intent's URL) into a folder under the app's external files folder.
 */
class DownloadService : IntentService("DownloadService") {

    override fun onHandleIntent(intent: Intent?) {
        val url = intent?.getStringExtra(URL_KEY) ?: return
        // Without a folder extra, the file lands directly in the external files folder.
        val dir = File(getExternalFilesDir(null), intent.getStringExtra(DIR_KEY) ?: "")
        dir.mkdirs()
        try {
            // The file name is the text after the last slash, for example "b.pdf" from
            // ".../a/b.pdf", and a url ending in a slash gives "download". An existing file with
            // that name is overwritten.
            val target = File(dir, url.substringAfterLast('/').ifEmpty { "download" })
            URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            // Failures are only logged, and nothing reports them to the caller.
            Log.e("DownloadService", e.toString())
        }
    }

    companion object {
        private const val URL_KEY = "url"
        private const val DIR_KEY = "dir"

        fun getDownloadService(context: Context, url: String, dir: String): Intent =
            Intent(context, DownloadService::class.java).putExtra(URL_KEY, url).putExtra(DIR_KEY, dir)
    }
}
