/*
 * Gson model of the upload reply: a boxed result flag, a message and a single string data, each
 * null when its key is missing.
 */
package com.smart.school.teacher.responsesT

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to a student photo upload; data is the stored photo's path.
 */
class UploadImageResponse {
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: String? = null
}
