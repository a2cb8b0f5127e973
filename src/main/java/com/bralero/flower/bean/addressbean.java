/*
 * Immutable pair of an id and its display text, both kept as given.
 */
package com.bralero.flower.bean;

//省市区地址项
public class addressbean {
    String id, txt;

    public addressbean(String id, String txt) {
        this.id = id;
        this.txt = txt;
    }

    public String getId() {
        return id;
    }

    public String getTxt() {
        return txt;
    }
}
