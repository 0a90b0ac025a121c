/*
 * Gson model of one list of leave requests. Each row holds its dates, reason and status as text,
 * plus fields that only one of the two sides fills in. A field whose key is missing from a given
 * reply simply stays null, so one class serves both lists.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to VIEW_LEAVE, read by both sides: the master admin's approvals list (leaveId, userType,
 * admin_remark) and the parent's own leaves (created, file), which import this class as ViewLeaves.
 */
class ViewLeaveResponse {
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
        @SerializedName("leaveId")
        @Expose
        var leaveId: String? = null

        @SerializedName("leaveType")
        @Expose
        var leaveType: String? = null

        /**
         * The dates stay text; nothing here parses them or checks their format.
         */
        @SerializedName("fromDate")
        @Expose
        var fromDate: String? = null

        @SerializedName("toDate")
        @Expose
        var toDate: String? = null

        @SerializedName("reason")
        @Expose
        var reason: String? = null

        /**
         * "Pending", "Reject", or anything else shown as approved.
         */
        @SerializedName("status")
        @Expose
        var status: String? = null

        /**
         * "Student" or "Employee".
         */
        @SerializedName("userType")
        @Expose
        var userType: String? = null

        @SerializedName("admin_remark")
        @Expose
        var admin_remark: String? = null

        @SerializedName("created")
        @Expose
        var created: String? = null

        /**
         * This is a list of objects, each wrapping one path under its own file key, not a list of
         * plain strings. The JSON must keep that nesting, or it will not parse.
         */
        @SerializedName("file")
        @Expose
        var file: List<File>? = null

        /**
         * One attachment; file is a path under the image base URL.
         */
        inner class File {
            @SerializedName("file")
            @Expose
            var file: String? = null

        }
    }
}
