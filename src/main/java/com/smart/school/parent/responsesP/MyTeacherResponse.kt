/*
 * Holds a parsed JSON reply: a message, a result flag and a list of teacher entries, each field
 * filled by Gson from the key named in its SerializedName and left null when that key is absent.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MyTeacherResponse {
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
        @SerializedName("teacher_id")
        @Expose
        var teacherId: String? = null

        @SerializedName("teacher_name")
        @Expose
        var teacherName: String? = null

        /**
         * Kept in the JSON key's own snake_case spelling, unlike teacherId beside it.
         */
        @SerializedName("designation_name")
        @Expose
        var designation_name: String? = null

        @SerializedName("subject_name")
        @Expose
        var subject_name: String? = null

        @SerializedName("teacher_photo")
        @Expose
        var teacherPhoto: String? = null

    }
}
