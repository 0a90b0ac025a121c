/*
 * Models one class album entry as Gson maps it from JSON. Each field is bound to the key with its
 * own name, except id, which is bound to "ID". Every value, including classorder and addtime, is
 * kept as a String, so callers that sort or compare them must parse them first; the class does no
 * parsing or validation.
 */
package com.smart.school.api.entity;

import com.google.gson.annotations.SerializedName;

public class ClassAlbumEntity {

    private String addtime;
    private String classcontent;
    private String classid;
    /**
     * Held as text, so sorting on this field as a String puts "10" before "9".
     */
    private String classorder;
    private String classpic;
    private String classtitle;
    /**
     * Bound to the JSON key "ID" rather than the field name.
     */
    @SerializedName("ID")
    private String id;
    private String schoolcode;

    public String getAddtime() {
        return addtime;
    }

    public String getClasscontent() {
        return classcontent;
    }

    public String getClassid() {
        return classid;
    }

    public String getClassorder() {
        return classorder;
    }

    public String getClasspic() {
        return classpic;
    }

    public String getClasstitle() {
        return classtitle;
    }

    public String getId() {
        return id;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setClasscontent(String classcontent) {
        this.classcontent = classcontent;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setClassorder(String classorder) {
        this.classorder = classorder;
    }

    public void setClasspic(String classpic) {
        this.classpic = classpic;
    }

    public void setClasstitle(String classtitle) {
        this.classtitle = classtitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }
}
