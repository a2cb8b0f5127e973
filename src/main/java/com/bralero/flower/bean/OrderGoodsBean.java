/*
 * Immutable holder for one goods line of an order, keeping all six values as strings exactly as
 * passed, with no parsing or validation; OrdersBean holds a list of these.
 */
package com.bralero.flower.bean;

//订单里的一件商品
public class OrderGoodsBean {
    String pic, name, price, guige, goodsid, goodsNumber;

    public OrderGoodsBean(String pic, String name, String price, String guige, String goodsid, String goodsNumber) {
        this.pic = pic;
        this.name = name;
        this.price = price;
        this.guige = guige;
        this.goodsid = goodsid;
        this.goodsNumber = goodsNumber;
    }

    public String getPic() {
        return pic;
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

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }
}
