/*
 * Gson model of the calendar reply: result and message, then a list of Datum entries. Every field
 * stays null when its key is missing from the JSON, and the dates are kept as the strings the
 * server sent.
 */
package com.smart.school.teacher.responsesT

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * School calendar entries of one month: title, description, date range and status (for example
 * "Holiday").
 */
class CalenderResponse {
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
        @SerializedName("hlTitle")
        @Expose
        var hlTitle: String? = null

        @SerializedName("hlDescription")
        @Expose
        var hlDescription: String? = null

        /**
         * toDate is declared before fromDate only in the source. Gson matches fields by key, not
         * by order.
         */
        @SerializedName("toDate")
        @Expose
        var toDate: String? = null

        @SerializedName("fromDate")
        @Expose
        var fromDate: String? = null

        @SerializedName("hlStatus")
        @Expose
        var hlStatus: String? = null
    }
}
