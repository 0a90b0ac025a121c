/*
 * Holds one curriculum record mapped by Gson from JSON keys that match the field names. This
 * includes the single-letter keys M, D and Y, while id is taken from "ID". All values are Strings
 * except lessons, which is an int. The accessors are plain reads and writes.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class CurriculumRspEntity {

    /**
     * Upper-case names matter here: Gson matches keys case-sensitively, so these fields receive
     * only the keys "M", "D" and "Y", never "m", "d" or "y".
     */
    private String M;
    private String D;
    private String Y;
    private String classcode;
    private String classdate;
    private String classroom;
    @SerializedName("ID")
    private String id;
    /**
     * Being an int, a missing key leaves 0, and a non-numeric value makes Gson fail the whole
     * parse instead of storing the text.
     */
    private int lessons;
    private String lname;
    private String remarks;
    private String schoolcode;
    /**
     * These fields hold text, so ordering them as Strings puts "10" before "2".
     */
    private String sessions;
    private String studentid;
    private String tname;
    private String tuid;
    private String weeknum;

    public String getClasscode() {
        return classcode;
    }

    public String getClassdate() {
        return classdate;
    }

    public String getClassroom() {
        return classroom;
    }

    public String getD() {
        return D;
    }

    public String getId() {
        return id;
    }

    public int getLessons() {
        return lessons;
    }

    public String getLname() {
        return lname;
    }

    public String getM() {
        return M;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public String getSessions() {
        return sessions;
    }

    public String getStudentid() {
        return studentid;
    }

    public String getTname() {
        return tname;
    }

    public String getTuid() {
        return tuid;
    }

    public String getWeeknum() {
        return weeknum;
    }

    public String getY() {
        return Y;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setClassdate(String classdate) {
        this.classdate = classdate;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    /**
     * The parameter is a lower-case d, so the bare D on the next line names the field without
     * this; setM and setY work the same way.
     */
    public void setD(String d) {
        D = d;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLessons(int lessons) {
        this.lessons = lessons;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setM(String m) {
        M = m;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public void setSessions(String sessions) {
        this.sessions = sessions;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public void setWeeknum(String weeknum) {
        this.weeknum = weeknum;
    }

    public void setY(String y) {
        Y = y;
    }
}
