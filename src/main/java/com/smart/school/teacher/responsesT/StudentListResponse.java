/*
 * Gson model of a student-list reply: result, message and a list of Datum rows, one per student,
 * read and changed through plain getters and setters. Each Datum holds the profile strings as the
 * server sent them, plus fields that change on the device: the photo path and the attendance pair.
 * Nothing here checks or converts values. Dates, numbers and ids all stay strings, and keys
 * missing from the JSON leave their fields null (false for isAbsent).
 */
package com.smart.school.teacher.responsesT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Student list of one class. Datum is a Java bean because the callers use both forms: properties
 * (t1_student_photo is assigned after a photo upload) and setters (setT6_attendance, setAbsent).
 */
public class StudentListResponse {

    /**
     * Boxed Boolean, so a missing result key gives null, not false.
     */
    @SerializedName("result")
    @Expose
    private Boolean result;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply has no data key. An empty JSON array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so a change made to a row is seen by every
     * holder of this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * t6_attendance is null for a present student and "1" for an absent one; isAbsent mirrors it
     * while attendance is being marked.
     */
    public static class Datum {

        @SerializedName("t1Id")
        @Expose
        private String t1Id;

        @SerializedName("t2StudentName")
        @Expose
        private String t2StudentName;

        @SerializedName("t3FatherName")
        @Expose
        private String t3FatherName;

        @SerializedName("t3FatherMobileNo")
        @Expose
        private String t3FatherMobileNo;

        @SerializedName("t3_mother_name")
        @Expose
        private String t3_mother_name;

        @SerializedName("t1AdmissionNo")
        @Expose
        private String t1AdmissionNo;

        @SerializedName("t2_dob")
        @Expose
        private String t2_dob;

        @SerializedName("t2_gender")
        @Expose
        private String t2_gender;

        @SerializedName("t2_address")
        @Expose
        private String t2_address;

        @SerializedName("t4CourseName")
        @Expose
        private String t4CourseName;

        @SerializedName("t5SectionName")
        @Expose
        private String t5SectionName;

        @SerializedName("t1_student_photo")
        @Expose
        private String t1_student_photo;

        /**
         * Nothing in this class keeps t6_attendance and isAbsent in step. Each setter changes only
         * its own field, so a caller marking attendance must set both.
         */
        @SerializedName("t6_attendance")
        @Expose
        private String t6_attendance;

        @SerializedName("isAbsent")
        @Expose
        private boolean isAbsent;

        public String getT1Id() {
            return t1Id;
        }

        public void setT1Id(String t1Id) {
            this.t1Id = t1Id;
        }

        public String getT2StudentName() {
            return t2StudentName;
        }

        public void setT2StudentName(String t2StudentName) {
            this.t2StudentName = t2StudentName;
        }

        public String getT3FatherName() {
            return t3FatherName;
        }

        public void setT3FatherName(String t3FatherName) {
            this.t3FatherName = t3FatherName;
        }

        public String getT3FatherMobileNo() {
            return t3FatherMobileNo;
        }

        public void setT3FatherMobileNo(String t3FatherMobileNo) {
            this.t3FatherMobileNo = t3FatherMobileNo;
        }

        public String getT3_mother_name() {
            return t3_mother_name;
        }

        public void setT3_mother_name(String t3_mother_name) {
            this.t3_mother_name = t3_mother_name;
        }

        public String getT1AdmissionNo() {
            return t1AdmissionNo;
        }

        public void setT1AdmissionNo(String t1AdmissionNo) {
            this.t1AdmissionNo = t1AdmissionNo;
        }

        public String getT2_dob() {
            return t2_dob;
        }

        public void setT2_dob(String t2_dob) {
            this.t2_dob = t2_dob;
        }

        public String getT2_gender() {
            return t2_gender;
        }

        public void setT2_gender(String t2_gender) {
            this.t2_gender = t2_gender;
        }

        public String getT2_address() {
            return t2_address;
        }

        public void setT2_address(String t2_address) {
            this.t2_address = t2_address;
        }

        public String getT4CourseName() {
            return t4CourseName;
        }

        public void setT4CourseName(String t4CourseName) {
            this.t4CourseName = t4CourseName;
        }

        public String getT5SectionName() {
            return t5SectionName;
        }

        public void setT5SectionName(String t5SectionName) {
            this.t5SectionName = t5SectionName;
        }

        public String getT1_student_photo() {
            return t1_student_photo;
        }

        public void setT1_student_photo(String t1_student_photo) {
            this.t1_student_photo = t1_student_photo;
        }

        public String getT6_attendance() {
            return t6_attendance;
        }

        public void setT6_attendance(String t6_attendance) {
            this.t6_attendance = t6_attendance;
        }

        /**
         * Follows bean boolean naming, so Kotlin sees isAbsent as a property whose setter is
         * setAbsent.
         */
        public boolean isAbsent() {
            return isAbsent;
        }

        public void setAbsent(boolean absent) {
            isAbsent = absent;
        }
    }
}
