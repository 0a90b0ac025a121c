/*
 * Gson model for a JSON reply listing outgoing SMS notifications: result flags success, message
 * carries server text, and data holds one Datum per sent message with its text, ids, delivery
 * status, recipient number, timestamp and attached files. Each SerializedName maps a Kotlin
 * property to its snake_case JSON key, and every field is nullable and stays null when its key is
 * absent.
 */
package com.smart.school.masterAdmin.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

 class OutNotificationResponse {

    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null
    @SerializedName("result")
    @Expose
    var result: Boolean? = null
    @SerializedName("message")
    @Expose
    var message: String? = null


    inner class Datum {

        @SerializedName("outgoing_sms")
        @Expose
        var outgoingSms: String? = null
        @SerializedName("outgoing_sms_id")
        @Expose
        var outgoingSmsId: String? = null
        @SerializedName("sms_delivery")
        @Expose
        var smsDelivery: String? = null
        @SerializedName("mobile_no")
        @Expose
        var mobileNo: String? = null
        @SerializedName("created_at")
        @Expose
        var createdAt: String? = null
        @SerializedName("receiver")
        @Expose
        var receiver: String? = null
        @SerializedName("files")
        @Expose
        var files: List<File>? = null

        inner class File {
            @SerializedName("file_path")
            @Expose
            var filePath: String? = null
            @SerializedName("file_name")
            @Expose
            var fileName: String? = null
        }

    }
}
