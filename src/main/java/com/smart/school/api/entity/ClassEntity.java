/*
 * Groups one ClassBean with two lists, ggs of ClassGgBean and xws of ClassXwBean, so a single
 * object can carry all three together. The lists start null, and the getters return whatever list
 * reference was last set.
 */
package com.smart.school.api.entity;

import com.smart.school.api.bean.ClassBean;
import com.smart.school.api.bean.ClassGgBean;
import com.smart.school.api.bean.ClassXwBean;

import java.util.List;

public class ClassEntity {

    private ClassBean bean;
    private List<ClassGgBean> ggs;
    private List<ClassXwBean> xws;

    public ClassBean getBean() {
        return bean;
    }

    public List<ClassGgBean> getGgs() {
        return ggs;
    }

    public List<ClassXwBean> getXws() {
        return xws;
    }

    public void setBean(ClassBean bean) {
        this.bean = bean;
    }

    public void setGgs(List<ClassGgBean> ggs) {
        this.ggs = ggs;
    }

    public void setXws(List<ClassXwBean> xws) {
        this.xws = xws;
    }
}
