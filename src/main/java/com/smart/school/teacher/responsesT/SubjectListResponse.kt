/*
 * Gson model of a reply with result, message and a list of Datum holding subjectId and subjectName
 * strings. Fields stay null where keys are missing.
 */
package com.smart.school.teacher.responsesT

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Subjects of a class. Datum is a nested (static) class with a no-arg constructor, so callers can
 * build extra entries such as "All Subject" themselves.
 */
class SubjectListResponse {
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null

    /**
     * An entry built by hand starts with both fields null until they are set.
     */
    class Datum {
        @SerializedName("subjectId")
        @Expose
        var subjectId: String? = null

        @SerializedName("subjectName")
        @Expose
        var subjectName: String? = null
    }
}
