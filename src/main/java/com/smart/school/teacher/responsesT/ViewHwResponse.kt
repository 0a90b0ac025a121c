/*
 * Gson model of a homework listing: a result flag, a message, and entries that each carry subject
 * details, a description, a creation value and a list of attached file names.
 */
package com.smart.school.teacher.responsesT

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewHwResponse {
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
        /**
         * Typed Any? so whatever JSON type arrives is kept; Gson's generic adapter turns JSON
         * numbers into Double, so callers convert before use.
         */
        @SerializedName("subject_id")
        @Expose
        var subjectId: Any? = null

        @SerializedName("subject_name")
        @Expose
        var subjectName: Any? = null

        @SerializedName("description")
        @Expose
        var description: Any? = null

        @SerializedName("created")
        @Expose
        var created: Any? = null

        @SerializedName("files")
        @Expose
        var files: List<File>? = null

    }

    inner class File {
        @SerializedName("attach_file")
        @Expose
        var attachFile: String? = null
    }
}
