/*
 * Holds a timetable reply with two lists rather than one data list: timetable rows of subject,
 * teacher and time, and class teacher details given as key and value string pairs. Gson fills each
 * field by its SerializedName key and leaves it null when the key is absent.
 */
package com.smart.school.parent.responsesP

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TimeTableTabResponse {
    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: Boolean? = null

    @SerializedName("time_table")
    @Expose
    var timeTable: List<TimeTable>? = null

    @SerializedName("class_teacher")
    @Expose
    var classTeacher: List<ClassTeacher>? = null

    inner class ClassTeacher {
        @SerializedName("value")
        @Expose
        var value: String? = null

        @SerializedName("key")
        @Expose
        var key: String? = null

    }

    inner class TimeTable {
        @SerializedName("subject")
        @Expose
        var subject: String? = null

        @SerializedName("teacher")
        @Expose
        var teacher: String? = null

        @SerializedName("time")
        @Expose
        var time: String? = null

    }
}
