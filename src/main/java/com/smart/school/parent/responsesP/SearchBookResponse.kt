/*
 * Holds a book search reply: message, result flag and a list of book entries, each with id, alias,
 * name, ISBN and copy strings mapped by Gson from their SerializedName keys.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchBookResponse {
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
        @SerializedName("book_id")
        @Expose
        var bookId: String? = null

        @SerializedName("alias")
        @Expose
        var alias: String? = null

        @SerializedName("book_name")
        @Expose
        var bookName: String? = null

        @SerializedName("isbn_no")
        @Expose
        var isbnNo: String? = null

        /**
         * Kept as a String like every field here, so any numeric use needs parsing first.
         */
        @SerializedName("copy")
        @Expose
        var copy: String? = null

    }
}
