/*
 * Gson model for SMS composition data: result and message report the outcome, set_text holds one
 * top and bottom text pair, and three lists carry text templates, saved top and bottom text
 * entries, and available SMS types. Any missing key leaves the matching property null.
 */
package com.smart.school.masterAdmin.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SmsReturnData {

    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("result")
    @Expose
    var result: Boolean? = null
    @SerializedName("set_text")
    @Expose
    var setText: SetText? = null
    @SerializedName("text_template")
    @Expose
    var textTemplate: List<TextTemplate>? = null
    @SerializedName("text_data")
    @Expose
    var textData: List<TextDatum>? = null
    @SerializedName("sms_type")
    @Expose
    var smsType: List<SmsType>? = null

    inner class SmsType {

        @SerializedName("sms_type_id")
        @Expose
        var smsTypeId: Int? = null
        @SerializedName("sms_type")
        @Expose
        var smsType: String? = null
        /**
         * The JSON key default is bound to the property _default.
         */
        @SerializedName("default")
        @Expose
        var _default: Int? = null

    }

    inner class TextDatum {

        @SerializedName("top_text_data")
        @Expose
        var topTextData: String? = null
        @SerializedName("bottom_text_data")
        @Expose
        var bottomTextData: String? = null
        @SerializedName("text_id")
        @Expose
        var textId: String? = null

    }

    inner class TextTemplate {

        @SerializedName("text_template_title")
        @Expose
        var textTemplateTitle: String? = null
        @SerializedName("text_template")
        @Expose
        var textTemplate: String? = null
        @SerializedName("text_template_id")
        @Expose
        var textTemplateId: String? = null

    }

    inner class SetText {

        @SerializedName("top_text")
        @Expose
        var topText: String? = null
        @SerializedName("bottom_text")
        @Expose
        var bottomText: String? = null

    }
}
