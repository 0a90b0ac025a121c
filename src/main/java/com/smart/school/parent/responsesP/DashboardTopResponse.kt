/*
 * Gson model of the home grid reply: a result flag and one key, value and icon triple per tile.
 * Each field stays null when its key is absent, and the list keeps the order the server sends.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to INDEX: the tiles of the parent home grid. icon is a path under the image base URL.
 */
class DashboardTopResponse {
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

        @SerializedName("value")
        @Expose
        var value: String? = null

        @SerializedName("icon")
        @Expose
        var icon: String? = null

    }
}
