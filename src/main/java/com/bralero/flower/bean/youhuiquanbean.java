/*
 * Coupon record of six strings stored as passed; only status has a setter, so selection changes
 * happen on the same instances a list shows, while price, man, type, type1 and time stay fixed.
 */
package com.bralero.flower.bean;

//优惠券（type1 为券号，"-1" 表示不使用；status 选中/状态）
public class youhuiquanbean {
    String price, man, type, type1, time, status;

    public youhuiquanbean(String price, String man, String type, String type1, String time, String status) {
        this.price = price;
        this.man = man;
        this.type = type;
        this.type1 = type1;
        this.time = time;
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public String getMan() {
        return man;
    }

    public String getType() {
        return type;
    }

    public String getType1() {
        return type1;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
