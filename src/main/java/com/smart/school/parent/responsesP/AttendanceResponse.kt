/*
 * Gson model of the attendance reply: a result flag, then four lists, each holding one kind of
 * row. Every property is nullable because Gson leaves a property null when its key is missing from
 * the reply, so readers have to check each list before using it.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to ATTENDANCE: the counts for the pie chart, the month rows, the totals and the absent
 * dates. Counts stay strings; the chart converts them with toFloat().
 */
class AttendanceResponse {
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("attendance")
    @Expose
    var attendance: List<Attendance>? = null

    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null

    @SerializedName("totalData")
    @Expose
    var totalData: List<TotalDatum>? = null

    @SerializedName("absentDate")
    @Expose
    var absentDate: List<AbsentDate>? = null

    /**
     * Only these three keys are read from each element; Gson ignores any other key in it.
     */
    inner class Attendance {
        @SerializedName("present")
        @Expose
        var present: String? = null

        @SerializedName("absent")
        @Expose
        var absent: String? = null

        @SerializedName("late")
        @Expose
        var late: String? = null

    }

    /**
     * One month row of the "All Months" tab.
     */
    inner class Datum {
        @SerializedName("month")
        @Expose
        var month: String? = null

        @SerializedName("present")
        @Expose
        var present: String? = null

        /**
         * The key is spelled as in the reply. Renaming the property is harmless, but changing this
         * string stops the value from being read.
         */
        @SerializedName("percantage")
        @Expose
        var percantage: String? = null

    }

    inner class TotalDatum {
        @SerializedName("present")
        @Expose
        var present: String? = null

        @SerializedName("percantage")
        @Expose
        var percantage: String? = null

    }

    inner class AbsentDate {
        @SerializedName("absentDate")
        @Expose
        var absentDate: String? = null

    }
}
