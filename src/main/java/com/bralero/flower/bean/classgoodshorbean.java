/*
 * Sort option for a goods list: txt is fixed, while ischoose and status have setters, so an
 * adapter can change the selection and sort direction in place on the same object.
 */
package com.bralero.flower.bean;

//商品列表排序项（ischoose 选中 "1"，status 升降序）
public class classgoodshorbean {
    String txt, ischoose, status;

    public classgoodshorbean(String txt, String ischoose, String status) {
        this.txt = txt;
        this.ischoose = ischoose;
        this.status = status;
    }

    public String getTxt() {
        return txt;
    }

    public String getIschoose() {
        return ischoose;
    }

    public void setIschoose(String ischoose) {
        this.ischoose = ischoose;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
