/*
 * Holds one member of a group as parsed by Gson. The nickname and uimg fields come from keys with
 * the same names, while userId, groupId and groupName are bound to the Pascal-case keys "UserId",
 * "GroupId" and "GroupName".
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class GroupMemberEntity {

    private String nickname;
    private String uimg;
    @SerializedName("UserId")
    private String userId;
    @SerializedName("GroupId")
    private String groupId;
    @SerializedName("GroupName")
    private String groupName;

    public String getNickname() {
        return nickname;
    }

    public String getUimg() {
        return uimg;
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns uimg, not the nickname, so any code that turns a member into text gets that value,
     * or null when uimg was never set.
     */
    @Override
    public String toString() {
        return uimg;
    }
}
