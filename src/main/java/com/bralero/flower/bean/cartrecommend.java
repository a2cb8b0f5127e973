/*
 * Immutable holder for a recommended item shown with the cart: picture address, name, price and
 * goods id, all strings stored as passed.
 */
package com.bralero.flower.bean;

//购物车推荐商品
public class cartrecommend {
    String picUrl, name, price, goodsid;

    public cartrecommend(String picUrl, String name, String price, String goodsid) {
        this.picUrl = picUrl;
        this.name = name;
        this.price = price;
        this.goodsid = goodsid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getGoodsid() {
        return goodsid;
    }
}
