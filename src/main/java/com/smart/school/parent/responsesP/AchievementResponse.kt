/*
 * Gson model for a reply holding a list of achievement entries with a message and a result flag.
 * Keys missing from the JSON leave the matching field null.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AchievementResponse {
    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    inner class Datum {
        @SerializedName("achievement_id")
        @Expose
        var achievementId: Int? = null
        @SerializedName("achievement_title")
        @Expose
        var achievementTitle: String? = null
        @SerializedName("bg_img")
        @Expose
        var bg_img: String? = null
        @SerializedName("created_at")
        @Expose
        var createdAt: String? = null
        /**
         * Here files is one string per entry, unlike the activity model, where it is a list of
         * file objects.
         */
        @SerializedName("files")
        @Expose
        var files: String? = null

    }
}
