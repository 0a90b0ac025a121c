/*
 * Holds one user's profile as plain text fields, filled by Gson from a response or built up
 * through the setters. Every field is a String, including ones that look numeric or boolean such
 * as age, isemail, isphone and the three *num values, so any arithmetic or true/false test has to
 * parse the text first. Gson maps the upper-case JSON key "ID" onto id through the annotation, and
 * under its default naming every other field takes the key that matches its own name. Nothing here
 * validates, trims or converts values, and no field has a default.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @description entity of user
 * @class GrzlEntity
 */
public class GrzlEntity {

    /**
     * The annotation is what links the upper-case key "ID" to this lower-case field; without it,
     * that key would go unmatched under default naming and id would stay null.
     */
    @SerializedName("ID")
    private String id;
    /**
     * Kept as one String; nothing here splits it into separate roles, so callers that need
     * individual values must parse it themselves.
     */
    private String roles;
    private String classcode;
    private String uid;
    private String rname;
    private String email;
    /**
     * Held as text rather than boolean, as isphone is below, so callers compare the string value
     * themselves and must handle null when the key is absent.
     */
    private String isemail;
    private String mobile;
    private String isphone;
    private String status;
    private String blogbgimg;
    private String btime;
    private String uptime;
    private String nickname;
    private String uimg;
    /**
     * Kept as a String, so numeric use needs Integer.parseInt or a similar call, guarded against
     * null, empty or non-numeric text, all of which this class accepts.
     */
    private String age;
    private String sex;
    private String area;
    private String worknum;
    private String regtime;
    private String regip;
    private String audit;
    /**
     * Like qjnum below, these are stored as strings even when they carry counts, so comparing them
     * as text orders "10" before "9".
     */
    private String zxnum;
    private String tznum;
    private String qjnum;
    private String qqnum;
    private String schoolcode;
    private String signature;
    private String city;
    private String province;

    /**
     * Each getter returns the field exactly as stored. The result is null when neither
     * deserialization nor a setter supplied a value, because no getter substitutes a default.
     */
    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getAudit() {
        return audit;
    }

    public String getBlogbgimg() {
        return blogbgimg;
    }

    public String getBtime() {
        return btime;
    }

    public String getCity() {
        return city;
    }

    public String getClasscode() {
        return classcode;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getIsemail() {
        return isemail;
    }

    public String getIsphone() {
        return isphone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getQjnum() {
        return qjnum;
    }

    public String getQqnum() {
        return qqnum;
    }

    public String getRegip() {
        return regip;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getRname() {
        return rname;
    }

    public String getRoles() {
        return roles;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public String getTznum() {
        return tznum;
    }

    public String getUid() {
        return uid;
    }

    public String getUimg() {
        return uimg;
    }

    public String getUptime() {
        return uptime;
    }

    public String getWorknum() {
        return worknum;
    }

    public String getZxnum() {
        return zxnum;
    }

    /**
     * Each setter overwrites its field without any check, so null, empty and badly formed values
     * are all kept as given.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public void setBlogbgimg(String blogbgimg) {
        this.blogbgimg = blogbgimg;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsemail(String isemail) {
        this.isemail = isemail;
    }

    public void setIsphone(String isphone) {
        this.isphone = isphone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQjnum(String qjnum) {
        this.qjnum = qjnum;
    }

    public void setQqnum(String qqnum) {
        this.qqnum = qqnum;
    }

    public void setRegip(String regip) {
        this.regip = regip;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTznum(String tznum) {
        this.tznum = tznum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setWorknum(String worknum) {
        this.worknum = worknum;
    }

    public void setZxnum(String zxnum) {
        this.zxnum = zxnum;
    }
}
