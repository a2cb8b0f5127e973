/*
 * Immutable holder for one vertical recommendation entry that keeps two text values, an image
 * address and a goods id as strings, in constructor order.
 */
package com.bralero.flower.bean;

//首页竖排推荐（新品推荐/设计师款）
public class adaptervertivalbean {
    String txt, txt1, img, goodsid;

    public adaptervertivalbean(String txt, String txt1, String img, String goodsid) {
        this.txt = txt;
        this.txt1 = txt1;
        this.img = img;
        this.goodsid = goodsid;
    }

    public String getTxt() {
        return txt;
    }

    public String getTxt1() {
        return txt1;
    }

    public String getImg() {
        return img;
    }

    public String getGoodsid() {
        return goodsid;
    }
}
