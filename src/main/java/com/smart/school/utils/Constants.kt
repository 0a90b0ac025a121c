/*
 * Holds the app's fixed strings in one shared object: user-type names, menu and screen titles,
 * messages, web addresses and a few key-like values. Every member is a read-only String, set once
 * when the object is first accessed and never reassigned. Several titles carry identical text, so
 * a comparison by value cannot tell those members apart.
 */
package com.smart.school.utils

/**
 * Members are plain vals, not const, so they are read through the object instance and cannot serve
 * as annotation arguments.
 */
object Constants {
    val SERVER_ERROR = "Sorry for Trouble ! We are Working on this..."
    val TYPE_TEACHER = "Teacher"
    val TYPE_PARENT = "Parent"
    val TYPE_GATEKEEPER = "Gate Keeper"
    val TYPE_MASTER_ADMIN = "Master Admin"
    val NO_DATA_FOUND = "No Data Found"
    val NOTICE = "View Notice"
    /**
     * Holds a single space character, so it is non-empty yet blank; a check with isEmpty and a
     * check with isBlank give opposite answers for it.
     */
    val WEB_VIEW = " "
    /**
     * Ends with "url=", so a document address concatenated directly after it completes the query
     * string.
     */
    val PDF_OPENER = "http://docs.google.com/gview?embedded=true&url="
    val LOG_OUT = "Logout"
    val SHARE = "Share"
    val PRIVACY_POLICY = "Privacy Policy"
    val ABOUT = "About Campus Portal"
    val APP_TUTORIAL = "App Tutorial"
    /**
     * Uses the same host as DIGI_SHIKSHA_URL_WEB, with a path added after it.
     */
    val PRIVACY_POLICY_URL = "https://www.campus-portal.example/privacypolicies/"
    /**
     * The id parameter in this store address equals this file's package name, com.smart.school.
     */
    val DIGI_SHIKSHA_URL = "https://play.google.com/store/apps/details?id=com.smart.school"
    val DIGI_SHIKSHA_URL_WEB = "https://www.campus-portal.example/"
    val HOME = "Home"
    /**
     * The value is the property's own name in capitals, as with EMPTY below, rather than display
     * text.
     */
    val TYPE = "TYPE"
    val TYPE_ADD_STUDENT = "Add Student"
    val TYPE_EDIT_STUDENT = "Edit Student"
    val TYPE_STUDENT_LIST = "Student List"
    val TYPE_MARK_ATTENDENCE = "Mark Attendance"
    val TYPE_WRITE_HOMEWORK = "Write Homework"
    val TYPE_UPLOAD_HOMEWORK = "Upload Homework"
    val TYPE_LEAVE_APPROVALS = "Leave Approvals"
    val LEAVE_ACTION = "Action"
    val TYPE_FEES_COLLECTION = "Fees Collection"
    val STUDENT_FEE_DEFAULTER = "Student Fees Defaulter"
    val ASSIGNMENT = "Assignment"
    val UPLOAD_STUDENT_PHOTO = "Upload Student Photo"
    val STUDENT_FEEDBACK = "Student Feedback"
    val COMPLAINT_TO_PARENT = "Complaint to Parents"
    val EXAM_MARKS = "Exam Marks"
    val NOTICE_FOR_PARENTS = "Notice for Parents"
    val MY_ATTENDANCE = "My Attendance"
    /**
     * Same text as TYPE_TIME_TABLE. Likewise, LIBRARY equals TYPE_LIBRARY and ASSIGNMENT equals
     * TYPE_ASSIGNMENT, so a value comparison matches both members of each pair.
     */
    val MY_TIME_TABLE = "Time Table"
    val PAY_SLIPS = "Pay Slips"
    val LIBRARY = "Library"
    val TRANSPORT = "Transport"
    val EXAM_DUTY = "Exam Duty"
    val CREATE_LEAVE = "Create Leave"
    val MY_PERFORMANCE = "My Performance"
    val COMPLAINT = "Complaint"
    val MY_PROFILE = "My Profile"
    val CHANGE_PASSWORD = "Change Password"
    val TYPE_TEACHER_GUIDANCE = "Teacher Guidance"
    val TYPE_PAY_SLIP_TC = "PaySlip Terms & Conditions"
    val  TYPE_SEND_NOTIFICATION = "Send Sms"
    /**
     * Same words as TYPE_SEND_NOTIFICATION with one leading and one trailing space, so the two
     * differ under equality. Trimming this value yields the other, so any comparison made after
     * trimming treats them as the same.
     */
    val  TYPE_SEND_NOTIFICATION2 = " Send Sms "
    val VIEW_HW_DETAIL = "Homework Detail"

