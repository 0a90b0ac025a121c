/*
 * Holds one entry of a class list response as mapped by Gson, pairing classcode and classname with
 * km, kmcode and uid. Its JSON keys match CourseEntity, which differs by using camel-case field
 * names and a toString override.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class ClassListRspEntity {

    private String classcode;
    private String classname;
    /**
     * Bound to the upper-case JSON key "ID".
     */
    @SerializedName("ID")
    private String id;
    private String km;
    private String kmcode;
    private String uid;

    public String getClasscode() {
        return classcode;
    }

    public String getClassname() {
        return classname;
    }

    public String getId() {
        return id;
    }

    public String getKm() {
        return km;
    }

    public String getKmcode() {
        return kmcode;
    }

    public String getUid() {
        return uid;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setKmcode(String kmcode) {
        this.kmcode = kmcode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
