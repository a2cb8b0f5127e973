/*
 * Immutable holder for a collected goods entry, where collection_id and goodsid are separate
 * values that identify the collection record and the goods independently; getNmae returns the
 * second constructor argument.
 */
package com.bralero.flower.bean;

//收藏的商品
public class collectGoodsBean {
    String pic, nmae, price, size, collection_id, goodsid;

    public collectGoodsBean(String pic, String nmae, String price, String size, String collection_id, String goodsid) {
        this.pic = pic;
        this.nmae = nmae;
        this.price = price;
        this.size = size;
        this.collection_id = collection_id;
        this.goodsid = goodsid;
    }

    public String getPic() {
        return pic;
    }

    public String getNmae() {
        return nmae;
    }

    public String getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public String getGoodsid() {
        return goodsid;
    }
}
