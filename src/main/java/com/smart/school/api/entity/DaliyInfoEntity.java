/*
 * Pairs one DaliyInfoBean with an ArrayList of DaliyCommentBean in a single object. Both start
 * null until set, and the getter returns the stored list itself rather than a copy.
 */
package com.smart.school.api.entity;

import com.smart.school.api.bean.DaliyCommentBean;
import com.smart.school.api.bean.DaliyInfoBean;

import java.util.ArrayList;

public class DaliyInfoEntity {

    private DaliyInfoBean bean;
    private ArrayList<DaliyCommentBean> beans;

    public DaliyInfoBean getBean() {
        return bean;
    }

    public ArrayList<DaliyCommentBean> getBeans() {
        return beans;
    }

    public void setBean(DaliyInfoBean bean) {
        this.bean = bean;
    }

    public void setBeans(ArrayList<DaliyCommentBean> beans) {
        this.beans = beans;
    }
}
