/*
 * Holds a school fee reply with no single data list. Instead, four separate lists sit beside
 * message and result: paid receipts, monthly fee lines, a title row of late fine, discount and
 * balance, and the total balance. Gson fills each field from its SerializedName key, and lists
 * absent from the JSON stay null.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SchoolFeeResponse {
    @SerializedName("paid_receipts")
    @Expose
    var paidReceipts: List<PaidReceipt>? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("fees_total")
    @Expose
    var feesTotal: List<FeesTotal>? = null

    @SerializedName("fees_title")
    @Expose
    var feesTitle: List<FeesTitle>? = null

    @SerializedName("fees_list")
    @Expose
    var feesList: List<FeesList>? = null

    inner class FeesList {
        @SerializedName("fees_month")
        @Expose
        var feesMonth: String? = null

        @SerializedName("fees_name")
        @Expose
        var feesName: String? = null

        /**
         * Amounts are kept as strings exactly as sent, so a value such as "1500" must be parsed
         * before any arithmetic.
         */
        @SerializedName("fees_amt")
        @Expose
        var feesAmt: String? = null

        @SerializedName("total_fees")
        @Expose
        var totalFees: String? = null

    }

    inner class FeesTitle {
        @SerializedName("late_fine")
        @Expose
        var lateFine: String? = null

        @SerializedName("discount")
        @Expose
        var discount: String? = null

        @SerializedName("total_bal")
        @Expose
        var totalBal: String? = null

    }

    inner class FeesTotal {
        /**
         * The JSON key contains a space, which no Kotlin property name can mirror, so this
         * annotation is the only link between "Total Balance" and this field.
         */
        @SerializedName("Total Balance")
        @Expose
        var totalBalance: String? = null

    }

    inner class PaidReceipt {
        @SerializedName("receipt_no")
        @Expose
        var receiptNo: String? = null

        @SerializedName("payment_date")
        @Expose
        var paymentDate: String? = null

        @SerializedName("payable_fee")
        @Expose
        var payableFee: String? = null

        @SerializedName("paid_fee")
        @Expose
        var paidFee: String? = null

        @SerializedName("balance")
        @Expose
        var balance: String? = null

    }
}
