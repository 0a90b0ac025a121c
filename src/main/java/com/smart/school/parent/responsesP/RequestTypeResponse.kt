/*
 * Holds a reply listing request types, each a request_type_id string paired with a request_type
 * string, alongside message and result. Gson fills each field from its SerializedName key and
 * leaves it null when the key is absent.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestTypeResponse {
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
        @SerializedName("request_type_id")
        @Expose
        var requestTypeId: String? = null

        @SerializedName("request_type")
        @Expose
        var requestType: String? = null

    }
}
