/*
 * Represents a class-and-subject pairing parsed by Gson. The annotations bind camel-case fields to
 * lower-case JSON keys and bind id to "ID".
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class CourseEntity {

    /**
     * The annotations keep Java naming while matching the payload's all-lower-case keys; without
     * them Gson would look for "classCode".
     */
    @SerializedName("classcode")
    private String classCode;
    @SerializedName("classname")
    private String className;
    @SerializedName("ID")
    private String id;
    private String km;
    @SerializedName("kmcode")
    private String kmCode;
    private String uid;

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getId() {
        return id;
    }

    public String getKm() {
        return km;
    }

    public String getKmCode() {
        return kmCode;
    }

    public String getUid() {
        return uid;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassName(String className) {
        this.className = className;

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setKmCode(String kmCode) {
        this.kmCode = kmCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns className as it is, so anywhere an instance is turned into text shows only the class
     * name, and an unset name yields null.
     */
    @Override
    public String toString() {
        return className;
    }
}
