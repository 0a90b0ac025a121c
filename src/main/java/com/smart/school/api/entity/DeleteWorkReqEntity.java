/*
 * A request carrying one id, built by passing the fixed string "dwork" to the BaseReqEntity
 * constructor.
 */
package com.smart.school.api.entity;

public class DeleteWorkReqEntity extends BaseReqEntity {

    private String id;

    public DeleteWorkReqEntity() {
        super("dwork");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
