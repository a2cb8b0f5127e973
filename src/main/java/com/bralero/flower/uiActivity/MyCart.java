/*
 * Runs the shopping-cart screen, which has three lists: the cart rows, a horizontal strip of
 * suggestions sent with the cart reply, and a two-column grid of more goods fetched separately.
 * onResume calls getNetData. getNetData posts to the cart endpoint, rebuilds listcart and
 * listrecommend, and sets the total and the checkout label. It then switches between the empty and
 * non-empty layouts and, when listgoods is empty, calls getRecommendGoods. Quantity changes,
 * deletions from detelegoodsDialog and add-to-cart taps each post one request and, on status "1",
 * call getNetData again, so the screen shows the server's cart rather than a local edit. The
 * adapters built in AddView must exist before any reply arrives, because every reply handler calls
 * notifyDataSetChanged on them.
 */
package com.bralero.flower.uiActivity;

import android.annotation.SuppressLint;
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

import com.bumptech.glide.Glide;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.cartrecommend;
import com.bralero.flower.bean.goodsbeanH;
import com.bralero.flower.bean.goodscartbean;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uifragment.uidialog.IsGoToLoginDialog;
import com.bralero.flower.uifragment.uidialog.detelegoodsDialog;
import com.bralero.flower.uifragment.uidialog.guigeDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCart extends BaseActivity_ {
    @BindView(R.id.recyc_cart)
    RecyclerView recycCart;
    @BindView(R.id.recyc_recommend)
    RecyclerView recycRecommend;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.recyc_goods)
    RecyclerView recycGoods;
    @BindView(R.id.tev_allprice)
    TextView tevAllprice;
    @BindView(R.id.tev_go1)
    TextView tevHeji;
    @BindView(R.id.tev_go)
    TextView tevGjieshuan;
    @BindView(R.id.lin_nogoods)
    LinearLayout lin_nogoods;
    @BindView(R.id.tev_haibuy)
    TextView temorebuy;
    @BindView(R.id.lin_hasgoods)
    LinearLayout linHasgoods;
    @BindView(R.id.lin_bot)
    LinearLayout linBot;
    /**
     * Cart rows backing adaptercart. Each successful cart reply empties and refills the list.
     */
    List<goodscartbean> listcart = new ArrayList<goodscartbean>();
    /**
     * Suggestions for the horizontal strip, refilled from cart_recomend_goods_list on each
     * successful cart reply.
     */
    List<cartrecommend> listrecommend = new ArrayList<cartrecommend>();

    /**
     * Each adapter wraps one of the three lists and reads it by position when binding, so a list
     * must not change without a matching notifyDataSetChanged.
     */
    CommonAdapter adaptercart, adapterrecomend, adapterVertical;
    /**
     * Built anew on each checkout tap made while the stored uid is "0".
     */
    IsGoToLoginDialog goToLoginDialog;
    /**
     * Grid goods filled by getRecommendGoods. getNetData fetches them only while this list is
     * empty.
     */
    List<goodsbeanH> listgoods = new ArrayList<goodsbeanH>();
    guigeDialog guigeDialog = new guigeDialog();
    /**
     * A single delete dialog is reused for every row. Its callback, set in SetViewListen, passes
     * an id to detelGoods.
     */
    detelegoodsDialog detelgoods = new detelegoodsDialog();


    @Override
    protected int getLayout() {
        return R.layout.activity_my_cart;
    }

    @Override
    protected void AddView() {
        lin_nogoods.setFocusable(true);
        lin_nogoods.setFocusableInTouchMode(true);
        // Binding happens entirely in onBindViewHolder, which looks up each child view by id on
        // every bind, so convert is left empty.
        adaptercart = new CommonAdapter(this, R.layout.adaptercart, listcart) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                ImageView imgPicture = holder.itemView.findViewById(R.id.img_picture);
                ImageView imgDetel = holder.itemView.findViewById(R.id.img_detel);
                TextView tevGuige = holder.itemView.findViewById(R.id.tev_guige);
                LinearLayout linGuige = holder.itemView.findViewById(R.id.lin_guige);//选择尺寸
                TextView tevPrice = holder.itemView.findViewById(R.id.tev_price);
                ImageView imgJian = holder.itemView.findViewById(R.id.img_jian);
                TextView tevNum = holder.itemView.findViewById(R.id.tev_num);
                ImageView imgJia = holder.itemView.findViewById(R.id.img_jia);
                TextView tevName = holder.itemView.findViewById(R.id.tev_name);
                // The row's bean is captured as final, so each listener below acts on this row
                // even after the list is refilled.
                final goodscartbean data = listcart.get(position);
                tevPrice.setText("¥" + data.getPrice());
                Glide.with(MyCart.this).load(data.getImg()).into(imgPicture);
                tevName.setText(data.getName());
                // Only the prefix shown in the code is removed before display. For example, a
                // value of that prefix followed by "M" shows just "M", and a value without the
                // prefix is shown unchanged.
                if (!data.getGuege().contains("选择尺寸:")) {
                    tevGuige.setText(data.getGuege());
                } else {
                    tevGuige.setText(data.getGuege().replace("选择尺寸:", ""));
                }
                tevNum.setText(data.getNum());
                // The size row is hidden when the value is null or "" and shown otherwise.
                if (TextUtils.isEmpty(data.getGuege())) {
                    linGuige.setVisibility(View.GONE);
                } else {
                    linGuige.setVisibility(View.VISIBLE);
                }
                imgDetel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The isAdded check skips a second show while the dialog is still
                        // attached, for example after a double tap. The bundle carries the cart
                        // row id under the key "goodsid".
                        if (!detelgoods.isAdded()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsid", data.getCartid());
                            detelgoods.setArguments(bundle);
                            detelgoods.show(getSupportFragmentManager(), "detel");
                        }

                    }
                });
                imgJia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The count is read back from the displayed text, not from the bean, and
                        // the row is not updated locally. The new number appears only after the
                        // server accepts it and getNetData rebinds. Plus is ignored at 99, so 5
                        // sends "6" and 99 sends nothing. Non-numeric text makes Integer.valueOf
                        // throw NumberFormatException.
                        int num = Integer.valueOf(tevNum.getText().toString());
                        if (num >= 99) {
                            return;
                        }
                        changeCartGoods(data.getCartid(), (++num) + "");
                    }
                });
                imgJian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int num = Integer.valueOf(tevNum.getText().toString());
                        // Minus stops at 1, so 2 sends "1" and 1 sends nothing. A row is removed
                        // only through the delete icon.
                        if (num <= 1) {
                            return;
                        }
                        changeCartGoods(data.getCartid(), (--num) + "");
                    }
                });
                imgPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picture opens the product page with the goods id, not the cart row
                        // id that update and delete use.
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(MyCart.this, goodsDetials.class, bundle);
                    }
                });
            }

        };
        // The cart list stacks its rows vertically, one item per row.
        LinearLayoutManager layoutManagercart = new LinearLayoutManager(this);
        layoutManagercart.setOrientation(LinearLayoutManager.VERTICAL);
        recycCart.setLayoutManager(layoutManagercart);
        recycCart.setAdapter(adaptercart);
        adaptercart.notifyDataSetChanged();
        // Each suggestion card has a cart icon that adds one unit through addToCart and a body
        // that opens the product page.
        adapterrecomend = new CommonAdapter(this, R.layout.adapterrecomend, listrecommend) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView imgPicture = holder.itemView.findViewById(R.id.img_);
                TextView tevName = holder.itemView.findViewById(R.id.tev_name);
                TextView tevPrice = holder.itemView.findViewById(R.id.tev_price);
                ImageView imgIncart = holder.itemView.findViewById(R.id.img_incart);
                LinearLayout linItem = holder.itemView.findViewById(R.id.lin_);
                final cartrecommend data = listrecommend.get(position);
                Glide.with(MyCart.this).load(data.getPicUrl()).into(imgPicture);
                tevName.setText(data.getName());
                tevPrice.setText(data.getPrice());
                imgIncart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addToCart(data.getGoodsid());
                    }
                });
                linItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(MyCart.this, goodsDetials.class, bundle);
                    }
                });

            }

        };
        // The suggestion strip scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycRecommend.setAdapter(adapterrecomend);
        recycRecommend.setLayoutManager(linearLayoutManager);


        // lin, img and the text fields are adapter fields, reassigned on every bind, so after a
        // bind they refer to the last row bound. The click listener therefore uses the final data
        // local, not those fields.
        adapterVertical = new CommonAdapter(this, R.layout.adaptergoods, listgoods) {
            private LinearLayout lin;
            private ImageView img;
            private TextView tevName, tevVip, tevPrice;

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                lin = holder.itemView.findViewById(R.id.lin_);
                    img = holder.itemView.findViewById(R.id.img_);
                    tevName = holder.itemView.findViewById(R.id.tev_name);
                    tevVip = holder.itemView.findViewById(R.id.tev_vip);
                    tevPrice = holder.itemView.findViewById(R.id.tev_price);
                    final goodsbeanH data = listgoods.get(position);
                    Glide.with(MyCart.this).load(data.getImg()).into(img);
                    tevName.setText(data.getTxt());
                    tevPrice.setText(data.getPrice());
                    lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsid", data.getGoodsid());
                            startActivityByIntent(MyCart.this, goodsDetials.class, bundle);
                        }
                    });

            }

        };
        // Two columns, so the goods in listgoods fill the grid left to right, two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycGoods.setLayoutManager(layoutManager);
        recycGoods.setAdapter(adapterVertical);
    }

    @Override
    protected void SetViewListen() {
        guigeDialog.setGetguige(new guigeDialog.getguige() {
            @Override
            public void getguigeiml() {
            }
        });
        // A stored uid of "0" opens a dialog with two paths: continue to confirOrder with type
        // "0", or open loginActivity. Any other uid goes straight to confirOrder with the same
        // bundle.
        tevGjieshuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSharePre("uid").equals("0")) {
                    goToLoginDialog = new IsGoToLoginDialog(new IsGoToLoginDialog.gotoConfirmOrder() {
                        @Override
                        public void gotoConfirmOr() {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "0");
                            startActivityByIntent(MyCart.this, confirOrder.class, bundle);
                        }

                        @Override
                        public void gotoLogin() {
                            startActivityByIntent(MyCart.this, loginActivity.class, null);
                        }
                    });
                    goToLoginDialog.show(getSupportFragmentManager(), "gg");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    startActivityByIntent(MyCart.this, confirOrder.class, bundle);
                }

            }
        });
        // A confirmed delete in the dialog sends the id it returns to detelGoods.
        detelgoods.setdetelInterface(new detelegoodsDialog.deteleGoodsDia() {
            @Override
            public void deteleGoodsDial(String cartid) {
                detelGoods(cartid);
            }
        });
    }

    //getGoodsData
    public void getNetData() {
        // Every request in this class sends the shared parameters from parmsA.getParms(), a
        // 10-second connect timeout and a timestamp.
        PostRequest request = EasyHttp.post("/buy.html?act=cart");
        request.params(parmsA.getParms())
                .connectTimeout(10000L)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any status other than "1" shows the server's msg as a toast and
                            // leaves all lists and labels as they were.
                            if (jsonObject.getString("status").equals("1")) {
                                // removeAll with the list itself as argument empties listcart.
                                listcart.removeAll(listcart);
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("cart_goods_list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectchild = jsonArray.getJSONObject(i);
                                    // The arguments are taken in this order: goods_id,
                                    // goods_thumb, goods_name, goods_attr, an empty string,
                                    // goods_price, goods_number and rec_id. rec_id is the cart row
                                    // id that changeCartGoods and detelGoods send back.
                                    listcart.add(new goodscartbean(jsonObjectchild.getString("goods_id"), jsonObjectchild.getString("goods_thumb"),
                                            jsonObjectchild.getString("goods_name"), jsonObjectchild.getString("goods_attr"), "", jsonObjectchild.getString("goods_price"),
                                            jsonObjectchild.getString("goods_number"), jsonObjectchild.getString("rec_id")));
                                }
                                adaptercart.notifyDataSetChanged();
                                // The total is shown exactly as the server formats it.
                                tevAllprice.setText(jsonObject.getJSONObject("data").getString("total_final_price"));
                                // The checkout label counts rows, not units. Two rows with
                                // quantities 3 and 1 show "(2)".
                                tevGjieshuan.setText("去结算(" + listcart.size() + ")");
                                JSONArray jsonRecommends = jsonObject.getJSONObject("data").getJSONArray("cart_recomend_goods_list");
                                listrecommend.clear();
                                for (int i = 0; i < jsonRecommends.length(); i++) {
                                    JSONObject jsonObjectchild = jsonRecommends.getJSONObject(i);
                                    listrecommend.add(new cartrecommend(jsonObjectchild.getString("thumb"), jsonObjectchild.getString("name"),
                                            jsonObjectchild.getString("shop_price"), jsonObjectchild.getString("id")));
                                }
                                adapterrecomend.notifyDataSetChanged();
                                // With no rows, the empty-cart layout replaces both the list area
                                // and the bottom bar.
                                if (listcart.size() <= 0) {
                                    lin_nogoods.setVisibility(View.VISIBLE);
                                    linBot.setVisibility(View.GONE);
                                    linHasgoods.setVisibility(View.GONE);
                                } else {
                                    linBot.setVisibility(View.VISIBLE);
                                    lin_nogoods.setVisibility(View.GONE);
                                    linHasgoods.setVisibility(View.VISIBLE);
                                    // Recommended goods load only while listgoods is empty, so
                                    // they are fetched once per activity; getRecommendGoods
                                    // replaces the list, so two loads in flight show it once. If
                                    // the reply is empty, the next cart load asks again.
                                    if (listgoods.size() <= 0) {
                                        getRecommendGoods();//获取更多商品
                                    }
                                }
                            } else {
                                toaste_ut(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A missing key aborts the rest of the update, while the total, the
                            // recommendations and the empty-state toggle keep their old state.
                            // listcart may be cleared and partly refilled, so the adapter is told.
                            adaptercart.notifyDataSetChanged();
                            e.printStackTrace();
                        }
                    }
                });
    }

    //    rec_id
    public void detelGoods(String id) {
        // The progress indicator opened here is closed in both onError and onSuccess. onSuccess
        // closes it before parsing, so a parse failure does not leave it showing.
        showjdt();
        PostRequest request = EasyHttp.post("/buy.html?act=drop_goods");
        request.params(parmsA.getParms())
                .connectTimeout(10000L)
                .params("rec_id", id)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("status").equals("1")) {
                                // After a delete succeeds, the whole cart is fetched again instead
                                // of removing the row locally, so the total and the checkout count
                                // are updated too.
                                getNetData();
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
     * Sends the cart row id and the full new quantity as a string, not a step. On status "1" the
     * cart is fetched again, and that fetch puts the server's quantity and total on screen.
     */
    public void changeCartGoods(String rec_id, String num) {
        showjdt();
        PostRequest request = EasyHttp.post("/buy.html?act=ajax_update_cart");
        request.params(parmsA.getParms())
                .connectTimeout(10000L)
                .params("rec_id", rec_id)
                .params("goods_number", num)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("status").equals("1")) {
                                getNetData();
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
    public void onResume() {
        super.onResume();
        // The cart is fetched each time the activity resumes, including after returning from the
        // product page, the order screen or the login screen.
        getNetData();//购物车初始化获取加载数据
    }

    /**
     * Fills the grid below the cart. No progress indicator is shown. A failed or non-"1" reply
     * leaves listgoods empty, so the next successful non-empty cart load asks again.
     */
    public void getRecommendGoods() {
        PostRequest request = EasyHttp.post("/index.html?act=common_recommend_goods_list");
        request.params(parmsA.getParms())
                .connectTimeout(10000L)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("status").equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("goods_list");
                                // Replaces listgoods, in case a second cart reload asked again
                                // before this reply.
                                listgoods.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonArraychild = jsonArray.getJSONObject(i);
                                    listgoods.add(new goodsbeanH(jsonArraychild.getString("id"), jsonArraychild.getString("goods_thumb"),
                                            jsonArraychild.getString("name"), jsonArraychild.getString("shop_price")));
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
     * Adds one unit of a suggested item. The "goods" parameter is a JSON string that holds
     * goods_id, number "1", an empty festival and a spec array with one empty string.
     */
    public void addToCart(String goodsid) {
        showjdt();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("");
        try {
            jsonObject.put("goods_id", goodsid);
            jsonObject.put("number", "1");
            jsonObject.put("festival", "");
            jsonObject.put("spec", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        PostRequest request = EasyHttp.post("/buy.html?act=add_to_cart");
        request.params(parmsA.getParms()).params("goods", jsonObject.toString())
                .connectTimeout(10000L)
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
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On success a toast confirms the add and the cart is fetched again,
                            // so the new or enlarged row appears along with the new total.
                            if (jsonObject.getString("status").equals("1")) {
                                toaste_ut("加入购物车成功");
                                getNetData();
                            } else {
                                toaste_ut(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
