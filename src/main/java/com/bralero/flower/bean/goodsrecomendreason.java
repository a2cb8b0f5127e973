/*
 * Holds three strings for one record: status, tit and txt. The three-argument constructor sets all
 * of them, and each field has its own getter and setter.
 */
package com.bralero.flower.bean;

public class goodsrecomendreason {
    String status;
    String tit;
    String txt;

    public goodsrecomendreason(String status, String tit, String txt) {
        this.status = status;
        this.tit = tit;
        this.txt = txt;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * Sets only status, so getTit and getTxt return null until their setters are called.
     */
    public goodsrecomendreason(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
