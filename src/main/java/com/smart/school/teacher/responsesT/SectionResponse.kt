/*
 * Gson model of a reply with result, message and a list of Datum, each giving a section's name
 * under t2SectionName and its id under t2Id, both as strings. Missing keys leave fields null.
 */
package com.smart.school.teacher.responsesT

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Sections of a class: name and id of each.
 */
class SectionResponse {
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
        @SerializedName("t2SectionName")
        @Expose
        var t2SectionName: String? = null

        @SerializedName("t2Id")
        @Expose
        var t2Id: String? = null
    }
}
