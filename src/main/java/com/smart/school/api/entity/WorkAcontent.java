/*
 * Holds one entry of the acontent array in a WorkDetailRspEntity, as eighteen string fields with
 * plain getters and setters. It has no Gson annotations, so each JSON key must equal a field name
 * exactly, and a missing key leaves the field null. Every field is a String, including over and
 * pi, which are ints in WorkListRspEntity. A JSON number in any of them is therefore kept as its
 * text.
 */
package com.smart.school.api.entity;

public class WorkAcontent {
    private String acontent;

    private String atime;

    private String classcode;

    private String fdf;

    private String gcode;

    private String home;

    private String ID;

    private String isdel;

    private String liuy;

    private String notef;

    private String notet;

    private String over;

    private String pi;

    private String realname;

    private String tdf;

    private String tliuy;

    private String uid;

    private String workid;

    public String getAcontent() {
        return acontent;
    }

    public String getAtime() {
        return atime;
    }

    public String getClasscode() {
        return classcode;
    }

    public String getFdf() {
        return fdf;
    }

    public String getGcode() {
        return gcode;
    }

    public String getHome() {
        return home;
    }

    public String getID() {
        return ID;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getLiuy() {
        return liuy;
    }

    public String getNotef() {
        return notef;
    }

    public String getNotet() {
        return notet;
    }

    public String getOver() {
        return over;
    }

    public String getPi() {
        return pi;
    }

    public String getRealname() {
        return realname;
    }

    public String getTdf() {
        return tdf;
    }

    public String getTliuy() {
        return tliuy;
    }

    public String getUid() {
        return uid;
    }

    public String getWorkid() {
        return workid;
    }

    public void setAcontent(String acontent) {
        this.acontent = acontent;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setFdf(String fdf) {
        this.fdf = fdf;
    }

    public void setGcode(String gcode) {
        this.gcode = gcode;
    }

    public void setHome(String home) {
        this.home = home;
    }

    /**
     * The parameter is named iD, distinct from the field ID, so this assignment writes the field
     * and not the parameter.
     */
    public void setID(String iD) {
        this.ID = iD;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setLiuy(String liuy) {
        this.liuy = liuy;
    }

    public void setNotef(String notef) {
        this.notef = notef;
    }

    public void setNotet(String notet) {
        this.notet = notet;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTdf(String tdf) {
        this.tdf = tdf;
    }

    public void setTliuy(String tliuy) {
        this.tliuy = tliuy;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }
}
