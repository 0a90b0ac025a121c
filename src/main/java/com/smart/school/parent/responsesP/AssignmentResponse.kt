/*
 * Gson model for a reply holding a list of assignments with a message and a nullable result flag.
 * Each entry holds its title, description, class, file path, status, and the dates it was
 * assigned, submitted and updated. It also holds who last updated it and an image.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AssignmentResponse {
    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    /**
     * Every field is a nullable String, including the id and all dates, so callers must null-check
     * and parse any value they compare or sort by.
     */
    inner class Datum {
        @SerializedName("assigned_on")
        @Expose
        var assignedOn: String? = null
        @SerializedName("assignment_id")
        @Expose
        var assignmentId: String? = null
        @SerializedName("assignment_title")
        @Expose
        var assignmentTitle: String? = null
        @SerializedName("class_name")
        @Expose
        var class_name: String? = null
        @SerializedName("description")
        @Expose
        var description: String? = null
        @SerializedName("file_path")
        @Expose
        var filePath: String? = null
        /**
         * The status is kept as raw text, and no fixed set of values is defined here.
         */
        @SerializedName("status")
        @Expose
        var status: String? = null
        @SerializedName("submitted_on")
        @Expose
        var submittedOn: String? = null
        @SerializedName("updated_on")
        @Expose
        var updatedOn: String? = null
        @SerializedName("updated_by")
        @Expose
        var updated_by: String? = null
        @SerializedName("user_img")
        @Expose
        var user_img: String? = null

    }
}
