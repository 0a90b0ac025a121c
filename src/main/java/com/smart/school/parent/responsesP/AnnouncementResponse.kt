/*
 * Gson model for a reply holding a list of announcements, each with a title, description, tag,
 * creation time, an optional file and a numeric id.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AnnouncementResponse {
    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    inner class Datum {
        @SerializedName("created_at")
        @Expose
        var createdAt: String? = null
        @SerializedName("description")
        @Expose
        var description: String? = null
        @SerializedName("file")
        @Expose
        var file: String? = null
        @SerializedName("tag_name")
        @Expose
        var tagName: String? = null
        /**
         * Unlike the text fields, the id is typed Int, so Gson reads it as a number.
         */
        @SerializedName("tbl_id")
        @Expose
        var tblId: Int? = null
        @SerializedName("title")
        @Expose
        var title: String? = null

    }
}
