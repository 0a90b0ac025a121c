/*
 * Holds one discussion group as parsed by Gson. Every field except zs is bound through an
 * annotation to a Pascal-case JSON key such as "GroupName". The class also implements Serializable
 * for Java object streams. The getters and setters simply read and write the fields.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiscussionGroupEntity implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously written instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The key here is "Id", not "ID" as in the other entities; Gson matches keys case-sensitively,
     * so an "ID" key would leave id null.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("GroupName")
    private String groupName;
    @SerializedName("GroupType")
    private String groupType;
    @SerializedName("GroupStart")
    private String groupStart;
    @SerializedName("GroupSummary")
    private String groupSummary;
    @SerializedName("GroupTime")
    private String groupTime;
    @SerializedName("GroupUid")
    private String groupUid;
    /**
     * Unannotated, so Gson reads it from the lower-case key "zs".
     */
    private String zs;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupStart() {
        return groupStart;
    }

    public String getGroupSummary() {
        return groupSummary;
    }

    public String getGroupTime() {
        return groupTime;
    }

    public String getGroupUid() {
        return groupUid;
    }

    public String getZs() {
        return zs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setGroupStart(String groupStart) {
        this.groupStart = groupStart;
    }

    public void setGroupSummary(String groupSummary) {
        this.groupSummary = groupSummary;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public void setGroupUid(String groupUid) {
        this.groupUid = groupUid;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }
}
