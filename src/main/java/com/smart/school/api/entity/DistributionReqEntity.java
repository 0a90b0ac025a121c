/*
 * A request for a distribution action, holding classcode, gid, rname, suid and workid as Strings
 * that stay null until their setters run.
 */
package com.smart.school.api.entity;

public class DistributionReqEntity extends BaseReqEntity {

    private String classcode;
    private String gid;
    private String rname;
    private String suid;
    private String workid;

    /**
     * Passes the fixed string "distribution" to the BaseReqEntity constructor, so every instance
     * is built with that value no matter which fields are set afterwards.
     */
    public DistributionReqEntity() {
        super("distribution");
    }

    public String getClasscode() {
        return classcode;
    }

    public String getGid() {
        return gid;
    }

    public String getRname() {
        return rname;
    }

    public String getSuid() {
        return suid;
    }

    public String getWorkid() {
        return workid;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }
}