    val TYPE_ATTENDANCE = "Attendance"
    val  TYPE_TIME_TABLE = "Time Table"
    val TYPE_NOTICE = "Notice"
    val TYPE_FEES = "Fees"
    val TYPE_EXAM_TIMETABLE = "Exam Timetable"
    val TYPE_HOMEWORK = "Homework"
    val TYPE_EXAM_RESULT = "Exam Result"
    val TYPE_LEAVE_REQUEST = "Leave Request"
    val TYPE_CLASSTEST_RESULT = "ClassTest Result"
    val TYPE_LIBRARY = "Library"
    val TYPE_BUS_ROUTE = "Bus Route"
    val TYPE_MY_FEEDBACK = "My Feedback"
    val TYPE_ASSIGNMENT = "Assignment"
    val TYPE_WEBSITE =  "Website"
    val TYPE_CALLENDER =  "Calender"
    val TYPE_ANNOUNCEMENT =  "Announcement"
    val TYPE_GALLERY =  "Gallery"
    val TYPE_STYDY_MATERIAL =  "Study Material"
    val TYPE_STUDY_MATERIAL_GRID =  "Album"
    val TYPE_MY_TEACHER =  "My Teacher"
    val TYPE_MY_CLASSMATES =  "My Classmates"
    val TYPE_MY_ACHIEVEMENTS =  "My Achievements"
    val TYPE_SERVICE_REQUEST =  "Service Request"
    val TYPE_COMPLAINTS =  "Complaints"
    val DOWNLOADS =  "Downloads"
    val TYPE_SUB_GALLERY =  "Albums"
    val TYPE_ALL_GALLERY =  "All"
    val TYPE_ABOUT_SCHOOL =  "About School"
     val TYPE_SCHOOL_RULE_REGULATIONS = "School Rule Regulation"
     val TYPE_STUDENT_GUIDANCE =  "Student Guidance"
     val TYPE_PARENT_GUIDANCE=  "Parent Guidance"
     val TYPE_SCHOOL_STAFF=  "School Staff"
     val TYPE_CONTACT_US=  "Contact Us"
     /**
      * A non-empty marker string, distinct under equality from an actual empty string.
      */
     val EMPTY =  "EMPTY"
     val ACCOUNT_BALANCE =  "A/C Balance"
     val FEE_DISCOUNT_SUMMARY =  "Fee Discount Summary"
     val DAY_BOOK =  "Day Book"
     val STUDENT_PAID_SUMMARY =  "Student Paid Summary"
     val EXPENSE_SUMMARY =  "Expanse Summary"
     val GUARDIAN_WISE_FEE_DEFAULTER =  "Guardian wise Fee Defaulter"
     val ACTIVITY = "Activity"
     val FEED = "Feed"
     val NOTIFICATION = "Notification"
     val UPLOAD_ACTIVITY = "Upload Activity"
     val UPLOAD_FEED = "Upload Feed"
     val UPLOAD_ASSIGNMENT = "Upload Assignment"
     val UPLOAD_NOTICE = "Upload Notice"
     val DETAIL = "Detail"
     val ADD_EVENT = "Add Event/Calender"
     val QUICK_ACTION = "Quick Actions"
     val COMMUNICATION = "Communication"
     val REPORTS = "Reports"
     val ACC_FEE_COLLECTION = "Account & Fees Collection"
     val IMPORTANT_LINK = "Important Links"
     /**
      * The only value written in lowercase with an underscore.
      */
     val MASTER_API = "master_api"

     /**
      * Report titles from here to the end; each is distinct from every other value in the object.
      */
     val STUDENT_STRENGTH = "Student Strength"
     val ATTENDANCE_REPORT = "Attendance Report"
     val STUDENT_ATTENDANCE_REPORT = "Student Attendance Report"
     val SMS_REPORT = "SMS Report"
     val HOME_WORK_REPORT = "HomeWork Report"
     val HOME_WORK_SUBMITTED_REPORT = "HomeWork Submitted Report"
     val ASSIGNMENT_REPORT = "Assignment Report"
     val NOTICE_REPORT = "Notice Report"



}
