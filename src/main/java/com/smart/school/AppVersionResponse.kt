/*
 * Maps the JSON reply of the version-check request with Gson into a message, a result flag and a
 * nested data object with the server's version code, name and text.
 */
package com.smart.school

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppVersionResponse {

    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("result")
    @Expose
    var result: Boolean? = null
    @SerializedName("data")
    @Expose
    var data: Data? = null

    /**
     * SplashActivity compares versionCode with its own code and shows text in the update dialog.
     */
    inner class Data {

        @SerializedName("version_code")
        @Expose
        var versionCode: Int? = null
        @SerializedName("version_name")
        @Expose
        var versionName: String? = null
        @SerializedName("text")
        @Expose
        var text: String? = null

    }
}
