/*
 * Gson model for a reply that carries payment-mode choices alongside admission numbers, fee heads
 * and event types, each as its own list of nested records bound by SerializedName. All fields are
 * nullable and default to null, so a reply that fills only some lists leaves the others null,
 * while result and message report success and server text.
 */
package com.smart.school.masterAdmin.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PayModeResponse {

    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null
    @SerializedName("admission_no")
    @Expose
    var admissionNo: List<AdmissionNo>? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("fee_head_data")
    @Expose
    var feeHeadData: List<FeeHeadDatum>? = null

    @SerializedName("event_type_data")
    @Expose
    var eventTypeData: List<EventTypeDatum>? = null

    @SerializedName("event_type")
    @Expose
    var eventTypes: List<EventTypes>? = null

    inner class Datum {
        @SerializedName("paymode_id")
        @Expose
        var paymodeId: String? = null
        @SerializedName("paymode")
        @Expose
        var paymode: String? = null

    }

    inner class AdmissionNo {
        @SerializedName("admission_no")
        @Expose
        var admissionNos: String? = null

    }

    inner class FeeHeadDatum {
        @SerializedName("fee_head_id")
        @Expose
        var feeHeadId: String? = null
        @SerializedName("fee_head")
        @Expose
        var feeHead: String? = null

    }

    /**
     * Reads the same fee_head_id and fee_head keys as FeeHeadDatum, but from the event_type_data
     * list.
     */
    inner class EventTypeDatum {
        @SerializedName("fee_head_id")
        @Expose
        var feeHeadId: String? = null
        @SerializedName("fee_head")
        @Expose
        var feeHead: String? = null

    }

    /**
     * The property names here keep the JSON snake_case spelling instead of camelCase.
     */
    inner class EventTypes {
        @SerializedName("event_type_id")
        @Expose
        var event_type_id: String? = null

        @SerializedName("event_type")
        @Expose
        var event_type: String? = null

    }
}
