/*
 * Runs the order-confirmation screen. When the view is set up, it registers for EventBus events,
 * binds the cart list and posts one request for the order configuration. That response fills the
 * default address, the goods list, the base price and the coupon list. Other screens send results
 * back as paramsDataBean events, and getmessage copies them into the string fields. After each
 * address or delivery event it asks getfei for a new total, and a coupon picked in the dialog
 * comes back through getUhqId. The confirm tap reads all those fields into a map and hands it to
 * payChoose.
 */
package com.bralero.flower.uiActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.confirgoods;
import com.bralero.flower.retrofit.retrofitApi;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uifragment.uidialog.youhuiquandialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class confirOrder extends BaseActivity_ implements youhuiquandialog.getUhqId {
    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.tev_dinhuoren)
    TextView tevDingHuoRen;
    @BindView(R.id.tev_gonghao)
    TextView tevGonghao;
    @BindView(R.id.lin_noaddress)
    LinearLayout linNoaddress;
    @BindView(R.id.tev_shouhuoren)
    TextView tevShouhuoren;
    @BindView(R.id.tev_shouhuoaddress)
    TextView tevShouhuoaddress;
    @BindView(R.id.re_hasaddress)
    RelativeLayout reHasaddress;
    @BindView(R.id.tev_psarea)
    TextView tevPsarea;
    @BindView(R.id.tev_psday)
    TextView tevPsday;
    @BindView(R.id.tev_pstime)
    TextView tevPstime;
    @BindView(R.id.lin_beizu)
    LinearLayout linBeizu;
    @BindView(R.id.lin_heka)
    LinearLayout linHeka;
    @BindView(R.id.lin_kefu)
    LinearLayout linKefu;
    @BindView(R.id.lin_youhuiquan)
    LinearLayout linYouhuiquan;
    @BindView(R.id.lin_nopeisong)
    LinearLayout linNopeisong;
    @BindView(R.id.lin_haspeisong)
    LinearLayout linHaspeisong;
    @BindView(R.id.recyc_goods)
    RecyclerView recycGoods;
    @BindView(R.id.lin_xiangxiaddress)
    LinearLayout linXiangxiaddress;
    @BindView(R.id.tev_price)
    TextView tevPrice;
    @BindView(R.id.tev_comfirm)
    TextView tevComfirm;
    @BindView(R.id.tev_youhuiquan)
    TextView tevYouhuiquan;
    @BindView(R.id.re_haspeisong)
    RelativeLayout re_haspeisong;
    @BindView(R.id.tev_heka)
    TextView tevHeka;
    @BindView(R.id.tev_beizu)
    TextView tevBeizu;
    @BindView(R.id.switch_niming)
    Switch switchNiming;
    @BindView(R.id.lin_peisongshijian)
    LinearLayout linPeisongshijian;
    /**
     * Rows are bound by the overridden onBindViewHolder below, not by convert, and read straight
     * from list.
     */
    CommonAdapter adapter;
    retrofitApi api;
    /**
     * Filled only once, by the getOrderinfo success callback; the adapter holds this same list
     * instance, so appending and then calling notifyDataSetChanged is enough to show the rows.
     */
    List<confirgoods> list = new ArrayList<>();
    youhuiquandialog youhuiquandialog = new youhuiquandialog();
    /**
     * Holds the JSON text of the default address object from the server, or stays empty when the
     * server has no usable default; passed to editShouhuo under "address".
     */
    String Address = "";
    /**
     * Intent extra sent as from_direct_buy in the order-config request; it may be null if the
     * caller did not set it.
     */
    String type = "";
    /**
     * Actually holds the whole "data" object of the order-config response; it stays null until
     * that request succeeds, and the delivery click does nothing while it is null.
     */
    JSONObject jsoTime;//配送数据
    /**
     * Null until the order-config response is parsed to the end, and empty when the server lists
     * no coupons; the coupon click checks both cases.
     */
    JSONArray jsaBouns;

    @Override
    protected int getLayout() {
        return R.layout.activity_confir_order;
    }

    @Override
    protected void AddView() {
        // Making the price view focusable in touch mode lets it take the initial focus.
        tevPrice.setFocusable(true);
        tevPrice.setFocusableInTouchMode(true);
        // Registering here lets getmessage receive results posted by the address, delivery, card
        // and note screens started from this activity.
        EventBus.getDefault().register(this);
        dh.settext_("确认订单");
        type = getIntent().getStringExtra("type");
        adapter = new CommonAdapter(this, R.layout.confirmgoods, list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView ig = holder.itemView.findViewById(R.id.img_picture);
                TextView name = holder.itemView.findViewById(R.id.tev_name);
                TextView price = holder.itemView.findViewById(R.id.tev_price);
                TextView guige = holder.itemView.findViewById(R.id.tev_guige);
                TextView num = holder.itemView.findViewById(R.id.tev_num);
                confirgoods good = list.get(position);
                Glide.with(confirOrder.this).load(good.getImgurl()).into(ig);
                name.setText(good.getName());
                price.setText("¥" + good.getPrice());
                // A specification that starts with the size-selection label has that label
                // removed, so only the chosen value is shown.
                if (!(good.getGuige().contains("选择尺寸:"))) {
                    guige.setText(good.getGuige());
                } else {
                    guige.setText(good.getGuige().replace("选择尺寸:", ""));
                }
                // The number text already carries the "X" prefix added when the row was built in
                // getOrderinfo.
                num.setText(good.getNum());
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycGoods.setAdapter(adapter);
        recycGoods.setLayoutManager(manager);
        // Called after the adapter is attached, because its success callback fills list and calls
        // notifyDataSetChanged on adapter.
        getOrderinfo();
    }

    @Override
    protected void SetViewListen() {

    }

    @OnClick({R.id.lin_noaddress, R.id.re_hasaddress, R.id.lin_beizu, R.id.lin_nopeisong, R.id.lin_haspeisong, R.id.switch_niming, R.id.lin_heka, R.id.lin_kefu, R.id.lin_youhuiquan, R.id.tev_comfirm})
    public void onViewClicked(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.lin_beizu:
                startActivityByIntent(confirOrder.this, beizuActivity.class, null);
                break;
            case R.id.lin_nopeisong:
            case R.id.lin_haspeisong:
                // The delivery screen is fed from the order-config data, so the tap is ignored
                // until that request has succeeded.
                if (jsoTime == null) {
                    return;
                }
                b.putString("time", jsoTime.toString());
                startActivityByIntent(confirOrder.this, peiSongActivity.class, b);
                break;
            case R.id.lin_noaddress:
            case R.id.re_hasaddress:
                // Empty when there was no default address, so editShouhuo gets an empty string
                // instead of JSON.
                b.putString("address", Address);
                startActivityByIntent(confirOrder.this, editShouhuo.class, b);
                break;
            case R.id.lin_heka:
                startActivityByIntent(confirOrder.this, hekaActivity.class, null);
                break;
            case R.id.lin_kefu:
                startActivityByIntent(confirOrder.this, kehuActivity.class, null);
                break;
            case R.id.tev_comfirm:
                // The card and note texts are read from their views at tap time, so they hold
                // whatever the latest events wrote there.
                card_message = tevHeka.getText().toString();
                postscript = tevBeizu.getText().toString();
                Map<String, String> map = new HashMap<>();
                // province, city, district, shippingfee and dsfwf have no initial value, so they
                // go in as null until an address or delivery result sets them.
                map.put("consignee", consignee);
                map.put("tel", tel);
                map.put("country", "1");
                map.put("province", province);
                map.put("city", city);
                map.put("district", district);
                map.put("address", address);
                map.put("consignee_post", "1");
                map.put("order_username", order_username);
                map.put("order_mobile", order_mobile);
                map.put("best_time", best_time);
                map.put("bast_time_info", bast_time_info);
                map.put("time_hour", time_hour);
                map.put("time_minutes", time_minutes);
                map.put("shippingfee", shippingfee);
                map.put("dsfwf", dsfwf);
                map.put("card_message", card_message);
                map.put("postscript", postscript);
                map.put("times_range", times_range);
                // "0" is the value getUhqId stores when the user chooses not to use a coupon, and
                // it is sent as an empty bonus_sn. The initial "" is sent as "" as well.
                if (bonus_sn.equals("0")) {
                    map.put("bonus_sn", "");
                } else {
                    map.put("bonus_sn", bonus_sn);
                }
                map.put("sale_emp_id", sale_emp_id);
                map.put("is_anonymous", is_anonymous);
                for (int i = 0; i < map.size(); i++) {
                    System.out.println(map.get(i));
                }
                // isShown is true only while the view and all its ancestors are visible, so the
                // placeholder rows act as the "nothing chosen yet" flags. The delivery check runs
                // before the address check, so only one message appears.
                if (linNopeisong.isShown()) {
                    toaste_ut("请添加配送信息");
                    return;
                }
                if (linNoaddress.isShown()) {
                    toaste_ut("请添加收货信息");
                    return;
                }
                b.putString("price", tevPrice.getText().toString());
                // HashMap implements Serializable, so the cast succeeds and the whole map travels
                // in the bundle.
                b.putSerializable("map", (Serializable) map);
                startActivityByIntent(confirOrder.this, payChoose.class, b);
                // This screen is closed once payment starts, so going back from payChoose does not
                // return here.
                finish();
                break;
            case R.id.lin_youhuiquan:
                if (jsaBouns == null) {
                    return;
                }
                if (jsaBouns.length() <= 0) {
                    toaste_ut("暂无优惠券可使用");
                    return;
                }
                // A new dialog is created on each tap and registered as the callback target, so
                // its choice comes back through getUhqId.
                youhuiquandialog = new youhuiquandialog();
                youhuiquandialog.setUhqId(confirOrder.this);
                if (!youhuiquandialog.isAdded()) {
                    b.putString("data", jsaBouns.toString());
                    youhuiquandialog.setArguments(b);
                    youhuiquandialog.show(getSupportFragmentManager(), "sd");
                }
                break;
            case R.id.switch_niming:
                // is_anonymous stays "" until the switch is toggled at least once; after that it
                // is "1" when checked and "0" when not.
                if (switchNiming.isChecked()) {
                    is_anonymous = "1";
                } else {
                    is_anonymous = "0";
                }
                break;


        }
    }

    private void getOrderinfo() {
        showjdt();
        // The timeouts are in milliseconds, so 10000 is ten seconds. The base parameters from
        // parmsA come first, and from_direct_buy is added to them.
        EasyHttp.post("/buy.html?act=get_order_config")
                .params(parmsA.getParms())
                .connectTimeout(10000)
                .params("from_direct_buy", type)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        String payinfo = "";
                        // The loading indicator is dismissed first in both onSuccess and onError,
                        // so it closes whatever the outcome.
                        dissjdt();
                        try {
                            JSONObject jso = new JSONObject(body);
                            if (jso.getString("status").equals("1")) {

                                JSONObject data = jso.getJSONObject("data");
                                JSONObject address_default_info = data.getJSONObject("address_default_info");
                                // An area_info made only of spaces counts as no address: after
                                // removing spaces its length is 0, and the no-address row is
                                // shown.
                                if (address_default_info.getString("area_info").replace(" ", "").length() <= 0) {
                                    linNoaddress.setVisibility(View.VISIBLE);
                                    reHasaddress.setVisibility(View.GONE);
                                } else {
                                    Address = address_default_info.toString();
                                    linNoaddress.setVisibility(View.GONE);
                                    reHasaddress.setVisibility(View.VISIBLE);
                                    tevShouhuoren.setText(address_default_info.getString("consignee") + " " + address_default_info.getString("tel"));
                                    tevShouhuoaddress.setText(address_default_info.getString("addr_info") + " " + address_default_info.getString("address"));
                                    tevDingHuoRen.setText(address_default_info.getString("order_username") + " " + address_default_info.getString("order_mobile"));

                                    // These fields are copied only when a default address exists;
                                    // otherwise they keep their initial values until an address
                                    // event arrives.
                                    consignee = address_default_info.getString("consignee");
                                    tel = address_default_info.getString("tel");
                                    province = address_default_info.getString("province");
                                    city = address_default_info.getString("city");
                                    district = address_default_info.getString("district");
                                    address = address_default_info.getString("address");
                                    order_username = address_default_info.getString("order_username");
                                    order_mobile = address_default_info.getString("order_mobile");

                                }
                                jsoTime = data;
                                JSONObject total = data.getJSONObject("total");
                                JSONArray cart_goods_list = data.getJSONObject("cart_info").getJSONArray("cart_goods_list");
                                // The starting price is the goods price with a "¥" prefix; getfei
                                // and UseYhq later replace it with the server's formatted amount.
                                tevPrice.setText("¥" + total.getString("goods_price"));
                                for (int i = 0; i < cart_goods_list.length(); i++) {
                                    JSONObject ob = cart_goods_list.getJSONObject(i);
                                    list.add(new confirgoods(ob.getString("goods_id"), ob.getString("goods_name"), ob.getString("goods_price"), ob.getString("goods_attr"), "X" + ob.getString("goods_number"), ob.getString("goods_thumb")));
                                    // For two goods, A (id 1, qty 2) and B (id 5, qty 1), this
                                    // builds "名字:A id:1 数量:2,名字:B id:5 数量:1,", ending with a
                                    // trailing comma, and saves it under "payinfo1".
                                    payinfo += "名字:" + ob.getString("goods_name") + " id:" + ob.getString("goods_id") + " 数量:" + ob.getString("goods_number") + ",";
                                }
                                sharePre("payinfo1", payinfo);
                                adapter.notifyDataSetChanged();
                                // Read last, so a JSONException in any earlier step leaves
                                // jsaBouns null, and the coupon row then ignores taps.
                                jsaBouns = data.getJSONArray("bonus_list");
                            } else {
                                toaste_ut(jso.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                    }

                });
    }

    String consignee = "";//姓名
    String tel = "";//电话号码
    String province;
    String city;
    String district;
    String address = "";
    String order_username = "";//订货人
    String order_mobile = "";//订货人电话
    String best_time = "";//配送日期
    String bast_time_info = "";//配送时间类型 定时，按时段，不限时段
    String time_hour = "";//定时的小时
    String time_minutes = "";//定时的分钟
    String shippingfee;//配送地址费用
    String dsfwf;//定时配送费
    String card_message = "";//贺卡留言
    String postscript = "";//备注留言
    String times_range = "";//时段
    String bonus_sn = "";//优惠券
    String is_anonymous = "";//是否匿名
    String sale_emp_id = "";

    /**
     * Returns at once until both an address (which sets province) and a delivery choice (the only
     * place that sets shippingfee) are known, so the total is refreshed only after both exist.
     */
    private void getfei() {
        if (province == null || shippingfee == null)
            return;
        showjdt();
        EasyHttp.post("/buy.html?act=ajax_add_distinct_time_service_fee_fee")
                .params(parmsA.getParms())
                .params("shippingfee", shippingfee)
                .params("dsfwf", dsfwf)
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        dissjdt();
                        JSONObject jso = null;
                        try {
                            jso = new JSONObject(body);
                            if (jso.getString("status").equals("1")) {
                                JSONObject data = jso.getJSONObject("data");
                                JSONObject total = data.getJSONObject("total");
                                // This amount sits under data.total, and unlike the first price it
                                // is shown as the server sent it, with no prefix added.
                                String amount_formated = total.getString("amount_formated");
                                tevPrice.setText(amount_formated);
                            } else {
                                toaste_ut(jso.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();

                    }
                });
    }

    /*
    优惠券
     */
    private void UseYhq(String bonus_sn_) {
        showjdt();
        EasyHttp.post("/buy.html?act=validate_bonus")
                .params(parmsA.getParms())
                .params("bonus_sn", bonus_sn_)
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        dissjdt();
                        JSONObject jso = null;
                        try {
                            jso = new JSONObject(body);
                            if (jso.getString("status").equals("1")) {
                                JSONObject data = jso.getJSONObject("data");
                                // Here amount_formated sits directly under data, not under
                                // data.total as in getfei.
                                String amount_formated = data.getString("amount_formated");
                                tevPrice.setText(amount_formated);
                            } else {
                                toaste_ut(jso.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessage(paramsDataBean d) {
        // Address results come as one comma-separated string with at least nine parts: recipient
        // name and phone (0, 1), orderer name and phone (2, 3), a display area (4), province, city
        // and district (5 to 7) and the street address (8).
        if (d.getMsg().equals(configParams.getnametel)) {
            String[] split = d.getT().toString().split(",");
            tevShouhuoren.setText(split[0] + " " + split[1]);
            tevShouhuoaddress.setText(split[4] + " " + split[8]);
            tevDingHuoRen.setText(split[2] + " " + split[3]);
            System.out.println(d.getT().toString());
            province = split[5];
            city = split[6];
            district = split[7];
            linNoaddress.setVisibility(View.GONE);
            reHasaddress.setVisibility(View.VISIBLE);
            consignee = split[0];
            tel = split[1];
            address = split[8];
            order_username = split[2];
            order_mobile = split[3];
            // This refreshes the total, but getfei goes no further until a delivery choice has set
            // shippingfee.
            getfei();
        } else if (d.getMsg().equals(configParams.peisongxingxi)) {
            // Delivery results are comma-separated: fee (0), day (1), mode (2) and the time text
            // (3).
            String[] split = d.getT().toString().split(",");
            linNopeisong.setVisibility(View.GONE);
            re_haspeisong.setVisibility(View.VISIBLE);
            shippingfee = split[0];
            best_time = split[1];
            // Only the fees 0, 30 and 50 have an area label; any other value leaves the previous
            // text in place.
            if (split[0].equals("0")) {
                tevPsarea.setText("市区(免费)");
            } else if (split[0].equals("30")) {
                tevPsarea.setText("郊区(+30元)");
            } else if (split[0].equals("50")) {
                tevPsarea.setText("远郊(+50元)");
            }
            tevPsday.setText(split[1]);
            tevPstime.setText(split[3]);
            if (split[2].equals("定时")) {
                dsfwf = "1";
                bast_time_info = "定时";
                // The hour and minute are the third and fourth colon-separated pieces of the time
                // text, so "a:b:10:30" gives hour "10" and minutes "30".
                time_hour = split[3].split(":")[2];
                time_minutes = split[3].split(":")[3];
            } else {
                // Every mode other than the fixed-time one sets dsfwf to "0". Time text containing
                // the "any" word means no time slot; any other text is sent whole as times_range.
                dsfwf = "0";
                if (split[3].contains("任意")) {
                    bast_time_info = "不限时段";
                } else {
                    bast_time_info = "按时段";
                    times_range = split[3];
                }
            }
            getfei();


        } else if (d.getMsg().equals(configParams.hekatoxiadan)) {
            tevHeka.setText(d.getT().toString());
        } else if (d.getMsg().equals(configParams.beizhu)) {
            tevBeizu.setText(d.getT().toString());
        }

    }


    @Override
    public void getUhqId(String id) {
        // The dialog's "-1" (no coupon) is stored as "0", which the confirm tap later sends as an
        // empty bonus_sn.
        if (id.equals("-1")) {
            id = "0";
        }
        bonus_sn = id;
        // 优惠券一栏显示选中的券（和对话框一样是“金额元  名称”），不使用时还原
        tevYouhuiquan.setText("选择优惠券 >");
        // jsaBouns is non-empty here, since the dialog can only be opened after the coupon click
        // has checked it.
        for (int i = 0; i < jsaBouns.length(); i++) {
            JSONObject bonus = jsaBouns.optJSONObject(i);
            if (bonus.optString("bonus_sn").equals(id)) {
                tevYouhuiquan.setText(bonus.optString("type_money") + "元  " + bonus.optString("type_name"));
            }
        }
        // The server is asked to validate even the "0" id, and it returns the new total shown in
        // the price view.
        UseYhq(id);
    }
}
