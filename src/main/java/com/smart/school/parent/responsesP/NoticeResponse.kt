/*
 * Holds a parsed notice reply in three levels: the outer message, result flag and data list, then
 * each notice entry, then each entry's attached files. Gson fills fields by their SerializedName
 * keys, and any key absent from the JSON leaves its field null.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NoticeResponse {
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
        @SerializedName("notice_id")
        @Expose
        var noticeId: String? = null

        @SerializedName("title")
        @Expose
        var title: String? = null

        @SerializedName("notice")
        @Expose
        var notice: String? = null

        @SerializedName("class_name")
        @Expose
        var class_name: String? = null

        /**
         * Null when the notice carries no file key, while an empty JSON array gives an empty list
         * instead.
         */
        @SerializedName("file")
        @Expose
        var file: List<File>? = null

        @SerializedName("created")
        @Expose
        var created: String? = null

        inner class File {
            @SerializedName("file_path")
            @Expose
            var file_path: String? = null

            @SerializedName("file")
            @Expose
            var file: String? = null

        }
    }

}
