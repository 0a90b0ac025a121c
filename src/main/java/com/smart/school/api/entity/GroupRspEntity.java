/*
 * Holds one group read from a response, together with its list of StudentEntity members and two
 * view-state flags, isUnfold and isCheckAll, that callers set and read. Gson fills id from the key
 * "ID" through the annotation, and each other field under its own name. The class is Serializable,
 * so a whole group, with its student list and flags, can be passed as one object.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description response entity of a group and its students
 * @class GroupRspEntity
 */
public class GroupRspEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("ID")
    private String id;
    private String uid;
    private String groupname;
    private String classname;
    private String classcode;
    private String subjectid;

    /**
     * Starts as an empty list, so getStudents returns a usable list until setStudents replaces it.
     */
    private ArrayList<StudentEntity> students = new ArrayList<StudentEntity>();

    /**
     * whether the group is unfolded
     */
    private boolean isUnfold = false;
    /**
     * Starts true, so a new group reports every member as checked before any caller changes it.
     */
    private boolean isCheckAll = true;

    /**
     * Static accessor that returns the serialization version constant, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getClasscode() {
        return classcode;
    }

    public String getClassname() {
        return classname;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * group's students.
     */
    public ArrayList<StudentEntity> getStudents() {
        return students;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    public boolean isUnfold() {
        return isUnfold;
    }

    public void setCheckAll(boolean isCheckAll) {
        this.isCheckAll = isCheckAll;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference and does not copy it, so later edits to that list show up
     * here too.
     */
    public void setStudents(ArrayList<StudentEntity> students) {
        this.students = students;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnfold(boolean isUnfold) {
        this.isUnfold = isUnfold;
    }


}
