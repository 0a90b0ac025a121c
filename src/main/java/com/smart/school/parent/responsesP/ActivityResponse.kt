/*
 * Gson model for a reply holding a list of activity posts. Each post carries its text, author
 * details, share fields and counters, plus a nested list of attached files. Every field is
 * nullable, so readers must handle keys that are absent from the JSON.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActivityResponse {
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
     * One attachment, given as a file name and a path, as it appears inside a post's files array.
     */
    inner class File {
        @SerializedName("file")
        @Expose
        var file: String? = null
        @SerializedName("file_path")
        @Expose
        var filePath: String? = null

    }

    /**
     * Every field is a String, including the id and the like and reach counts, so any arithmetic
     * on them needs parsing first.
     */
    inner class Datum {
        @SerializedName("activity_date")
        @Expose
        var activityDate: String? = null
        @SerializedName("activity_description")
        @Expose
        var activityDescription: String? = null
        @SerializedName("activity_id")
        @Expose
        var activityId: String? = null
        @SerializedName("activity_title")
        @Expose
        var activityTitle: String? = null
        /**
         * Parsed as an array of File objects, so the JSON value must be an array and not a single
         * string.
         */
        @SerializedName("files")
        @Expose
        var files: List<File>? = null
        @SerializedName("people_reach")
        @Expose
        var peopleReach: String? = null
        @SerializedName("share")
        @Expose
        var share: String? = null
        @SerializedName("share_url")
        @Expose
        var shareUrl: String? = null
        @SerializedName("total_like")
        @Expose
        var totalLike: String? = null
        @SerializedName("user_img")
        @Expose
        var userImg: String? = null
        @SerializedName("user_name")
        @Expose
        var userName: String? = null

    }
}
