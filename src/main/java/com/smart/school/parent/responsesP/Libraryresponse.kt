/*
 * Gson model of one library list page: a message, a result flag and one row per issued book. Every
 * field, dates and counts included, is kept as text exactly as it was sent, so any date arithmetic
 * or numeric comparison has to parse the value first.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to LIBRARY for page_no "1" and "2": the student's book issues, one row each.
 */
class Libraryresponse {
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
        @SerializedName("swId")
        @Expose
        var swId: String? = null

        @SerializedName("isbnNo")
        @Expose
        var isbnNo: String? = null

        @SerializedName("book")
        @Expose
        var book: String? = null

        @SerializedName("issueDate")
        @Expose
        var issueDate: String? = null

        /**
         * The key uses underscores, unlike its neighbours. The property can be renamed freely;
         * only the string in the annotation has to match the reply.
         */
        @SerializedName("renew_date")
        @Expose
        var renew_date: String? = null

        @SerializedName("dueDate")
        @Expose
        var dueDate: String? = null

        @SerializedName("days")
        @Expose
        var days: String? = null

        @SerializedName("lateCharge")
        @Expose
        var lateCharge: String? = null

        @SerializedName("no_of_renew")
        @Expose
        var no_of_renew: String? = null

        @SerializedName("status")
        @Expose
        var status: String? = null

    }
}
