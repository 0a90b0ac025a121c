/*
 * Holds a profile reply whose data is a list of key and val string pairs rather than named fields,
 * each filled by Gson.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileResponseP {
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
        @SerializedName("key")
        @Expose
        var key: String? = null

        /**
         * Backticks are needed because val is a Kotlin keyword.
         */
        @SerializedName("val")
        @Expose
        var `val`: String? = null

    }
}
