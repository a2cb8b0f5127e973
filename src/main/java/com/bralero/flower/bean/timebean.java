/*
 * Holds three strings for one entry: keystr, timestr and isselect, all set by the constructor.
 * isselect is kept as text rather than a boolean, so callers decide which values mark it.
 */
package com.bralero.flower.bean;

public class timebean {

    /**
     * The fields are package-private, so classes in this package can reach them without the
     * accessors.
     */
    String keystr, timestr,isselect;

    public timebean(String keystr, String timestr, String isselect) {
        this.keystr = keystr;
        this.timestr = timestr;
        this.isselect = isselect;
    }

    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }

    public String getKeystr() {
        return keystr;
    }

    public void setKeystr(String keystr) {
        this.keystr = keystr;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }
}
