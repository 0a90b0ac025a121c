/*
 * A single shared, mutable holder that screens use to hand values to one another, such as selected
 * class, section, student, session and fee data. The fields are plain vars with no locking, and a
 * value lasts until something overwrites it or the process ends.
 */
package com.smart.school.utils

import com.smart.school.parent.responsesP.AttendanceResponse
import com.smart.school.parent.responsesP.DashboardTopResponse
import com.smart.school.parent.responsesP.LoginResponseP
import com.smart.school.parent.responsesP.SchoolFeeResponse
import com.smart.school.parent.responsesP.ViewLeaveResponse
import com.smart.school.teacher.responsesT.SectionResponse
import com.smart.school.teacher.responsesT.StudentListResponse
import com.smart.school.teacher.responsesT.VarifySchoolResponse
import com.smart.school.teacher.responsesT.ViewHwResponse

class AppData {
    var subjectId: String? = null
    var hwDetail: List<ViewHwResponse.Datum>? = null
    /**
     * Starts as "From" and is changed through setfrom or direct assignment.
     */
    var from: String = "From"
    var classId: String? = null
    var sectionId: String? = null
    var position: Int = 0
    var sectionList: List<SectionResponse.Datum>? = null
    var studentList: List<StudentListResponse.Datum>? = null
    var response: VarifySchoolResponse.Datum? = null
    var childDataP: List<LoginResponseP.Datum>? = null
    var dashboardTopResponse: List<DashboardTopResponse.Datum>? = null
    /**
     * Starts as Constants.EMPTY rather than null, so readers need no null check.
     */
    var type: String = Constants.EMPTY
    var orderByNo: String? = null
    var studentData: StudentListResponse.Datum? = null
    var leaveData: ViewLeaveResponse.Datum? = null
    var feeResponse: SchoolFeeResponse? = null
    var studentId: String? = null
    var session: List<VarifySchoolResponse.SchoolSession>? = null
    var webViewUrl: String? = null
    var attendanceData: AttendanceResponse? = null

    var feeParams: Map<String, String>? = null
    private var version: String? = null

    fun setfrom(from: String) {
        this.from = from
    }

    companion object {

        /**
         * Created once, when the companion object is first used.
         */
        val instance = AppData()

        /**
         * The property instance already compiles to a JVM getter named getInstance(), so this
         * function needs another JVM name to avoid a declaration clash; Java callers use
         * sharedInstance().
         */
        @JvmName("sharedInstance")
        fun getInstance() = instance
    }
}
