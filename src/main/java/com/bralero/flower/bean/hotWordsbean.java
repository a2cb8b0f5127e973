/*
 * Pairs the txt string with the jso JSONObject. The constructor sets both, and the getters and
 * setters read or replace the stored references directly.
 */
package com.bralero.flower.bean;

import org.json.JSONObject;

public class hotWordsbean {
    String txt;
    JSONObject jso;

    public hotWordsbean(String txt, JSONObject jso) {
        this.txt = txt;
        this.jso = jso;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public JSONObject getJso() {
        return jso;
    }

    public void setJso(JSONObject jso) {
        this.jso = jso;
    }
}
