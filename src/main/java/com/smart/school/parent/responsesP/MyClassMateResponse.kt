/*
 * Gson model of the classmates reply: a result flag and one row per student with an id, a name and
 * a photo path, each null when its key is absent. There is no message field, so a false result
 * carries no text in this model.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to CLASS_MATE: the students of the child's class and section. studentPhoto is a path
 * under the image base URL.
 */
class MyClassMateResponse {
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null

    inner class Datum {
        @SerializedName("studentId")
        @Expose
        var studentId: String? = null

        @SerializedName("studentName")
        @Expose
        var studentName: String? = null

        @SerializedName("studentPhoto")
        @Expose
        var studentPhoto: String? = null

    }
}
