/*
 * Carries one subject record from a JSON response as plain string fields with getters and setters.
 * Gson fills each field from the key with the same name, except id, which it reads from the key
 * "ID".
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class SubjectListRspEntity {
    private String classcode;

    /**
     * Gson reads the JSON key "ID" into this lowercase field. Without the annotation it would look
     * for "id" and leave the field null.
     */
    @SerializedName("ID")
    private String id;

    private String kmcode;

    private String subjectname;

    private String uid;

    public String getClasscode() {
        return classcode;
    }

    public String getId() {
        return id;
    }

    public String getKmcode() {
        return kmcode;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public String getUid() {
        return uid;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKmcode(String kmcode) {
        this.kmcode = kmcode;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
