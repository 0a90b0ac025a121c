/*
 * Holds the parsed JSON detail of one work record: scalar string fields, an array of WorkAcontent
 * entries, an rss list of WorkDetailRspEntity$Rss items and five Fujian values. Three of the
 * Fujian getters create and store an empty Fujian when the field is null, so callers always get an
 * object back. The other two, getFjfile and getDafjfile, return null when the key was absent. The
 * acontent array is reachable through two getter names and two setter names, all sharing the same
 * field.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorkDetailRspEntity {
    private WorkAcontent[] acontent;

    private String acontentid;

    private String addtime;

    private String classcode;

    private Fujian dafjfile;

    private String endtime;

    private Fujian fjfile;

    private String home;

    @SerializedName("ID")
    private String id;

    private Fujian jzfjfile;

    private String notef;

    private String notet;

    /**
     * An int here but a String in WorkListRspEntity. Gson fills it from a number or a numeric
     * string, and it stays 0 when the key is missing.
     */
    private int nums;

    private String objid;

    private String over;
    
    private Fujian pgfjfile;

    private String pi;

    private String rname;

    /**
     * Initialised to an empty list, so getRss is not null when the JSON has no rss key. The
     * class's implicit no-arg constructor lets Gson run this initialiser before filling fields.
     * setRss replaces the list rather than copying into it.
     */
    private ArrayList<WorkDetailRspEntity$Rss> rss = new ArrayList<WorkDetailRspEntity$Rss>();

    private Fujian sfjfile;

    private String subjectname;

    private String subjects;

    private String uid;

    private String workanscontent;

    private String workcontent;

    private String workname;

    private String works;

    public WorkAcontent[] getAcontent() {
        return acontent;
    }

    public String getAcontentid() {
        return acontentid;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getClasscode() {
        return classcode;
    }

    public Fujian getDafjfile() {
        return dafjfile;
    }

    public String getEndtime() {
        return endtime;
    }

    public Fujian getFjfile() {
        return fjfile;
    }

    public String getHome() {
        return home;
    }

    public String getId() {
        return id;
    }

    public Fujian getJzfjfile() {
    	// Creates the Fujian on the first call and stores it, so repeated calls return the same
    	// instance and changes made through it persist. A value set by setJzfjfile or by Gson is
    	// returned as is.
    	if (jzfjfile == null) {
    		jzfjfile = new Fujian();
    	}
        return jzfjfile;
    }

    public String getNotef() {
        return notef;
    }

    public String getNotet() {
        return notet;
    }

    public int getNums() {
        return nums;
    }

    public String getObjid() {
        return objid;
    }

    public String getOver() {
        return over;
    }

    public Fujian getPgfjfile() {
    	// Same lazy creation as getJzfjfile. Once this has been called, pgfjfile is never null, so
    	// this getter cannot tell an absent key from an empty Fujian.
    	if (pgfjfile == null) {
    		pgfjfile = new Fujian();
    	}
        return pgfjfile;
    }

    public String getPi() {
        return pi;
    }

    public String getRname() {
        return rname;
    }

    public ArrayList<WorkDetailRspEntity$Rss> getRss() {
        return rss;
    }

    public Fujian getSfjfile() {
    	// Same lazy pattern, so setSfjfile(null) only clears the field until the next call here
    	// recreates it.
    	if (sfjfile == null) {
    		sfjfile = new Fujian();
    	}
        return sfjfile;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public String getSubjects() {
        return subjects;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Alias of getAcontent: both return the same array, not a copy, so writing into its elements
     * changes this entity. The array is null if the JSON had no acontent key.
     */
    public WorkAcontent[] getWorkAcontent() {
        return acontent;
    }

    public String getWorkanscontent() {
        return workanscontent;
    }

    public String getWorkcontent() {
        return workcontent;
    }

    public String getWorkname() {
        return workname;
    }

    public String getWorks() {
        return works;
    }

    public void setAcontent(WorkAcontent[] acontent) {
        this.acontent = acontent;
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

    public void setDafjfile(Fujian dafjfile) {
        this.dafjfile = dafjfile;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFjfile(Fujian fjfile) {
        this.fjfile = fjfile;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJzfjfile(Fujian jzfjfile) {
        this.jzfjfile = jzfjfile;
    }

    public void setNotef(String notef) {
        this.notef = notef;
    }

    public void setNotet(String notet) {
        this.notet = notet;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public void setPgfjfile(Fujian pgfjfile) {
        this.pgfjfile = pgfjfile;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setRss(ArrayList<WorkDetailRspEntity$Rss> rss) {
        this.rss = rss;
    }

    public void setSfjfile(Fujian sfjfile) {
        this.sfjfile = sfjfile;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Writes the same field as setAcontent, so whichever of the two runs last wins.
     */
    public void setWorkAcontent(WorkAcontent[] acontent) {
        this.acontent = acontent;
    }

    public void setWorkanscontent(String workanscontent) {
        this.workanscontent = workanscontent;
    }

    public void setWorkcontent(String workcontent) {
        this.workcontent = workcontent;
    }

    public void setWorkname(String workname) {
        this.workname = workname;
    }

    public void setWorks(String works) {
        this.works = works;
    }
}
