/*
 * Lists orders fetched from the server under four status tabs, and shows a grid of recommended
 * goods when a tab has no orders. getOrders posts the selected order_status, rebuilds listorders
 * from the reply and refreshes adapterorders, whose rows each bind a nested goods list and up to
 * two action buttons chosen by the order status. Those buttons go through setBotten1OrderTo and
 * setBotten2OrderTo to a cancel or confirm dialog or to a details, payment or review screen; the
 * dialogs' callbacks post a delete or receive request and then reload the list. order_status is
 * the shared state: AddView and the tab handler set it, onResume fetches with it, and getOrders
 * drops replies that no longer match it.
 */
package com.bralero.flower.uiActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.OrderGoodsBean;
import com.bralero.flower.bean.OrdersBean;
import com.bralero.flower.bean.goodsbeanH;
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

public class ordersActivity extends BaseActivity_ {


    /**
     * recyc shows the orders; recycVertical is the two-column grid of recommended goods, filled
     * only when the order list comes back empty and linNoorder is shown.
     */
    @BindView(R.id.recyc_)
    RecyclerView recyc;
    @BindView(R.id.recyc_vertical)
    RecyclerView recycVertical;
    @BindView(R.id.noorder)
    LinearLayout linNoorder;
    /**
     * lin1 to lin4 are the four tab buttons handled by onViewClicked; the active tab has its
     * TextView (tev1 to tev4) selected and its indicator (view1 to view4) visible.
     */
    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.lin_2)
    LinearLayout lin2;
    @BindView(R.id.lin_3)
    LinearLayout lin3;
    @BindView(R.id.lin_4)
    LinearLayout lin4;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.view_4)
    View view4;
    @BindView(R.id.tev_2)
    TextView tev2;
    @BindView(R.id.tev_1)
    TextView tev1;
    @BindView(R.id.tev_3)
    TextView tev3;
    @BindView(R.id.tev_4)
    TextView tev4;
    @BindView(R.id.dh_)
    DaoHang_top dh;

    /**
     * listgoods backs adapterVertical and is appended to by getRecommendGoods; listorders backs
     * adapterorders and is rebuilt by getOrders. The adapters hold these same list objects, so the
     * lists are cleared and refilled in place rather than reassigned.
     */
    List<goodsbeanH> listgoods = new ArrayList<>();
    List<OrdersBean> listorders = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_orders;
    }

    CommonAdapter adapterVertical;
    CommonAdapter adapterorders;
    /**
     * Status sent to the server: "all", "0", "1" or "2" once a tab is chosen. Its starting value
     * is a single space, which TextUtils.isEmpty counts as non-empty, so onResume fetches even
     * when no tab was preselected.
     */
    private String order_status = " ";
    int page = 1;
    /**
     * Each is replaced by a fresh dialog just before it is shown, so these first instances are
     * never shown.
     */
    CancelOrder cancelOrder = new CancelOrder();
    ConfirmOrder confirmlOrder = new ConfirmOrder();


    @Override
    protected void AddView() {
        dh.settext_("订单");
        // Each order row shows the order number, total, status label and buttons; tapping the row
        // body opens orderdetailsActivity with the order id and status.
        adapterorders = new CommonAdapter(this, R.layout.adapterorders, listorders) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView tev_bianhao = holder.itemView.findViewById(R.id.tev_bianhao);
                TextView tev_status = holder.itemView.findViewById(R.id.tev_status);
                RecyclerView recycgoods = holder.itemView.findViewById(R.id.recyc_goodsorder);
                TextView tev_allprice = holder.itemView.findViewById(R.id.tev_allprice);
                TextView tev_bot1 = holder.itemView.findViewById(R.id.tev_bot1);
                TextView tev_bot2 = holder.itemView.findViewById(R.id.tev_bot2);
                LinearLayout lin = holder.itemView.findViewById(R.id.lin1);
                // Both action buttons start hidden because rows are recycled. A status other than
                // "0", "1" or "2" therefore shows no buttons.
                tev_bot1.setVisibility(View.GONE);
                tev_bot2.setVisibility(View.GONE);
                //设置状态
                OrdersBean data = listorders.get(position);
                tev_bianhao.setText("订单编号：" + data.getOrdernumber());
                tev_allprice.setText(data.getPrice());
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderid", data.getOrder_id());
                        bundle.putString("status", data.getStatus());
                        startActivityByIntent(ordersActivity.this, orderdetailsActivity.class, bundle);
                    }
                });
                // Status codes map to labels and button pairs: "0" awaiting payment with cancel
                // and pay, "1" awaiting receipt with view and confirm receipt, "2" awaiting review
                // with view and review. setBotten1OrderTo and setBotten2OrderTo branch on the same
                // codes, so these labels and those branches must stay in step.
                if (data.getStatus().equals("0")) {
                    tev_status.setText("待付款");
                    tev_bot1.setVisibility(View.VISIBLE);
                    tev_bot2.setVisibility(View.VISIBLE);
                    tev_bot1.setText("取消订单");
                    tev_bot2.setText("立即付款");
                } else if (data.getStatus().equals("1")) {
                    tev_status.setText("待收货");
                    tev_bot1.setVisibility(View.VISIBLE);
                    tev_bot2.setVisibility(View.VISIBLE);
                    tev_bot1.setText("查看订单");
                    tev_bot2.setText("确认收货");
                } else if (data.getStatus().equals("2")) {
                    tev_status.setText("待评价");
                    tev_bot1.setVisibility(View.VISIBLE);
                    tev_bot2.setVisibility(View.VISIBLE);
                    tev_bot1.setText("查看订单");
                    tev_bot2.setText("立即评价");
                } else {
                    // 其他状态和订单详情一样：3 是已评价，其余是已完成
                    tev_status.setText(data.getStatus().equals("3") ? "已评价" : "已完成");
                }

                // The listeners read the order captured for this bind and are reassigned on every
                // bind, so a recycled row never keeps an earlier order's handler.
                tev_bot1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println(data.getStatus());
                        setBotten1OrderTo(data.getStatus(), data.getOrder_id());
                    }
                });
                tev_bot2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before dispatching, the order's goods are summed up in one string and
                        // saved under "payinfo1", whatever the status. Example: goods A (id 5, qty
                        // 1) and B (id 7, qty 2) give "名字:A id:5 数量:1,名字:B id:7 数量:2," with a
                        // trailing comma.
                        String payInfo = "";
                        for (int i = 0; i < data.getList().size(); i++) {
                            payInfo += "名字:" + data.getList().get(i).getName() + " id:" + data.getList().get(i).getGoodsid() + " 数量:" + data.getList().get(i).getGoodsNumber() + ",";
                        }
                        sharePre("payinfo1", payInfo);
                        setBotten2OrderTo(data.getStatus(), data.getOrder_id(), data.getPrice(), data.getOrdernumber());
                    }
                });
                // A new nested adapter and layout manager are built on every bind, so the inner
                // goods list always matches the order now bound to this row.
                CommonAdapter comm = new CommonAdapter(ordersActivity.this, R.layout.confirmgoods1, data.getList()) {
                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
                        ImageView img = holder1.itemView.findViewById(R.id.img_picture);
                        TextView name = holder1.itemView.findViewById(R.id.tev_name);
                        TextView price = holder1.itemView.findViewById(R.id.tev_price);
                        TextView guige = holder1.itemView.findViewById(R.id.tev_guige);
                        TextView goodsNumber = holder1.itemView.findViewById(R.id.tev_num);
                        OrderGoodsBean orderGoodsBean = data.getList().get(position);
                        Glide.with(ordersActivity.this).load(orderGoodsBean.getPic()).into(img);
                        name.setText(orderGoodsBean.getName());
                        goodsNumber.setText(orderGoodsBean.getGoodsNumber());
                        price.setText(orderGoodsBean.getPrice());
                        // When present, every "选择尺寸:" (select size) label is removed, so "选择尺寸:L"
                        // shows as "L"; any other spec string is shown unchanged.
                        if (!(orderGoodsBean.getGuige()).contains("选择尺寸:")) {
                            guige.setText(orderGoodsBean.getGuige());
                        } else {
                            guige.setText(orderGoodsBean.getGuige().replace("选择尺寸:", ""));
                        }
                    }

                    // Binding is done entirely in the overridden onBindViewHolder, which doesn't
                    // call super, so this required override stays empty.
                    @Override
                    protected void convert(ViewHolder holder, Object item, int position) {

                    }
                };
                LinearLayoutManager llm2 = new LinearLayoutManager(ordersActivity.this);
                llm2.setOrientation(RecyclerView.VERTICAL);
                recycgoods.setAdapter(comm);
                recycgoods.setLayoutManager(llm2);

            }

            // Left empty for the same reason as the inner adapter's convert.
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

            }
        };
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyc.setAdapter(adapterorders);
        recyc.setLayoutManager(llm);


        // Grid of recommended goods; tapping a cell opens goodsDetials with that item's goods id.
        adapterVertical = new CommonAdapter(this, R.layout.adaptergoods, listgoods) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LinearLayout lin = holder.itemView.findViewById(R.id.lin_);
                ImageView img = holder.itemView.findViewById(R.id.img_);
                TextView name = holder.itemView.findViewById(R.id.tev_name);
                TextView vip = holder.itemView.findViewById(R.id.tev_vip);
                TextView price = holder.itemView.findViewById(R.id.tev_price);
                goodsbeanH data = listgoods.get(position);
                Glide.with(ordersActivity.this).load(data.getImg()).into(img);
                name.setText(data.getTxt());
                price.setText(data.getPrice());
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(ordersActivity.this, goodsDetials.class, bundle);
                    }
                });
            }

            // Empty because onBindViewHolder above does all the binding.
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

            }
        };

        GridLayoutManager llmVertical = new GridLayoutManager(this, 2);
        llmVertical.setOrientation(RecyclerView.VERTICAL);
        recycVertical.setLayoutManager(llmVertical);
        recycVertical.setAdapter(adapterVertical);
        recycVertical.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast holds because GridLayoutManager is a subclass of LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //屏幕第一个可见的item
                int firstItemCompletePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                //屏幕最后一个可见的item
                int lastItemCompletePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                //总数量
                int itemCount = layoutManager.getItemCount();
                // This fires only when the last grid item is fully visible and fastClick() allows
                // it. page is incremented, but getOrders sends only order_status, and its results
                // replace listorders.
                if (lastItemCompletePosition == itemCount - 1) {
                    if (fastClick()) {
                        page++;
                        getOrders();
                    }
                }
            }
        });
        //根据传入的位置选中标签
        view1.setVisibility(View.INVISIBLE);
        // The caller passes "pos" as "0", "1" or "2", which select the first three tabs. No pos,
        // or any other value, selects no tab. AddView itself sends no request; the first load
        // comes from onResume.
        String pos = getIntent().getStringExtra("pos");
        // pos is one less than the tab number and is not the status code: pos "1" selects the
        // second tab with status "0", and pos "2" selects the third with status "1". view1 was
        // already hidden above, so the later branches only need to deselect tev1.
        if ("0".equals(pos)) {
            order_status = "all";
            page = 1;
            listorders.clear();
            tev1.setSelected(true);
            view1.setVisibility(View.VISIBLE);
        } else if ("1".equals(pos)) {
            order_status = "0";
            page = 1;
            listorders.clear();
            tev1.setSelected(false);
            tev2.setSelected(true);
            view2.setVisibility(View.VISIBLE);
        } else if ("2".equals(pos)) {
            order_status = "1";
            page = 1;
            listorders.clear();
            tev1.setSelected(false);
            tev3.setSelected(true);
            view3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Left-button action. Status "0" opens the cancel dialog for this order; its callback calls
     * getDetelOrder, which reloads the list on success. Statuses "1" and "2" open order details
     * with only the order id, unlike the row tap, which also passes the status. Any other status
     * does nothing, which matches the hidden buttons.
     */
    public void setBotten1OrderTo(String status, String orderid) {
        if (status.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderid);
            cancelOrder = new CancelOrder();
            cancelOrder.setArguments(bundle);
            cancelOrder.show(getSupportFragmentManager(), "sdfff");
            cancelOrder.setdetelInterface(new CancelOrder.deteleGoodsDia() {
                @Override
                public void deteleGoodsDial(String content) {
                    getDetelOrder(orderid);
                }
            });
        } else if (status.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderid);
            startActivityByIntent(ordersActivity.this, orderdetailsActivity.class, bundle);
        } else if (status.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderid);
            startActivityByIntent(ordersActivity.this, orderdetailsActivity.class, bundle);
        }
    }

    /**
     * Right-button action. Status "0" opens payChoose with the price string and a serializable map
     * holding order_id. Status "1" opens the confirm-receipt dialog, whose callback calls
     * getConfiomOrder. Status "2" opens orderpinjiaActivity with the order id and the order
     * number. Any other status does nothing.
     */
    public void setBotten2OrderTo(String status, String orderid, String price, String number) {
        if (status.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putString("price", price);
            HashMap<String, Object> map = new HashMap<>();
            map.put("order_id", orderid);
            bundle.putSerializable("map", map);
            startActivityByIntent(ordersActivity.this, payChoose.class, bundle);

        } else if (status.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderid);
            confirmlOrder = new ConfirmOrder();
            confirmlOrder.setArguments(bundle);
            confirmlOrder.show(getSupportFragmentManager(), "sdfff");
            confirmlOrder.setdetelInterface(new ConfirmOrder.deteleGoodsDia() {
                @Override
                public void deteleGoodsDial(String content) {
                    getConfiomOrder(orderid);
                }
            });
        } else if (status.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("orderid", orderid);
            bundle.putString("number", number);
            startActivityByIntent(ordersActivity.this, orderpinjiaActivity.class, bundle);
        }
    }

    /**
     * Fills listorders with the returned orders, cleared when the reply arrives, so two requests in
     * flight don't add their orders twice. A reply for a tab that is no longer selected is dropped.
     * The adapter is told first, because callers empty the list before calling. The timeout is
     * 10000 ms, which is 10 s.
     */
    private void getOrders() {
        // Captured so the reply can be checked against order_status when it arrives. Switching
        // from the second tab ("0") to the third ("1") before the first reply lands makes "0"
        // differ from "1", and that reply is ignored.
        final String status = order_status;
        showjdt();
        adapterorders.notifyDataSetChanged();
        EasyHttp.post("/my.html?act=order_list").params(parmsA.getParms()).params("order_status", order_status).connectTimeout(10000).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The progress dialog is dismissed before the staleness check, so a
                        // dropped reply still hides it.
                        dissjdt();
                        if (!status.equals(order_status)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a status of "1" counts as success; otherwise the server's msg
                            // is toasted and the list is left as the caller emptied it.
                            if (jsonObject.getString("status").equals("1")) {
                                if (jsonObject.getString("status").equals("1")) {
                                    listorders.clear();
                                    // Expected shape: data.order_list is an array of orders, each
                                    // with order_sn, order_status, order_amount, order_id and a
                                    // goods_list whose items carry goods_thumb, goods_name,
                                    // goods_price, goods_attr, goods_id and goods_number. A
                                    // missing key throws JSONException, which the catch below only
                                    // prints.
                                    JSONArray arr = jsonObject.getJSONObject("data").getJSONArray("order_list");
                                    for (int i = 0; i < arr.length(); i++) {
                                        List<OrderGoodsBean> list = new ArrayList<>();
                                        JSONObject orderObject = arr.getJSONObject(i);
                                        JSONArray goodsArr = orderObject.getJSONArray("goods_list");
                                        for (int j = 0; j < goodsArr.length(); j++) {
                                            JSONObject goodsObject = goodsArr.getJSONObject(j);
                                            OrderGoodsBean orderGoodsBean = new OrderGoodsBean(goodsObject.getString("goods_thumb"), goodsObject.getString("goods_name")
                                                    , goodsObject.getString("goods_price"), goodsObject.getString("goods_attr"), goodsObject.getString("goods_id"), goodsObject.getString("goods_number"));
                                            list.add(orderGoodsBean);
                                        }

                                        // order_sn becomes the displayed order number and
                                        // order_amount the displayed total price.
                                        OrdersBean ordersBean = new OrdersBean(orderObject.getString("order_sn"), orderObject.getString("order_status"), orderObject.getString("order_amount"), list, orderObject.getString("order_id"));
                                        listorders.add(ordersBean);
                                    }
                                    adapterorders.notifyDataSetChanged();
                                    // An empty result shows the no-orders view and fetches
                                    // recommendations; listgoods is cleared first because
                                    // getRecommendGoods appends rather than replaces.
                                    if (listorders.size() <= 0) {
                                        linNoorder.setVisibility(View.VISIBLE);
                                        listgoods.clear();
                                        getRecommendGoods();
                                    } else {
                                        linNoorder.setVisibility(View.GONE);
                                    }
                                } else {
                                    toaste_ut(jsonObject.getString("msg"));
                                }
                            } else {
                                toaste_ut(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends the goods from data.goods_list (id, goods_thumb, name, shop_price) to listgoods and
     * refreshes the grid. No progress dialog is shown, and failures or a non-"1" status are only
     * printed or ignored. Its one caller in this class, getOrders, clears listgoods beforehand.
     */
    public void getRecommendGoods() {
        EasyHttp.post("/index.html?act=common_recommend_goods_list").params(parmsA.getParms()).connectTimeout(10000).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("1")) {
                                JSONArray arr = jsonObject.getJSONObject("data").getJSONArray("goods_list");
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject object = arr.getJSONObject(i);
                                    goodsbeanH goodsbean = new goodsbeanH(object.getString("id"), object.getString("goods_thumb"), object.getString("name"), object.getString("shop_price"));
                                    listgoods.add(goodsbean);
                                }
                                adapterVertical.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Posts the order id to the delete action behind a progress dialog. On status "1" the list is
     * cleared and reloaded for the current tab, so the removed order disappears; otherwise msg is
     * toasted and the list stays as it was.
     */
    public void getDetelOrder(String orderid) {
        showjdt();
        EasyHttp.post("/my.html?act=ajax_order_del").params(parmsA.getParms()).connectTimeout(10000).params("order_id", orderid).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String response) {
                        dissjdt();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("1")) {
                                if (jsonObject.getString("status").equals("1")) {
                                    listorders.clear();
                                    getOrders();
                                } else {
                                    toaste_ut(jsonObject.getString("msg"));
                                }
                            } else {
                                toaste_ut(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the order id to the receive action, the confirm-receipt request, without a progress
     * dialog. On status "1" the current tab is reloaded so the order appears with its new status;
     * otherwise msg is toasted.
     */
    public void getConfiomOrder(String orderid) {
        EasyHttp.post("/my.html?act=ajax_order_receive").params(parmsA.getParms()).connectTimeout(10000).params("order_id", orderid).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("1")) {
                                if (jsonObject.getString("status").equals("1")) {
                                    listorders.clear();
                                    getOrders();
                                } else {
                                    toaste_ut(jsonObject.getString("msg"));
                                }
                            } else {
                                toaste_ut(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void SetViewListen() {


    }

    /**
     * Tab handler. fastClick() throttles repeated taps, and a rejected tap changes nothing. All
     * four indicators and labels are reset before the chosen one is set, so exactly one tab shows
     * as selected. Tabs one to four send "all", "0", "1" and "2".
     */
    @OnClick({R.id.lin_1, R.id.lin_2, R.id.lin_3, R.id.lin_4})
    public void onViewClicked(View view) {
        if (!fastClick()) {
            return;
        }
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
        view4.setVisibility(View.INVISIBLE);
        tev1.setSelected(false);
        tev2.setSelected(false);
        tev3.setSelected(false);
        tev4.setSelected(false);
        switch (view.getId()) {
            case R.id.lin_1:
                order_status = "all";
                // Each tab resets page and clears the list before fetching.
                page = 1;
                listorders.clear();
                tev1.setSelected(true);
                view1.setVisibility(View.VISIBLE);
                getOrders();
                break;
            case R.id.lin_2:
                order_status = "0";
                page = 1;
                listorders.clear();
                tev2.setSelected(true);
                view2.setVisibility(View.VISIBLE);
                getOrders();
                break;
            case R.id.lin_3:
                tev3.setSelected(true);
                order_status = "1";
                page = 1;
                view3.setVisibility(View.VISIBLE);
                listorders.clear();
                getOrders();
                break;
            case R.id.lin_4:
                tev4.setSelected(true);
                order_status = "2";
                page = 1;
                view4.setVisibility(View.VISIBLE);
                listorders.clear();
                getOrders();
                break;
        }

    }

    /**
     * Reloads the current tab each time the screen becomes visible: on the first start after
     * AddView and on every return from the details, payment or review screens, so changed statuses
     * appear. The list is cleared first, as getOrders expects of its callers.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(order_status)) {
            listorders.clear();
            getOrders();
        }
    }
}
