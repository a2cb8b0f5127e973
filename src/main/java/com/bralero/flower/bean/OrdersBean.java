/*
 * Immutable order record whose list is stored and returned as the same reference, so changes made
 * through getList are seen by every holder; note that the constructor takes order_id last, after
 * the list.
 */
package com.bralero.flower.bean;

import java.util.List;

//订单（status 订单状态 "0"/"1"/"2"，list 为订单里的商品）
public class OrdersBean {
    String ordernumber, status, price, order_id;
    List<OrderGoodsBean> list;

    public OrdersBean(String ordernumber, String status, String price, List<OrderGoodsBean> list, String order_id) {
        this.ordernumber = ordernumber;
        this.status = status;
        this.price = price;
        this.list = list;
        this.order_id = order_id;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public List<OrderGoodsBean> getList() {
        return list;
    }

    public String getOrder_id() {
        return order_id;
    }
}
