/*
 * Holds a class record with the same kinds of fields as ClassChooseEntity plus dq and schoolname,
 * but without schoolstage. It implements Serializable so it can pass through Java object streams.
 * Gson fills each field from the same-named JSON key, except id, which comes from "ID", and year,
 * which comes from "nianfen". The accessors only copy references and do no checks.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassInfoEntity implements Serializable {

    /**
     * Pinned serialization version; changing it stops instances written under 1L from being read
     * back.
     */
    private static final long serialVersionUID = 1L;

    private String addtime;
    private String classcode;
    private String classcontent;
    private String classlogo;
    private String classname;
    private String classnum;
    private String dq;
    private String grades;
    /**
     * Read from the JSON key "ID", so a lower-case "id" key never reaches this field.
     */
    @SerializedName("ID")
    private String id;
    private String rname;
    private String schoolcode;
    private String schoolname;
    private String status;
    private String uid;
    /**
     * The JSON key "nianfen" lands here, so code uses getYear and setYear while the payload keeps
     * its own key. Renaming the annotation value would silently leave year null after parsing.
     */
    @SerializedName("nianfen")
    private String year;

    public String getAddtime() {
        return addtime;
    }

    public String getClasscode() {
        return classcode;
    }

    public String getClasscontent() {
        return classcontent;
    }

    public String getClasslogo() {
        return classlogo;
    }

    public String getClassname() {
        return classname;
    }

    public String getClassnum() {
        return classnum;
    }

    public String getDq() {
        return dq;
    }

    public String getGrades() {
        return grades;
    }

    public String getId() {
        return id;
    }

    public String getRname() {
        return rname;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public String getYear() {
        return year;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setClasscontent(String classcontent) {
        this.classcontent = classcontent;

    }

    public void setClasslogo(String classlogo) {
        this.classlogo = classlogo;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setClassnum(String classnum) {
        this.classnum = classnum;
    }

    public void setDq(String dq) {
        this.dq = dq;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
