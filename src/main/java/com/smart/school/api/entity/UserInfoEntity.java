/*
 * Holds a user's profile as parsed from JSON by Gson, one field per response key, with matching
 * getters and setters and no logic beyond storage. Most values are kept as strings even where they
 * look numeric, while r and roles are ints, and the ROLE_ constants give named values for role
 * codes. A key missing from the JSON leaves a String field null and an int field 0, so callers
 * must handle null for any string they read.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfoEntity {

    /**
     * Maps the response key "ID" onto id. Every other field relies on Gson's default naming, where
     * the key must match the field name exactly, including case, so a key such as "Classcode"
     * would not fill classcode.
     */
    @SerializedName("ID")
    private String id;

    /**
     * Stored as a String even when the value is numeric. Gson's string adapter accepts a JSON
     * number and keeps its text, so 12 arrives as "12" and any arithmetic needs an explicit parse.
     */
    private String age;

    private String area;

    private String audit;

    private String blogbgimg;

    private String btime;

    private String city;

    private String classcode;

    private String classname;

    private String email;

    private String isemail;

    private String isphone;

    private String km;

    private String kmcode;

    private String mobile;

    private String nickname;

    private String province;

    private String qjnum;

    private String qqnum;

    /**
     * One of the two int fields. Gson parses a JSON number or a numeric string such as "3" into
     * it, and leaves it 0 when the key is absent. A value that is not a number fails the whole
     * parse with a JsonSyntaxException.
     */
    private int r;

    private String regip;

    private String regtime;

    private String rname;

    /**
     * Holds an int that lines up with the ROLE_ constants below. Because ROLE_VISITOR is 0, a
     * response with no roles key gives the same value as a visitor.
     */
    private int roles;

    private String schoolcode;

    private String schoolname;

    private String sex;

    private String signature;

    private String status;

    private String tznum;

    private String uid;

    private String uimg;

    private String uptime;

    private String worknum;

    private String zxnum;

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

    public String getClassname() {
        return classname;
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

    public String getKm() {
        return km;
    }

    public String getKmcode() {
        return kmcode;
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

    public int getR() {
        return r;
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

    public int getRoles() {
        return roles;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public String getSchoolname() {
        return schoolname;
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

    public void setClassname(String classname) {
        this.classname = classname;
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

    public void setKm(String km) {
        this.km = km;
    }

    public void setKmcode(String kmcode) {
        this.kmcode = kmcode;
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

    public void setR(int r) {
        this.r = r;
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

    public void setRoles(int roles) {
        this.roles = roles;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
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
    
    /**
     * Apart from ROLE_VISITOR, each value is a distinct power of two, so several fit in one int
     * without clashing: ROLE_STUDENT | ROLE_TEACHER is 5, and 5 & ROLE_TEACHER is 4, not 0.
     * ROLE_VISITOR, being 0, cannot be found that way and matches only by equality. Gson skips
     * static fields by default, so these are never read from or written to JSON.
     */
    public static final int ROLE_VISITOR = 0;
    public static final int ROLE_STUDENT = 1;
    public static final int ROLE_PARENT = 2;
    public static final int ROLE_TEACHER = 4;
    public static final int ROLE_ADMIN = 8;
    public static final int ROLE_SADMIN = 16;
    
}
