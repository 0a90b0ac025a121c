/*
 * Holds a reply listing complaints, each with complaint_id, to, text, regarding, status,
 * reply_text, and created and updated times, all as strings. Gson fills fields by their
 * SerializedName keys, so any absent key leaves its field null.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewComplaintResponse {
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
        @SerializedName("complaint_id")
        @Expose
        var complaintId: String? = null

        @SerializedName("to")
        @Expose
        var to: String? = null

        @SerializedName("text")
        @Expose
        var text: String? = null

        @SerializedName("regarding")
        @Expose
        var regarding: String? = null

        @SerializedName("status")
        @Expose
        var status: String? = null

        @SerializedName("reply_text")
        @Expose
        var replyText: String? = null

        /**
         * Timestamps stay unparsed strings, so sorting or formatting them needs conversion first.
         */
        @SerializedName("created_at")
        @Expose
        var createdAt: String? = null

        @SerializedName("updated_at")
        @Expose
        var updatedAt: String? = null

    }
}
