/*
 * Gson model of a reply holding result, message and a list of Datum, each carrying one className
 * string. Missing keys leave fields null.
 */
package com.smart.school.teacher.responsesT

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A list of class names (the study-material classes).
 */
class ClassListResponse {
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null

    class Datum {
        @SerializedName("className")
        @Expose
        var className: String? = null
    }
}
