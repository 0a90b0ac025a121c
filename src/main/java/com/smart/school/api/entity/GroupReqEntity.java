/*
 * Carries the parameters of one "sgroup" request: the constructor hands that name to
 * BaseReqEntity, and callers then fill cid, km and tp through the setters. All three fields stay
 * null until a setter runs.
 */
package com.smart.school.api.entity;

/**
 * @description request entity of the "sgroup" request
 * @class GroupReqEntity
 */
public class GroupReqEntity extends BaseReqEntity {

    private String cid;

    private String km;

    private String tp;

    public GroupReqEntity() {
        super("sgroup");
    }

    public String getCid() {
        return this.cid;
    }

    public String getKm() {
        return km;
    }

    public String getTp() {
        return tp;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }
}
