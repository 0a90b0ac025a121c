/*
 * Holds one entry of a chat list (friend or group ids, name, content type, last content, time,
 * state and picture), filled by Gson or the setters. The raw last content, lastnr, is never
 * returned as stored: getLastnr runs it through MessageTextDecoder and caches the decoded text in
 * lastMsg. Gson maps the key "ID" onto id.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;
import com.smart.school.chat.message.MessageTextDecoder;

import java.io.Serializable;

/**
 * @description consultation entity of chat with friends of contacts subitem
 * @class MessageEntity
 */
public class MessageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("ID")
    private String id;
    private String uid;
    private String myfid;
    private String myfname;
    private String mygroupid;
    private String sfty;
    private String ctype;// 内容类型
    private String lastnr;// 发送来的内容
    private String lytime;// 发送的时刻
    private String state;
    private String pic; // 个人或者群组的头像图片
    /**
     * Being transient, the cache is skipped by Java serialization and by Gson's default exclusion,
     * so every copy rebuilt from data starts with null here and decodes again on its first
     * getLastnr call.
     */
    private transient String lastMsg;

    public String getCtype() {
        return ctype;
    }

    public String getId() {
        return id;
    }

    /**
     * Decodes lastnr on first call and caches the result.
     */
    public String getLastnr() {
        // A null cache means "not decoded yet"; if decode itself returns null, the check fails
        // again and each later call decodes anew.
        if (lastMsg != null) {
            return lastMsg;
        }
        // A new decoder is built only on a cache miss, so repeated reads of one entry cost a
        // single decode.
        MessageTextDecoder main = new MessageTextDecoder();
        lastMsg = main.decode(lastnr);
        return lastMsg;
    }

    public String getLytime() {
        return lytime;
    }

    public String getMyfid() {
        return myfid;
    }

    public String getMyfname() {
        return myfname;
    }

    public String getMygroupid() {
        return mygroupid;
    }

    public String getPic() {
        return pic;
    }

    public String getSfty() {
        return sfty;
    }

    public String getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastnr(String lastnr) {
        this.lastnr = lastnr;
    }

    public void setLytime(String lytime) {
        this.lytime = lytime;
    }

    public void setMyfid(String myfid) {
        this.myfid = myfid;
    }

    public void setMyfname(String myfname) {
        this.myfname = myfname;
    }

    public void setMygroupid(String mygroupid) {
        this.mygroupid = mygroupid;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSfty(String sfty) {
        this.sfty = sfty;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
