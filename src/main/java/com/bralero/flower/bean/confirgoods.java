/*
 * Immutable holder for one goods line on the order confirmation screen; every value, including num
 * and price, stays a string exactly as passed, so callers parse any numbers themselves.
 */
package com.bralero.flower.bean;

//确认订单里的商品
public class confirgoods {
    String goodsid, name, price, guige, num, imgurl;

    public confirgoods(String goodsid, String name, String price, String guige, String num, String imgurl) {
        this.goodsid = goodsid;
        this.name = name;
        this.price = price;
        this.guige = guige;
        this.num = num;
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getGuige() {
        return guige;
    }

    public String getNum() {
        return num;
    }

    public String getImgurl() {
        return imgurl;
    }
}
