/*
 * Immutable goods list entry that keeps its goods id, image address, title text and price as
 * strings, in constructor order.
 */
package com.bralero.flower.bean;

//商品列表项
public class goodsbeanH {
    String goodsid, img, txt, price;

    public goodsbeanH(String goodsid, String img, String txt, String price) {
        this.goodsid = goodsid;
        this.img = img;
        this.txt = txt;
        this.price = price;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getImg() {
        return img;
    }

    public String getTxt() {
        return txt;
    }

    public String getPrice() {
        return price;
    }
}
