/*
 * Holds nr and tit text plus two string lists, img and aac, which start empty and are recreated on
 * read if they have been set to null.
 */
package com.smart.school.api.entity;

import java.util.ArrayList;

public class Fujian {

    private String nr;
    private String tit;
    private ArrayList<String> img = new ArrayList<String>();
    private ArrayList<String> aac = new ArrayList<String>();
    private int type = 2;


    /**
     * Covers setAac(null): the getter stores a fresh empty list in the field and returns it, so
     * callers can add to the result without a null check and the additions are kept; getImg works
     * the same way.
     */
    public ArrayList<String> getAac() {
        if (aac == null) {
            aac = new ArrayList<String>();
        }
        return aac;
    }

    public ArrayList<String> getImg() {
        if (img == null) {
            img = new ArrayList<String>();
        }
        return img;
    }

    public String getNr() {
        return nr;
    }

    public String getTit() {
        return tit;
    }

    public void setAac(ArrayList<String> aac) {
        this.aac = aac;
    }

    public void setImg(ArrayList<String> img) {
        this.img = img;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

}
