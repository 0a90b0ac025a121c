/*
 * Holds one family member record with fid, membername, roles and uid, each read from the JSON key
 * of its own name, while id is read from "ID".
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class FamilyMemberEntity {

    private String fid;
    /**
     * Gson binds this field to the key "ID" only.
     */
    @SerializedName("ID")
    private String id;
    private String membername;
    private String roles;
    private String uid;

    public String getFid() {
        return fid;
    }

    public String getId() {
        return id;
    }

    public String getMembername() {
        return membername;
    }

    public String getRoles() {
        return roles;
    }

    public String getUid() {
        return uid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
