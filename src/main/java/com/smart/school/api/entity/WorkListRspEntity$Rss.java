/*
 * Holds one element of WorkListRspEntity's rss list: five strings, with id read from the JSON key
 * "ID", and a final owner reference.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Must stay Serializable because WorkListRspEntity is Serializable and holds these in its rss
 * list. A non-serializable element would make writing the owner fail with
 * NotSerializableException. Java serialization restores the owner back-reference as a link to the
 * same object.
 */
public class WorkListRspEntity$Rss implements Serializable {

    private String addtime;

    @SerializedName("ID")
    private String id;

    private String isup;

    private String listid;

    private String works;

    final WorkListRspEntity owner;

    public WorkListRspEntity$Rss(WorkListRspEntity owner) {
        this.owner = owner;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getId() {
        return id;
    }

    public String getIsup() {
        return isup;
    }

    public String getListid() {
        return listid;
    }

    public String getWorks() {
        return works;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsup(String isup) {
        this.isup = isup;
    }

    public void setListid(String listid) {
        this.listid = listid;
    }

    public void setWorks(String works) {
        this.works = works;
    }
}
