/*
 * Pairs the img string with the jso JSONObject for one item. The constructor sets both, and the
 * getters and setters read or replace the stored references with no checks.
 */
package com.bralero.flower.bean;

import org.json.JSONObject;

public class classtwobean {
    String img;
    JSONObject jso;

    public classtwobean(String img, JSONObject jso) {
        this.img = img;
        this.jso = jso;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public JSONObject getJso() {
        return jso;
    }

    public void setJso(JSONObject jso) {
        this.jso = jso;
    }
}
