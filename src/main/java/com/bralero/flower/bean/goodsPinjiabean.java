/*
 * Immutable review record that keeps imgs as one raw string, so callers split it into separate
 * image addresses themselves.
 */
package com.bralero.flower.bean;

//商品评价（imgs 为逗号分隔的图片地址）
public class goodsPinjiabean {
    String name, num, txt, imgs;

    public goodsPinjiabean(String name, String num, String txt, String imgs) {
        this.name = name;
        this.num = num;
        this.txt = txt;
        this.imgs = imgs;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getTxt() {
        return txt;
    }

    public String getImgs() {
        return imgs;
    }
}
