/*
 * Holds one file picked for upload: its type label, source Uri and raw bytes.
 */
package com.smart.school.masterAdmin.response

import android.net.Uri

class UploadFileModel (val type: String, val uri: Uri, val fileData:ByteArray){
    val fileName : String?=null
}
