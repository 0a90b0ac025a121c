/*
 * Request body for a curriculum query, carrying classcode, date and an int identity alongside
 * whatever BaseReqEntity holds.
 */
package com.smart.school.api.entity;

public class CurriculumReqEntity extends BaseReqEntity {

    private String classcode;
    private String date;
    private int identity;

    /**
     * Every construction passes the fixed string "curriculum" to the BaseReqEntity constructor;
     * identity stays 0 until it is set.
     */
    public CurriculumReqEntity() {
        super("curriculum");
    }

    public String getClasscode() {
        return classcode;
    }

    public String getDate() {
        return date;
    }

    public int getIdentity() {
        return identity;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
