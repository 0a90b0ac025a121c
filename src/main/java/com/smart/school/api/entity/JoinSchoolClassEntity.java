/*
 * Holds one school and class record (location, school name and code, stage, logo and further text
 * fields), filled by Gson or by the setters. Unlike the sibling entities it has no SerializedName
 * annotation: the field itself is named ID, so under default naming the key "ID" fills it
 * directly. Every field is a String with no default, and the class is Serializable so a record can
 * be passed on whole.
 */
package com.smart.school.api.entity;

import java.io.Serializable;

/**
 * @description entity of schoolName
 * @class JoinSchoolClassEntity
 */
public class JoinSchoolClassEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Renaming this field to lower case would stop the key "ID" from filling it unless an
     * annotation is added.
     */
    private String ID;
    private String province;
    private String city;
    private String area;
    private String schoolname;
    private String schoolcode;
    private String bzr;
    /**
     * Its accessors keep the lower-case c, getcName and setcName, so code that calls them must use
     * exactly those names.
     */
    private String cName;
    private String stage;
    private String schoollogo;

    public String getArea() {
        return area;
    }

    public String getBzr() {
        return bzr;
    }

    public String getCity() {
        return city;
    }

    public String getID() {
        return ID;
    }

    public String getProvince() {
        return province;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public String getSchoollogo() {
        return schoollogo;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public String getStage() {
        return stage;
    }

    public String getcName() {
        return cName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBzr(String bzr) {
        this.bzr = bzr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The parameter iD differs in case from the field, so the assignment reaches ID without
     * needing this.
     */
    public void setID(String iD) {
        ID = iD;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public void setSchoollogo(String schoollogo) {
        this.schoollogo = schoollogo;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }


}
