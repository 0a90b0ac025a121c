/*
 * Carries the parameters of one "ssubjects" request: the constructor hands that name to
 * BaseReqEntity, and classcode stays null until setClasscode is called.
 */
package com.smart.school.api.entity;

/**
 * @description request entity of courseList
 * @class KmReqEntity
 */
public class KmReqEntity extends BaseReqEntity {

    private String classcode;

    public KmReqEntity() {
        super("ssubjects");
    }

    public String getClasscode() {
        return classcode;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }
}
