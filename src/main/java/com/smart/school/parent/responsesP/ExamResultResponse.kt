/*
 * Gson model of the exam result reply: a message, a result flag and one row per exam holding its
 * title, status and file path. All of these are text, and each field stays null when its key is
 * missing from the reply.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to EXAM_RESULT. status "1" marks a new result; fileLink is a path under the image base URL.
 */
class ExamResultResponse {
    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null

    inner class Datum {
        @SerializedName("examTitle")
        @Expose
        var examTitle: String? = null

        @SerializedName("status")
        @Expose
        var status: String? = null

        @SerializedName("fileLink")
        @Expose
        var fileLink: String? = null

    }
}
