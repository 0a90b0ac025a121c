/*
 * Adds an id, null until setId is called, to a base request constructed with the string "vwork".
 */
package com.smart.school.api.entity;

public class WorkDetailReqEntity extends BaseReqEntity {

    private String id;

    public String getId() {
        return id;
    }

    public WorkDetailReqEntity() {
        super("vwork");
    }

    public void setId(String id) {
        this.id = id;
    }

}
