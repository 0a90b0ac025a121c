/*
 * Holds the detail of one information item as text fields (title, image, content, author, type,
 * owner, view count and school and class codes), filled by Gson or by the setters. Gson maps the
 * key "ID" onto id, and under default naming each other field takes the key that matches its name.
 * No field has a default and no accessor converts or checks values, so every getter may return
 * null when its key was missing.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @description entity of info detail response data
 * @class InfordetailEntity
 */
public class InfordetailEntity {

    /**
     * The annotation bridges the upper-case JSON key to this lower-case field; removing it leaves
     * id null for responses that use "ID".
     */
    @SerializedName("ID")
    private String id;
    private String infortitle;
    private String inforimg;
    private String inforcontent;
    private String inforzy;
    /**
     * The time arrives as an unparsed String; any date arithmetic or ordering has to parse it
     * first, because sorting the raw text only matches time order when every value has the same
     * fixed-width format.
     */
    private String addtime;
    /**
     * Stored as text, so a count used in arithmetic must be parsed, and a missing value stays null
     * rather than becoming zero.
     */
    private String inforview;
    private String inforauthor;
    private String infortype;
    private String inforuid;
    private String schoolcode;
    private String classcode;

    /**
     * Each getter returns the stored field unchanged, and each setter below overwrites it without
     * validation.
     */
    public String getAddtime() {
        return addtime;
    }

    public String getClasscode() {
        return classcode;
    }

    public String getId() {
        return id;
    }

    public String getInforauthor() {
        return inforauthor;
    }

    public String getInforcontent() {
        return inforcontent;
    }

    public String getInforimg() {
        return inforimg;
    }

    public String getInfortitle() {
        return infortitle;
    }

    public String getInfortype() {
        return infortype;
    }

    public String getInforuid() {
        return inforuid;
    }

    public String getInforview() {
        return inforview;
    }

    public String getInforzy() {
        return inforzy;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInforauthor(String inforauthor) {
        this.inforauthor = inforauthor;
    }

    public void setInforcontent(String inforcontent) {
        this.inforcontent = inforcontent;
    }

    public void setInforimg(String inforimg) {
        this.inforimg = inforimg;
    }

    public void setInfortitle(String infortitle) {
        this.infortitle = infortitle;
    }

    public void setInfortype(String infortype) {
        this.infortype = infortype;
    }

    public void setInforuid(String inforuid) {
        this.inforuid = inforuid;
    }

    public void setInforview(String inforview) {
        this.inforview = inforview;
    }

    public void setInforzy(String inforzy) {
        this.inforzy = inforzy;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }
}
