/*
 * Immutable holder for one cart line, identified by cartid, with goodsid pointing at the goods
 * itself; price and num stay strings, so any line total or cart total is computed by the caller.
 */
package com.bralero.flower.bean;

//购物车商品
public class goodscartbean {
    String goodsid, img, name, guege, other, price, num, cartid;

    public goodscartbean(String goodsid, String img, String name, String guege, String other, String price, String num, String cartid) {
        this.goodsid = goodsid;
        this.img = img;
        this.name = name;
        this.guege = guege;
        this.other = other;
        this.price = price;
        this.num = num;
        this.cartid = cartid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getGuege() {
        return guege;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getCartid() {
        return cartid;
    }
}
