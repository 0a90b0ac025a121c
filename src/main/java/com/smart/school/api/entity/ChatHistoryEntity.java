/*
 * Carries one chat-history record as parsed by Gson. Each field is filled from the JSON key with
 * the same name, except id, which is read from "ID". The getters and setters only read and write
 * the fields, with no checks or conversions.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class ChatHistoryEntity {

    private String content;
    private String ctype;
    private String fromuid;
    /**
     * Gson reads and writes this field under the upper-case key "ID", so a lower-case "id" key in
     * the JSON is skipped.
     */
    @SerializedName("ID")
    private String id;
    private String isdel;
    private String start;
    /**
     * This is the only numeric field, so a missing key leaves it at 0 rather than null.
     */
    private long stime;
    private String touid;

    public String getContent() {
        return content;
    }

    public String getCtype() {
        return ctype;
    }

    public String getFromuid() {
        return fromuid;
    }

    public String getId() {
        return id;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getStart() {
        return start;
    }

    public long getStime() {
        return stime;
    }

    public String getTouid() {
        return touid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setFromuid(String fromuid) {
        this.fromuid = fromuid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

}
