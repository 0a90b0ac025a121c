/*
 * Holds one subject entry from a response, with identity, name, group and class fields, plus a
 * local isSelected flag that callers toggle for selection. Gson maps the key "ID" onto id and
 * fills the other strings from keys matching their names. The class is Serializable, so an entry
 * and its selection state can be passed on as one object.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description entity of subject of classItems
 * @class ItemsRspEntity
 */
public class ItemsRspEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("ID")
    private String id;
    private String uid;
    private String rname;
    private String gid;
    /**
     * One String; if it holds several subjects, nothing here splits them.
     */
    private String subjects;
    private String classcode;

    /**
     * Starts false, so a freshly built or deserialized entry counts as unselected unless the data
     * or a caller sets it.
     */
    private boolean isSelected = false;

    public String getClasscode() {
        return classcode;
    }

    public String getGid() {
        return gid;
    }

    public String getId() {
        return id;
    }

    public String getRname() {
        return rname;
    }

    public String getSubjects() {
        return subjects;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The accessors are isSelected and setSelected, so bean-style tools see the property as
     * "selected", not "isSelected".
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
