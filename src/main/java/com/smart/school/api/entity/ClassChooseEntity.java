/*
 * Describes one class as a Gson-mapped record that also implements Serializable, so instances can
 * be written with Java object streams. Fields map to JSON keys of the same name, apart from id,
 * which is read from "ID". Beyond the plain accessors, only toString adds behaviour, joining most
 * fields into one line.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassChooseEntity implements Serializable {

    /**
     * Fixed version tag for Java serialization. Keeping it at 1L lets streams written before a
     * compatible field change still be read, while changing it makes old streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String addtime;
    private String classcode;
    private String classcontent;
    private String classlogo;
    private String classname;
    private String classnum;
    private String grades;
    /**
     * Mapped from the JSON key "ID"; Java serialization ignores this annotation and uses the field
     * name.
     */
    @SerializedName("ID")
    private String id;
    private String nianfen;
    private String rname;
    private String schoolcode;
    private String schoolstage;
    private String status;
    private String uid;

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

    public String getGrades() {
        return grades;
    }

    public String getId() {
        return id;
    }

    public String getNianfen() {
        return nianfen;
    }

    public String getRname() {
        return rname;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public String getSchoolstage() {
        return schoolstage;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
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

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNianfen(String nianfen) {
        this.nianfen = nianfen;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public void setSchoolstage(String schoolstage) {
        this.schoolstage = schoolstage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Builds space-separated name=value pairs in a fixed order, and null fields print as "null".
     * The fields grades and rname are not included. For example, id "5" and uid "7" start the
     * string as "id=5 uid=7 nianfen=...".
     */
    @Override
    public String toString() {
        return "id=" + id + " uid=" + uid + " nianfen=" + nianfen + " addtime=" + addtime + " classnum=" + classnum + " classcode=" + classcode + " classname=" + classname + " classlogo=" + classlogo + " schoolcode=" + schoolcode + " schoolstage=" + schoolstage + " status=" + status + " classcontent=" + classcontent;
    }
}
