/*
 * Holder for one home menu icon that keeps its image address, its label and the whole JSON item as
 * given, with no parsing.
 */
package com.bralero.flower.bean;

import org.json.JSONObject;

//首页菜单图标（jso 为整个菜单项，点击时用）
public class adapterhorbean {
    String img, txt;
    JSONObject jso;

    public adapterhorbean(String img, String txt, JSONObject jso) {
        this.img = img;
        this.txt = txt;
        this.jso = jso;
    }

    public String getImg() {
        return img;
    }

    public String getTxt() {
        return txt;
    }

    public JSONObject getJso() {
        return jso;
    }
}
