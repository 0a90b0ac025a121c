/*
 * Gson model of the staff login reply: the result flag, a message, the Datum profile list and the
 * ClassVal class list, all read through plain getters and setters. Datum holds only strings as
 * sent: id, name, phone, e-mail and photo. ClassVal is also a local record. Its two-argument
 * constructor builds an entry without JSON, and Gson uses the no-argument one.
 */
package com.smart.school.teacher.responsesT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Staff login reply: the employee's profile in data[0] and the classes the employee may use in
 * classVal. ClassVal is also built locally from the stored class table and carries the check state
 * of the class pickers, which is why it is a Java bean (isChecked / setChecked).
 */
public class LoginResponse {

    /**
     * Boxed Boolean, so it is null when the key is absent.
     */
    @SerializedName("result")
    @Expose
    private Boolean result;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null, not empty, when the reply has no data key, so check both before calling get(0).
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    /**
     * Null when the reply has no classVal key. Otherwise Gson fills it with ClassVal objects whose
     * isChecked is false.
     */
    @SerializedName("classVal")
    @Expose
    private List<ClassVal> classVal;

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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public List<ClassVal> getClassVal() {
        return classVal;
    }

    public void setClassVal(List<ClassVal> classVal) {
        this.classVal = classVal;
    }

    public static class Datum {

        @SerializedName("empId")
        @Expose
        private String empId;

        @SerializedName("fullName")
        @Expose
        private String fullName;

        @SerializedName("mobileNo")
        @Expose
        private String mobileNo;

        @SerializedName("emailId")
        @Expose
        private String emailId;

        /**
         * Kept as the string the server sends. No URL is built here.
         */
        @SerializedName("empPhoto")
        @Expose
        private String empPhoto;

        public String getEmpId() {
            return empId;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getEmpPhoto() {
            return empPhoto;
        }

        public void setEmpPhoto(String empPhoto) {
            this.empPhoto = empPhoto;
        }
    }

    /**
     * One class (class and section name plus its id). isChecked is local state only: it starts
     * false and is set by the class check lists.
     */
    public static class ClassVal {

        @SerializedName("className")
        @Expose
        private String className;

        @SerializedName("id")
        @Expose
        private String id;

        private boolean isChecked;

        /**
         * Used by Gson, which then sets className and id from their keys.
         */
        public ClassVal() {
        }

        /**
         * Builds an entry from local data without going through JSON.
         */
        public ClassVal(String className, String id) {
            this.className = className;
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Follows bean boolean naming, so Kotlin sees it as the property isChecked, with
         * setChecked as its setter.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
