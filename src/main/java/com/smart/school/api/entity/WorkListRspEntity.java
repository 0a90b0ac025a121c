/*
 * Holds one row of a work list response as parsed by Gson, with id taken from the key "ID" and an
 * rss list of WorkListRspEntity$Rss items. It implements Serializable, so a whole object, together
 * with its rss entries, can be written with Java serialization. Every field type here is a String,
 * an int or an ArrayList of serializable elements.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkListRspEntity implements Serializable{
    private String acontentid;

    private String addtime;

    private String classcode;

    /**
     * home, over and pi are ints here, while the matching fields of WorkDetailRspEntity are
     * Strings. A non-numeric value for any of them makes Gson's parse fail with a
     * JsonSyntaxException, and an absent key leaves 0.
     */
    private int home;

    @SerializedName("ID")
    private String id;

    private String isdel;

    private String notef;

    private String notet;

    /**
     * nums is the reverse case: a String here but an int in WorkDetailRspEntity. Moving a value
     * across needs Integer.parseInt, which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String nums;

    private int over;

    private int pi;

    private String repitition;

    private String rname;

    /**
     * Starts as an empty list, so getRss is not null when the response omits rss. setRss swaps in
     * the given list as is.
     */
    private ArrayList<WorkListRspEntity$Rss> rss = new ArrayList<WorkListRspEntity$Rss>();

    private String rssId;

    private String sf;

    private String uid;

    private String workid;

    private String works;

    public String getAcontentid() {
        return acontentid;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getClasscode() {
        return classcode;
    }

    public int getHome() {
        return home;
    }

    public String getId() {
        return id;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getNotef() {
        return notef;
    }

    public String getNotet() {
        return notet;
    }

    public String getNums() {
        return nums;
    }

    public int getOver() {
        return over;
    }

    public int getPi() {
        return pi;
    }

    public String getRepitition() {
        return repitition;
    }

    public String getRname() {
        return rname;
    }

    public ArrayList<WorkListRspEntity$Rss> getRss() {
        return rss;
    }

    public String getRssId() {
        return rssId;
    }

    public String getSf() {
        return sf;
    }

    public String getUid() {
        return uid;
    }

    public String getWorkid() {
        return workid;
    }

    public String getWorks() {
        return works;
    }

    public void setAcontentid(String acontentid) {
        this.acontentid = acontentid;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setNotef(String notef) {
        this.notef = notef;
    }

    public void setNotet(String notet) {
        this.notet = notet;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public void setPi(int pi) {
        this.pi = pi;
    }

    public void setRepitition(String repitition) {
        this.repitition = repitition;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setRss(ArrayList<WorkListRspEntity$Rss> rss) {
        this.rss = rss;
    }

    public void setRssId(String rssId) {
        this.rssId = rssId;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    public void setWorks(String works) {
        this.works = works;
    }

}
