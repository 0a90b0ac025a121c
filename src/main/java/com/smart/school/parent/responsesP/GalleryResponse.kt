/*
 * Gson model shared by the gallery and study-material replies: a message, a result flag and one
 * media row per item. Each row carries a name, an alias, an image path, a type and a video
 * address, all as text. Any field whose key is missing from a given reply stays null, which lets
 * one class serve both lists.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to GALLERY and STUDY_MATERIAL. type "video" items open video_url; the others show bgImg,
 * a path under the image base URL.
 */
class GalleryResponse {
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
        @SerializedName("mediaName")
        @Expose
        var mediaName: String? = null

        @SerializedName("alias")
        @Expose
        var alias: String? = null

        @SerializedName("bgImg")
        @Expose
        var bgImg: String? = null

        @SerializedName("type")
        @Expose
        var type: String? = null

        @SerializedName("video_url")
        @Expose
        var video_url: String? = null

    }
}
