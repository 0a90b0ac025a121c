/*
 * Gson model of the bus route reply: a result flag and a list of title/value pairs. The list keeps
 * the order in which the pairs arrive, and that order decides which row is dialled.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to BUS_ROUTE: the route details as title/value rows; the last row is the number to call.
 */
class BusRouteResponse {
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null

    inner class Datum {
        @SerializedName("titleId")
        @Expose
        var titleId: String? = null

        @SerializedName("titleVal")
        @Expose
        var titleVal: String? = null

    }
}
