/*
 * Shows one order's details: AddView reads the order id from the intent, sets up a vertical list
 * of the order's goods and starts getOrderDetials, which onResume repeats whenever an id is set. A
 * successful response refills the shared goods list, fills the header, address and price views,
 * and reduces the server's payment and shipping text to a status code from "0" to "3" held in the
 * status field. That code decides which bottom buttons show and what setBotten1OrderTo and
 * setBotten2OrderTo do when tapped. The actions are cancelling through a dialog and getDetelOrder,
 * paying, confirming receipt through a dialog and getConfiomOrder, reviewing, or opening this
 * screen again.
 */
package com.bralero.flower.uiActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.confirgoods;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uifragment.uidialog.CancelOrder;
import com.bralero.flower.uifragment.uidialog.ConfirmOrder;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class orderdetailsActivity extends BaseActivity_ {
    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.tev_number)
    TextView tevNumber;
    @BindView(R.id.tev_time)
    TextView tevTime;
    @BindView(R.id.tev_orderstatus)
    TextView tevOrderstatus;
    @BindView(R.id.recyc_ordergoods)
    RecyclerView recycOrdergoods;
    @BindView(R.id.tev_nameshou)
    TextView tevNameshou;
    @BindView(R.id.tev_phoneshou)
    TextView tevPhoneshou;
    @BindView(R.id.tev_address)
    TextView tevAddress;
    @BindView(R.id.tev_nameding)
    TextView tevNameding;
    @BindView(R.id.tev_phoneding)
    TextView tevPhoneding;
    @BindView(R.id.tev_heka)
    TextView tevHeka;
    @BindView(R.id.tev_beizu)
    TextView tevBeizu;
    @BindView(R.id.tev_pricegoods)
    TextView tevPricegoods;
    @BindView(R.id.tev_dingshifei)
    TextView tevDingshifei;
    @BindView(R.id.tev_peisongfei)
    TextView tevPeisongfei;
    @BindView(R.id.tev_youhuiquan)
    TextView tevYouhuiquan;
    @BindView(R.id.tev_allprice)
    TextView tevAllprice;
    @BindView(R.id.tev_bot1)
    TextView tevBot1;
    @BindView(R.id.tev_bot2)
    TextView tevBot2;
    @BindView(R.id.lin_bot)
    LinearLayout linBot;
    @BindView(R.id.tev_timeshouhuo)
    TextView tevTimeShou;

    /**
     * Backing list handed to the adapter; getOrderDetials clears and refills it, then calls
     * notifyDataSetChanged so the rows redraw.
     */
    List<confirgoods> list = new ArrayList<>();
    CommonAdapter adapter;
    String orderid = "";
    /**
     * Starts as the intent extra, but each loaded response overwrites it with "0" to "3" or with
     * the raw pay_status text; the button listeners read it when tapped, not when they were
     * attached.
     */
    String status = "";
    /**
     * Initial instances only; the click handlers build a fresh dialog each time before showing it.
     */
    CancelOrder cancelOrder=new CancelOrder();
    ConfirmOrder confirmlOrder=new ConfirmOrder();

    @Override
    protected void AddView() {
        dh.settext_("订单详情");
        // getStringExtra gives null when the extra is absent; onResume guards with
        // TextUtils.isEmpty, which treats null as empty.
        orderid = getIntent().getStringExtra("orderid");
        status = getIntent().getStringExtra("status");
        // Rows are bound in the overridden onBindViewHolder by looking views up on itemView, so
        // the convert hook is left empty.
        adapter = new CommonAdapter(this, R.layout.confirmgoods1, list) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView img_picture = holder.itemView.findViewById(R.id.img_picture);
                TextView tev_name = holder.itemView.findViewById(R.id.tev_name);
                TextView tev_price = holder.itemView.findViewById(R.id.tev_price);
                TextView tev_guige = holder.itemView.findViewById(R.id.tev_guige);
                TextView tev_num = holder.itemView.findViewById(R.id.tev_num);
                confirgoods confirgoods = list.get(position);
                Glide.with(orderdetailsActivity.this).load(confirgoods.getImgurl()).into(img_picture);
                tev_name.setText(confirgoods.getName());
                tev_price.setText(confirgoods.getPrice());
                tev_num.setText("X" + confirgoods.getNum());
                // Strips the size label prefix from the spec text, e.g. "选择尺寸:大" shows as "大";
                // spec text without the label is shown unchanged.
                if (!confirgoods.getGuige().contains("选择尺寸:")) {
                    tev_guige.setText(confirgoods.getGuige());
                } else {
                    tev_guige.setText(confirgoods.getGuige().replace("选择尺寸:", ""));
                }
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycOrdergoods.setAdapter(adapter);
        recycOrdergoods.setLayoutManager(manager);
        // First load; onResume runs the same request again whenever orderid is non-empty.
        getOrderDetials(orderid);
    }

    @Override
    protected void SetViewListen() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_orderdetails;
    }

    /**
     * Posts order_detail with the common params from parmsA plus order_id; showjdt's progress
     * indicator is dismissed by dissjdt in both callbacks. Results go straight into views and
     * fields, so repeated calls simply refresh the screen, as getConfiomOrder and onResume rely
     * on.
     */
    public void getOrderDetials(String orderid) {
        showjdt();
        EasyHttp.post("my.html?act=order_detail")
                .params(parmsA.getParms())
                .params("order_id", orderid)
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Errors are only printed; the list and views keep their earlier contents.
                        System.out.println("eee");
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            // Any status other than "1" is a failure: the server message is
                            // toasted and the list and views from the last load stay as they were.
                            if (!object.getString("status").equals("1")) {
                                toaste_ut(object.getString("msg"));
                                return;
                            }
                            list.clear();
                            JSONArray jsonArray = object.getJSONObject("data").getJSONArray("goods_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each goods_list entry becomes one row; the "" + turns the id
                                // into a String.
                                list.add(new confirgoods("" + jsonArray.getJSONObject(i).getString("goods_id"),
                                        jsonArray.getJSONObject(i).getString("goods_name"),
                                        jsonArray.getJSONObject(i).getString("goods_price"),
                                        jsonArray.getJSONObject(i).getString("goods_attr"),
                                        jsonArray.getJSONObject(i).getString("goods_number"),
                                        jsonArray.getJSONObject(i).getString("goods_thumb")));
                            }
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // If parsing succeeded but a goods key was missing, object is still
                            // set, so the order views below are filled anyway.
                            e.printStackTrace();
                        }
                        // 响应不是合法 JSON 时无法继续
                        if (object == null)
                            return;
                        //设置数据
                        try {
                            // Read before the view check so the pay button's listener can capture
                            // order_amount for payChoose.
                            String price = object.getJSONObject("data").getJSONObject("order").getString("order_amount");
                            // The binding's unbind sets the view fields to null, so a response
                            // that arrives after the views are released stops here.
                            if (tevNumber == null)
                                return;
                            JSONObject jsonObject = object.getJSONObject("data").getJSONObject("order");
                            tevNumber.setText(jsonObject.getString("order_sn"));
                            tevTime.setText(jsonObject.getString("formated_add_time"));
                            tevOrderstatus.setText(jsonObject.getString("order_status_text"));
                            tevNameshou.setText(jsonObject.getString("consignee"));
                            tevPhoneshou.setText(jsonObject.getString("mobile"));
                            tevAddress.setText(jsonObject.getString("address"));
                            tevNameding.setText(jsonObject.getString("order_username"));
                            tevPhoneding.setText(jsonObject.getString("order_mobile"));
                            tevBeizu.setText(jsonObject.getString("postscript"));
                            tevHeka.setText(jsonObject.getString("card_message"));
                            // Only the total and goods amount get a ¥ prefix here; the fee, bonus
                            // and time fields are shown as the server sends them.
                            tevAllprice.setText("¥" + jsonObject.getString("order_amount"));
                            tevPeisongfei.setText(jsonObject.getString("formated_shipping_fee"));
                            tevDingshifei.setText(jsonObject.getString("formated_distinct_time_service_fee_fee"));
                            tevYouhuiquan.setText(jsonObject.getString("bonus"));
                            tevTimeShou.setText(jsonObject.getString("best_time"));
                            // Maps pay_status and shipping_status text to a code: 未付款 gives "0";
                            // 已付款 with 未发货 gives "1"; 已付款 with 收货确认 gives "3" if order_status_text
                            // is 已评价, otherwise "2".
                            status = jsonObject.getString("pay_status");
                            String shippingStatus = jsonObject.getString("shipping_status");
                            String statusText = jsonObject.getString("order_status_text");
                            System.out.println(status + "  " + shippingStatus);
                            if (status.equals("未付款")) {
                                status = "0";
                            } else if (status.equals("已付款") && shippingStatus.equals("未发货")) {
                                status = "1";
                            } else if (status.equals("已付款") && shippingStatus.equals("收货确认")) {
                                if (status.equals("已付款") &&  statusText.equals("已评价")) {
                                    status = "3";
                                }else{
                                    status = "2";
                                }

                            }else{
                                // Any other combination keeps the raw pay_status text in status
                                // and labels the order 已完成. That text matches none of the branches
                                // below, so both buttons stay hidden.
                                tevOrderstatus.setText("已完成");
                            }

                            // Both buttons are hidden first, so a reload never leaves one visible
                            // from an earlier status; each branch then shows only what its code
                            // needs.
                            tevBot1.setVisibility(View.GONE);
                            tevBot2.setVisibility(View.GONE);
                            if (status.equals("0")) {
                                tevOrderstatus.setText("待付款");
                                tevBot1.setVisibility(View.VISIBLE);
                                tevBot2.setVisibility(View.VISIBLE);
                                tevBot1.setText("取消订单");
                                tevBot2.setText("立即付款");

                            } else if (status.equals("1")) {
                                // Code "1" shows only the confirm-receipt button; the first button
                                // gets a label but stays hidden.
                                tevOrderstatus.setText("待收货");
                                tevBot2.setVisibility(View.VISIBLE);
                                tevBot1.setText("查看订单");
                                tevBot2.setText("确认收货");
                            } else if (status.equals("2")) {
                                tevOrderstatus.setText("待评价");
                                tevBot2.setVisibility(View.VISIBLE);
                                tevBot1.setText("查看订单");
                                tevBot2.setText("立即评价");
                            } else if(status.equals("3")){
                                // Code "3" leaves both buttons hidden, so the texts set here are
                                // not seen.
                                tevOrderstatus.setText("已评价");
                                tevBot2.setVisibility(View.GONE);
                                tevBot1.setText("查看订单");
                                tevBot2.setText("立即评价");
                            }

                            tevPricegoods.setText("¥" + jsonObject.getString("goods_amount"));
                            // Listeners are reattached on every load; they pass the status field
                            // as it is at tap time and this request's order id.
                            tevBot1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    setBotten1OrderTo(status, orderid);
                                }
                            });
                            tevBot2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    setBotten2OrderTo(status, orderid, price);
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //取消跳转
    public void setBotten1OrderTo(String status, String orderid) {
        // Code "0" shows a CancelOrder dialog with the order id, and its callback runs
        // getDetelOrder. Codes "1" and "2" open another copy of this screen for the same order;
        // any other value does nothing.
        if (status.equals("0")) {
            //弹出取消订单对话框
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderid);
            cancelOrder = new CancelOrder();
            cancelOrder.setArguments(bundle);
            cancelOrder.show(getSupportFragmentManager(), "sdfff");
            cancelOrder.setdetelInterface(new CancelOrder.deteleGoodsDia() {
                @Override
                public void deteleGoodsDial(String msg) {
                    getDetelOrder(orderid);
                }
            });

        } else if (status.equals("1")) {
            //查看订单
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderid);
            // Neither bundle here carries status, so the new screen's status field holds null
            // until its own load replaces it.
            bundle.putString("orderidnumber", orderid);
            startActivityByIntent(this, orderdetailsActivity.class, bundle);
        } else if (status.equals("2")) {
            //查看订单
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderid);
            startActivityByIntent(this, orderdetailsActivity.class, bundle);
        }
    }


    //跳转
    public void setBotten2OrderTo(String status, String orderid, String price) {
        // Code "0" opens payChoose with the order amount and an order_id map. Code "1" shows a
        // ConfirmOrder dialog whose callback runs getConfiomOrder. Code "2" opens
        // orderpinjiaActivity; any other value does nothing.
        if (status.equals("0")) {
            //跳转到立即付款
            Bundle bundle = new Bundle();
            bundle.putString("price", price);
            HashMap<String, String> map = new HashMap<>();
            map.put("order_id", orderid);
            bundle.putSerializable("map", map);
            startActivityByIntent(this, payChoose.class, bundle);
        } else if (status.equals("1")) {
            //弹出确认收货对话框
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderid);
            confirmlOrder = new ConfirmOrder();
            confirmlOrder.setArguments(bundle);
            confirmlOrder.show(getSupportFragmentManager(), "sdfff");
            confirmlOrder.setdetelInterface(new ConfirmOrder.deteleGoodsDia() {
                @Override
                public void deteleGoodsDial(String msg) {
                   getConfiomOrder(orderid);
                }
            });
        } else if (status.equals("2")) {
            //跳转到评价
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderid);
            // Taken from the view, so it is the order_sn written by the last successful load.
            bundle.putString("number", tevNumber.getText().toString());
            startActivityByIntent(this, orderpinjiaActivity.class, bundle);
        }
    }

    //取消订单
    public void getDetelOrder(String orderid) {
        showjdt();
        // Posts ajax_order_del for the order; on status "1" it toasts success and closes this
        // screen through finishAct, otherwise it toasts the server message.
        EasyHttp.post("/my.html?act=ajax_order_del")
                .params(parmsA.getParms())
                .connectTimeout(10000)
                .params("order_id", orderid)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            if (!object.getString("status").equals("1")) {
                                toaste_ut(object.getString("msg"));
                                return;
                            }
                            if (object.getString("status").equals("1")) {
                                toaste_ut("取消订单成功");
                                finishAct();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //确认收货
    public void getConfiomOrder(String order_id) {
        showjdt();
        // Posts ajax_order_receive; on success it reloads the details so the status code and
        // buttons follow the server's new state.
        EasyHttp.post("/my.html?act=ajax_order_receive")
                .params(parmsA.getParms())
                .connectTimeout(10000)
                .params("order_id", order_id)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            if (!object.getString("status").equals("1")) {
                                toaste_ut(object.getString("msg"));
                                return;
                            }
                            if (object.getString("status").equals("1")) {
                                toaste_ut("确认收货成功");
                                getOrderDetials(order_id);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while no order id is set; otherwise each return to this screen, such as coming
        // back from payment or review, fetches the order again.
        if (!TextUtils.isEmpty(orderid))
            getOrderDetials(orderid);
    }
}
