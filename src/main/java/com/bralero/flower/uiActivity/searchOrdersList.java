/*
 * Shows the results of an order lookup. It reads the phone and order number that
 * searchOrdersActivity put in the intent and posts them to the order search endpoint. The response
 * becomes OrdersBean rows, each with its goods, listed in a RecyclerView. The adapter is built
 * over the list field itself, so getOrders only appends to list and calls notifyDataSetChanged.
 * Each order row builds its own nested goods list, and its details button opens the order page in
 * OtherWeb; an empty result shows the noorder layout.
 */
package com.bralero.flower.uiActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bralero.flower.App.App_;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.OrderGoodsBean;
import com.bralero.flower.bean.OrdersBean;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.parmsA;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class searchOrdersList extends BaseActivity_ {
    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.recyc_)
    RecyclerView recyc;
    @BindView(R.id.noorder)
    LinearLayout linNoOrder;

    /**
     * Created in AddView before the request starts, so the callback can always notify it.
     */
    CommonAdapter adapter;
    List<OrdersBean> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_search_orders_list;
    }

    @Override
    protected void AddView() {
        dh.settext_("订单查询结果");

        // onBindViewHolder is overridden in full and never calls convert, which is why both
        // convert overrides are empty.
        adapter = new CommonAdapter(this, R.layout.adaptersearchorder, list) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView tev_bianhao = holder.itemView.findViewById(R.id.tev_bianhao);
                TextView tev_orderstatus = holder.itemView.findViewById(R.id.tev_orderstatus);
                TextView tev_price = holder.itemView.findViewById(R.id.tev_price);
                TextView tev_orderdetials = holder.itemView.findViewById(R.id.tev_orderdetials);
                RecyclerView recyc_ = holder.itemView.findViewById(R.id.recyc_);
                // position indexes list directly, because the adapter was built on this same list
                // object.
                OrdersBean data = list.get(position);
                // 0、1、2 以外的状态和订单详情一样：3 是已评价，其余是已完成
                if (data.getStatus().equals("0")) {
                    tev_orderstatus.setText("待付款");
                } else if (data.getStatus().equals("1")) {
                    tev_orderstatus.setText("待收货");
                } else if (data.getStatus().equals("2")) {
                    tev_orderstatus.setText("待评价");
                } else {
                    tev_orderstatus.setText(data.getStatus().equals("3") ? "已评价" : "已完成");
                }

                tev_bianhao.setText(data.getOrdernumber());
                tev_price.setText(data.getPrice());

                tev_orderdetials.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The details page URL is App_.server plus the order id and is_app=1. For
                        // example, order id 42 gives ordersearch.php?order_sn=42&is_app=1 after
                        // the server prefix.
                        bundle.putString("url", App_.server + "ordersearch.php?order_sn=" + data.getOrder_id() + "&is_app=1");
                        bundle.putString("name", "订单详情");
                        startActivityByIntent(searchOrdersList.this, OtherWeb.class, bundle);
                    }
                });

                // A new goods adapter is set on every bind, so a recycled row never keeps the
                // goods of the order it showed before.
                CommonAdapter goodsAdapter = new CommonAdapter(searchOrdersList.this, R.layout.confirmgoods1, data.getList()) {
                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        ImageView img_picture = holder.itemView.findViewById(R.id.img_picture);
                        TextView tev_name = holder.itemView.findViewById(R.id.tev_name);
                        TextView tev_price = holder.itemView.findViewById(R.id.tev_price);
                        TextView tev_guige = holder.itemView.findViewById(R.id.tev_guige);
                        TextView tev_num = holder.itemView.findViewById(R.id.tev_num);
                        // Reads from data, the order captured for this row, so the inner position
                        // indexes only that order's goods.
                        OrderGoodsBean bean = data.getList().get(position);
                        Glide.with(searchOrdersList.this).load(bean.getPic()).into(img_picture);
                        tev_name.setText(bean.getName());
                        tev_price.setText(bean.getPrice());
                        tev_num.setText(bean.getGoodsNumber());
                        // Strips the "选择尺寸:" label when present, leaving just the value; text
                        // without it is shown unchanged.
                        if (!bean.getGuige().contains("选择尺寸:")) {
                            tev_guige.setText(bean.getGuige());
                        } else {
                            tev_guige.setText(bean.getGuige().replace("选择尺寸:", ""));
                        }
                    }

                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {

                    }
                };
                // A vertical layout stacks the goods under the order header.
                LinearLayoutManager goodsManager = new LinearLayoutManager(searchOrdersList.this);
                goodsManager.setOrientation(OrientationHelper.VERTICAL);
                recyc_.setAdapter(goodsAdapter);
                recyc_.setLayoutManager(goodsManager);

            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyc.setLayoutManager(manager);
        recyc.setAdapter(adapter);
        // "dh" is the buyer phone and "ddh" the order number, matching searchOrdersActivity;
        // either may be "".
        getOrders(getIntent().getStringExtra("dh"), getIntent().getStringExtra("ddh"));
    }


    private void getOrders(String buyerTel, String orderSn) {
        // showjdt is matched by dissjdt in both callbacks, so each outcome undoes it.
        showjdt();
        EasyHttp.post("/index.html?act=order_search")
                .params(parmsA.getParms())
                .params("buyer_tel", buyerTel)
                .params("order_sn", orderSn)
                .connectTimeout(10 * 1000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                        // On a network failure the list stays empty and the noorder view is left
                        // as it was.
                        toaste_ut("网络连接错误");
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        try {
                            JSONObject object = new JSONObject(s);
                            // Any status other than "1" shows the server's msg and leaves the list
                            // unchanged.
                            if (!object.getString("status").equals("1")) {
                                toaste_ut(object.getString("msg"));
                                return;
                            }
                            if (object.getString("status").equals("1")) {
                                JSONArray orders = object.getJSONObject("data").getJSONArray("order_list");
                                // Each order gets its own goods list. Any missing key throws
                                // JSONException, which stops parsing at that order and skips the
                                // notify.
                                for (int j = 0; j < orders.length(); j++) {
                                    List<OrderGoodsBean> goodsList = new ArrayList<>();
                                    JSONObject order = orders.getJSONObject(j);
                                    JSONArray array = order.getJSONArray("goods_list");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject goods = array.getJSONObject(i);
                                        OrderGoodsBean bean = new OrderGoodsBean(goods.getString("goods_thumb"), goods.getString("goods_name"), " ", " ", goods.getString("goods_id"), goods.getString("goods_number"));
                                        goodsList.add(bean);
                                    }
                                    OrdersBean bean = new OrdersBean(order.getString("order_sn"), order.getString("order_status"), order.getString("order_amount"), goodsList, order.getString("order_id"));
                                    list.add(bean);
                                }
                                adapter.notifyDataSetChanged();
                                // Checked after the notify: no orders shows noorder, otherwise it
                                // is hidden.
                                if (list.size() <= 0) {
                                    linNoOrder.setVisibility(View.VISIBLE);
                                } else {
                                    linNoOrder.setVisibility(View.GONE);
                                }
                            } else {
                                toaste_ut(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Nothing is wired here; the details button is wired per row in the adapter instead.
     */
    @Override
    protected void SetViewListen() {

    }


}
