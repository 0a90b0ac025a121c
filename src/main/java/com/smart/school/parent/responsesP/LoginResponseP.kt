/*
 * Gson model of the parent login reply: a message, a result flag, an optional code and the list of
 * children. Unlike the other replies, a child here is a plain nested class with a constructor.
 * That lets Gson build it from the reply and also lets code build it directly from stored rows.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to the parent login (PARENT_LOGIN): the children of the account and, for the admission-no
 * and mobile logins, the OTP that VerifyNumber compares locally.
 */
class LoginResponseP {
    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("otpCode")
    @Expose
    var otpCode: String? = null

    /**
     * The child's annotations use the field target so Gson finds them on the backing fields. On a
     * constructor property without that target, Kotlin would attach them to the parameter, where
     * Gson does not look.
     */
    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null

    /**
     * One child. The constructor order is the column order of ChildListDatabase (id, then the
     * eight text columns), so LoginParent and ParentDashboard can build it from a cursor row.
     * The texts are non-null because they go straight into ChildListDatabase.storeData.
     */
    class Datum(
        @field:SerializedName("id")
        @field:Expose
        var id: Int,

        @field:SerializedName("studentName")
        @field:Expose
        var studentName: String,

        @field:SerializedName("studentId")
        @field:Expose
        var studentId: String,

        @field:SerializedName("admissionNo")
        @field:Expose
        var admissionNo: String,

        @field:SerializedName("classId")
        @field:Expose
        var classId: String,

        @field:SerializedName("sectionId")
        @field:Expose
        var sectionId: String,

        @field:SerializedName("className")
        @field:Expose
        var className: String,

        @field:SerializedName("sectionName")
        @field:Expose
        var sectionName: String,

        @field:SerializedName("studentPhoto")
        @field:Expose
        var studentPhoto: String
    )
}
