/*
 * Bundles a list of GroupEntity and a list of MessageEntity so both can be passed as one object.
 * Neither list is initialised, so both getters return null until the matching setter runs.
 */
package com.smart.school.api.entity;

import java.util.List;

public class FriendListEntity {

    private List<GroupEntity> groupEntities;
    private List<MessageEntity> messageEntities;

    public List<GroupEntity> getGroupEntities() {
        return groupEntities;
    }

    public List<MessageEntity> getMessageEntities() {
        return messageEntities;
    }

    public void setGroupEntities(List<GroupEntity> groupEntities) {
        this.groupEntities = groupEntities;
    }

    public void setMessageEntities(List<MessageEntity> messageEntities) {
        this.messageEntities = messageEntities;
    }
}
