/*
 * Holds three string values, rname, txpic and uid, behind plain getters and setters; each one
 * stays null until its setter is called.
 */
package com.smart.school.api.entity;

public class BlogHostEntity {

    private String rname;
    private String txpic;
    private String uid;

    public String getRname() {
        return rname;
    }

    public String getTxpic() {
        return txpic;
    }

    public String getUid() {
        return uid;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setTxpic(String txpic) {
        this.txpic = txpic;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
