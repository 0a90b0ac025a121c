/*
 * Builds a request object from a base constructed with "zf". It carries string fields the caller
 * fills through setters and a class code taken from the current user.
 */
package com.smart.school.api.entity;

import com.smart.school.application.SmartApplication;

public class WorkReqEntity extends BaseReqEntity {

    private String at;

    private String ccode;

    private String content;

    private String et;

    private String km;

    private String title;

    public WorkReqEntity() {
        super("zf");
        // Copies the class code once, at construction, from the static SmartApplication.userInfo,
        // which must already be non-null or this throws NullPointerException. Later changes to
        // userInfo are not reflected, though setCcode can override the value.
        ccode = SmartApplication.userInfo.getClasscode();
    }

    public String getAt() {
        return at;
    }

    public String getCcode() {
        return ccode;
    }

    public String getContent() {
        return content;
    }

    public String getEt() {
        return et;
    }

    public String getKm() {
        return km;
    }

    public String getTitle() {
        return title;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
