/*
 * Gson model of a school verification reply: a result flag and message, school records under
 * "data", and selectable sessions under "school_session". Each property is bound to its JSON key
 * through @SerializedName, so renaming a Kotlin property leaves the wire format unchanged. Every
 * property defaults to null, so a key missing from the reply stays null.
 */
package com.smart.school.teacher.responsesT

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VarifySchoolResponse {
    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null

    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("school_session")
    @Expose
    var schoolSession: List<SchoolSession>? = null

    inner class Datum {
        @SerializedName("id")
        @Expose
        var id: String? = null

        @SerializedName("school_name")
        @Expose
        var schoolName: String? = null

        @SerializedName("school_logo")
        @Expose
        var schoolLogo: String? = null

        @SerializedName("branch_id")
        @Expose
        var branchId: String? = null

        @SerializedName("school_id")
        @Expose
        var schoolId: String? = null

        @SerializedName("encrypt_id")
        @Expose
        var encryptId: String? = null

        @SerializedName("app_status")
        @Expose
        var appStatus: String? = null

        @SerializedName("school_code")
        @Expose
        var schoolCode: String? = null

        @SerializedName("default_session")
        @Expose
        var defaultSession: String? = null

        @SerializedName("website_url")
        @Expose
        var website_url: String? = null

        @SerializedName("app_api_url")
        @Expose
        var appApiUrl: String? = null
    }

    /**
     * A nested class rather than an inner one, so instances need no enclosing response object;
     * AppData keeps a list of these.
     */
    class SchoolSession (
            @SerializedName("session_name")
            @Expose
            var sessionName: String,

            @SerializedName("t1_id")
            @Expose
            var t1Id: String) {

        /**
         * The JSON key is spelled "by_defult", and the annotation must match that spelling exactly
         * or the value stays null.
         */
        @SerializedName("by_defult")
        @Expose
        var byDefult: String? = null
    }
}
