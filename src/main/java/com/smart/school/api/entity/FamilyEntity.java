/*
 * Holds one family record mapped by Gson from JSON keys named like its fields, apart from id,
 * which is read from "ID". All values, including audit and Num, are Strings, so callers must parse
 * any status or count themselves.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class FamilyEntity {

    private String addtime;
    private String audit;
    private String classcode;
    private String fname;
    private String fpic;
    @SerializedName("ID")
    private String id;
    /**
     * The capital N makes Gson bind this field to the exact key "Num"; a "num" key would be
     * skipped.
     */
    private String Num;
    private String uid;
    private String xy;

    public String getAddtime() {
        return addtime;
    }

    public String getAudit() {
        return audit;
    }

    public String getClasscode() {
        return classcode;
    }

    public String getFname() {
        return fname;
    }

    public String getFpic() {
        return fpic;
    }

    public String getId() {
        return id;
    }

    public String getNum() {
        return Num;
    }

    public String getUid() {
        return uid;
    }

    public String getXy() {
        return xy;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFpic(String fpic) {
        this.fpic = fpic;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The parameter is a lower-case num, so the bare Num refers to the field without needing this.
     */
    public void setNum(String num) {
        Num = num;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setXy(String xy) {
        this.xy = xy;
    }
}
