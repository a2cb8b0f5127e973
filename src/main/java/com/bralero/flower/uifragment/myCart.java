/*
 * Shows the shopping cart screen, filled entirely from server replies: a vertical list of cart
 * lines, a horizontal strip of cart recommendations and a two-column grid of further goods.
 * AddView builds three adapters over listcart, listrecommend and listgoods. Each server callback
 * rewrites one of those lists and notifies its adapter. getNetData is the one reload path:
 * fetchData, onResume and each successful delete, quantity change or add-to-cart call it, so the
 * screen redraws from the server's view of the cart rather than from local edits. The goods grid
 * is requested only from inside getNetData's success branch.
 */
package com.bralero.flower.uifragment;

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
import com.bralero.flower.R;
import com.bralero.flower.bean.cartrecommend;
import com.bralero.flower.bean.goodsbeanH;
import com.bralero.flower.bean.goodscartbean;
import com.bralero.flower.tools.lazypac.LazyLoadFragmentsimple;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uiActivity.confirOrder;
import com.bralero.flower.uiActivity.goodsDetials;
import com.bralero.flower.uiActivity.loginActivity;
import com.bralero.flower.uifragment.uidialog.IsGoToLoginDialog;
import com.bralero.flower.uifragment.uidialog.detelegoodsDialog;
import com.bralero.flower.uifragment.uidialog.guigeDialog;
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

/**
 * AddView and SetViewListen use the bound view fields, so the bindings in myCart_ViewBinding must
 * be made before either runs.
 */
public class myCart extends LazyLoadFragmentsimple {
    @BindView(R.id.recyc_cart)
    RecyclerView recycCart;
    @BindView(R.id.recyc_recommend)
    RecyclerView recycRecommend;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.recyc_goods)
    RecyclerView recycGoods;
    /**
     * Each adapter overrides onBindViewHolder directly and leaves convert empty, so all row
     * binding lives in the onBindViewHolder bodies in AddView.
     */
    CommonAdapter adaptercart, adapterrecomend, adapterVertical;
    @BindView(R.id.tev_allprice)
    TextView tevAllprice;
    @BindView(R.id.tev_go1)
    TextView tevHeji;
    /**
     * These lists are handed to the adapters by reference and are only cleared and refilled in
     * place, never reassigned, so the adapters keep seeing the same list objects.
     */
    List<goodscartbean> listcart = new ArrayList<>();
    List<cartrecommend> listrecommend = new ArrayList<>();
    List<goodsbeanH> listgoods = new ArrayList<>();
    guigeDialog guigeDialog = new guigeDialog();
    /**
     * One delete dialog is reused for every cart line; each tap replaces its arguments with that
     * line's cart id, and the isAdded check keeps a quick second tap from showing it twice.
     */
    detelegoodsDialog detelgoods = new detelegoodsDialog();
    @BindView(R.id.tev_go)
    TextView tevGjieshuan;
    IsGoToLoginDialog goToLoginDialog;
    @BindView(R.id.lin_nogoods)
    LinearLayout lin_nogoods;
    @BindView(R.id.tev_haibuy)
    TextView temorebuy;
    @BindView(R.id.lin_hasgoods)
    LinearLayout linHasgoods;
    @BindView(R.id.lin_bot)
    LinearLayout linBot;

    @Override
    protected int getLayout() {
        return R.layout.mycart;
    }

    @Override
    protected void AddView() {
        lin_nogoods.setFocusable(true);
        lin_nogoods.setFocusableInTouchMode(true);
        adaptercart = new CommonAdapter(getActivity(), R.layout.adaptercart, listcart) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                ImageView imgPicture = holder.itemView.findViewById(R.id.img_picture);
                ImageView imgDetel = holder.itemView.findViewById(R.id.img_detel);
                TextView tevGuige = holder.itemView.findViewById(R.id.tev_guige);
                LinearLayout linGuige = holder.itemView.findViewById(R.id.lin_guige);
                TextView tevPrice = holder.itemView.findViewById(R.id.tev_price);
                ImageView imgJian = holder.itemView.findViewById(R.id.img_jian);
                TextView tevNum = holder.itemView.findViewById(R.id.tev_num);
                ImageView imgJia = holder.itemView.findViewById(R.id.img_jia);
                TextView tevName = holder.itemView.findViewById(R.id.tev_name);
                // data is final so the click listeners set below act on the line bound at this
                // position.
                final goodscartbean data = listcart.get(position);
                tevPrice.setText("¥" + data.getPrice());
                Glide.with(getActivity()).load(data.getImg()).into(imgPicture);
                tevName.setText(data.getName());
                // Strips the fixed size-label prefix when present, so a prefix followed by a size
                // shows only the size. getGuege must be non-null, because contains runs before the
                // emptiness check below.
                if (!data.getGuege().contains("选择尺寸:")) {
                    tevGuige.setText(data.getGuege());
                } else {
                    tevGuige.setText(data.getGuege().replace("选择尺寸:", ""));
                }

                // The plus and minus buttons parse this displayed text back to an int, so
                // goods_number has to arrive as a plain integer.
                tevNum.setText(data.getNum());
                if (TextUtils.isEmpty(data.getGuege())) {
                    linGuige.setVisibility(View.GONE);
                } else {
                    linGuige.setVisibility(View.VISIBLE);
                }
                imgDetel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!detelgoods.isAdded()) {
                            Bundle b = new Bundle();
                            // The key says goodsid but the value is the line's rec_id, which
                            // detelGoods sends as rec_id once the dialog calls back.
                            b.putString("goodsid", data.getCartid());
                            detelgoods.setArguments(b);
                            detelgoods.show(getChildFragmentManager(), "detel");
                        }
                    }
                });
                // quantity is kept within 1..99
                imgJia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: text 5 sends 6, text 99 returns with no request. The label is
                        // not changed here; it updates only when the server accepts the change and
                        // getNetData redraws the list.
                        int num = Integer.valueOf(tevNum.getText().toString());
                        if (num >= 99) {
                            return;
                        }
                        changeCartGoods(data.getCartid(), "" + (num + 1));
                    }
                });
                imgJian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: text 5 sends 4, text 1 does nothing, so removing a line goes
                        // only through the delete button.
                        int num = Integer.valueOf(tevNum.getText().toString());
                        if (num <= 1) {
                            return;
                        }
                        changeCartGoods(data.getCartid(), "" + (num - 1));
                    }
                });
                imgPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        // The detail page gets goods_id, not the cart line's rec_id.
                        b.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(getActivity(), goodsDetials.class, b);
                    }
                });
            }

        };
        LinearLayoutManager layoutManagercart = new LinearLayoutManager(getActivity());
        layoutManagercart.setOrientation(RecyclerView.VERTICAL);
        recycCart.setLayoutManager(layoutManagercart);
        recycCart.setAdapter(adaptercart);
        // Nothing to draw yet; listcart stays empty until getNetData's first successful reply
        // refills it.
        adaptercart.notifyDataSetChanged();
        adapterrecomend = new CommonAdapter(getActivity(), R.layout.adapterrecomend, listrecommend) {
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
                Glide.with(getActivity()).load(data.getPicUrl()).into(imgPicture);
                tevName.setText(data.getName());
                tevPrice.setText(data.getPrice());
                imgIncart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds one unit with no spec and reloads the cart on success.
                        addToCart(data.getGoodsid());
                    }
                });
                linItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(getActivity(), goodsDetials.class, b);
                    }
                });
            }

        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycRecommend.setAdapter(adapterrecomend);
        recycRecommend.setLayoutManager(linearLayoutManager);
        adapterVertical = new CommonAdapter(getActivity(), R.layout.adaptergoods, listgoods) {
            // These view fields belong to the adapter instance and are overwritten on every bind,
            // so they only hold the row being bound right now. The click listener captures data
            // rather than these fields, so each row still opens its own goods.
            LinearLayout lin;
            ImageView img;
            TextView tevName, tevVip, tevPrice;

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                lin = holder.itemView.findViewById(R.id.lin_);
                img = holder.itemView.findViewById(R.id.img_);
                tevName = holder.itemView.findViewById(R.id.tev_name);
                tevVip = holder.itemView.findViewById(R.id.tev_vip);
                tevPrice = holder.itemView.findViewById(R.id.tev_price);
                final goodsbeanH data = listgoods.get(position);
                Glide.with(getActivity()).load(data.getImg()).into(img);
                tevName.setText(data.getTxt());
                tevPrice.setText(data.getPrice());
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(getActivity(), goodsDetials.class, b);
                    }
                });
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
        };
        // Two columns, scrolling vertically.
        GridLayoutManager glmanager = new GridLayoutManager(getActivity(), 2);
        glmanager.setOrientation(RecyclerView.VERTICAL);
        recycGoods.setLayoutManager(glmanager);
        recycGoods.setAdapter(adapterVertical);
    }

    @Override
    protected void SetViewListen() {
        guigeDialog.setGetguige(new guigeDialog.getguige() {
            @Override
            public void getguigeiml() {
            }
        });
        tevGjieshuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A uid of "0" routes through IsGoToLoginDialog, which offers confirming the order
                // anyway or logging in. Any other uid goes straight to confirOrder. Both order
                // routes pass type "0". getSharePre must not return null here, since equals is
                // called on its result.
                if (getSharePre("uid").equals("0")) {
                    goToLoginDialog = new IsGoToLoginDialog(new IsGoToLoginDialog.gotoConfirmOrder() {
                        @Override
                        public void gotoConfirmOr() {
                            Bundle b = new Bundle();
                            b.putString("type", "0");
                            startActivityByIntent(getActivity(), confirOrder.class, b);
                        }

                        @Override
                        public void gotoLogin() {
                            startActivityByIntent(getActivity(), loginActivity.class);
                        }
                    });
                    goToLoginDialog.show(getChildFragmentManager(), "gg");

                } else {
                    Bundle b = new Bundle();
                    b.putString("type", "0");
                    startActivityByIntent(getActivity(), confirOrder.class, b);
                }
            }
        });
        // The delete dialog reports the chosen cart id back here, which runs the drop request.
        this.detelgoods.setdetelInterface(new detelegoodsDialog.deteleGoodsDia() {
            @Override
            public void deteleGoodsDial(String cartid) {
                detelGoods(cartid);
            }
        });
    }

    @Override
    public void fetchData() {
        // Same reload as onResume.
        getNetData();
    }

    public void getNetData() {
        // Sends parmsA's shared parameters with a 10 second connect timeout. A failure only prints
        // and leaves all lists and panels as they were.
        EasyHttp.post("/buy.html?act=cart").params(parmsA.getParms()).connectTimeout(10 * 1000).timeStamp(true).
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only status "1" touches the lists; any other status shows the
                            // server's msg and keeps the old contents on screen.
                            if (jsonObject.getString("status").equals("1")) {
                                // Emptied before refilling so a reply with fewer lines drops the
                                // ones no longer in the cart.
                                listcart.removeAll(listcart);
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("cart_goods_list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectchild = jsonArray.getJSONObject(i);
                                    // Argument order: goods_id, goods_thumb, goods_name,
                                    // goods_attr, an empty string, goods_price, goods_number,
                                    // rec_id. rec_id is the cart-line id used for updates and
                                    // deletes; goods_id opens the detail page.
                                    listcart.add(new goodscartbean(jsonObjectchild.getString("goods_id"), jsonObjectchild.getString("goods_thumb"), jsonObjectchild.getString("goods_name"), jsonObjectchild.getString("goods_attr"), "", jsonObjectchild.getString("goods_price"),
                                            jsonObjectchild.getString("goods_number"),jsonObjectchild.getString("rec_id")));
                                }
                                adaptercart.notifyDataSetChanged();
                                // The total is the server's total_final_price shown as given, not
                                // summed from the lines here.
                                tevAllprice.setText(jsonObject.getJSONObject("data").getString("total_final_price"));
                                // Counts cart lines, not units: three lines with quantities 2, 1
                                // and 4 show 3.
                                tevGjieshuan.setText("去结算(" + listcart.size() + ")");
                                // If this or a later field is missing, the JSONException jumps to
                                // the catch after listcart is already refilled, so recommendations
                                // and panel visibility keep their previous state.
                                JSONArray jsonRecommends = jsonObject.getJSONObject("data").getJSONArray("cart_recomend_goods_list");
                                listrecommend.clear();
                                for (int i = 0; i < jsonRecommends.length(); i++) {
                                    JSONObject jsonObjectchild = jsonRecommends.getJSONObject(i);
                                    listrecommend.add(new cartrecommend(jsonObjectchild.getString("thumb"), jsonObjectchild.getString("name"), jsonObjectchild.getString("shop_price"), jsonObjectchild.getString("id")));
                                }
                                adapterrecomend.notifyDataSetChanged();
                                // Empty cart: show the empty panel and hide both the goods area
                                // and the bottom checkout bar.
                                if (listcart.size() <= 0) {
                                    lin_nogoods.setVisibility(View.VISIBLE);
                                    linBot.setVisibility(View.GONE);
                                    linHasgoods.setVisibility(View.GONE);
                                } else {
                                    linBot.setVisibility(View.VISIBLE);
                                    lin_nogoods.setVisibility(View.GONE);
                                    linHasgoods.setVisibility(View.VISIBLE);
                                    // The goods grid is loaded while its list is empty and the
                                    // cart has lines; each reply replaces the list.
                                    if (listgoods.size() <= 0) {
                                        getRecommendGoods();
                                    }
                                }

                            } else {
                                // The server's own message is shown as the toast text.
                                toaste_ut(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // listcart may be cleared and partly refilled, so the adapter is told.
                            adaptercart.notifyDataSetChanged();
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void initImmersionBar() {

    }

    public void detelGoods(String cartId) {
        // showjdt is matched by dissjdt in both callbacks, so the progress indicator closes on
        // error and on success alike.
        showjdt();
        EasyHttp.post("/buy.html?act=drop_goods").params(parmsA.getParms()).connectTimeout(10 * 1000).params("rec_id", cartId).timeStamp(true).
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On success the whole cart is reloaded, so the removed line, the
                            // total and the count all come from the server.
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

    public void changeCartGoods(String carId, String number) {
        showjdt();
        // goods_number is the new absolute quantity for that rec_id, not a step of plus or minus
        // one.
        EasyHttp.post("/buy.html?act=ajax_update_cart").params(parmsA.getParms()).connectTimeout(10 * 1000).params("rec_id", carId).params("goods_number", number).timeStamp(true).
                execute(new SimpleCallBack<String>() {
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
                                // Reloads the whole cart so the line, the total and the count
                                // reflect the server's accepted quantity.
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
        // Reloads on every resume, so the cart shows whatever the server holds when the user comes
        // back to this screen.
        getNetData();
    }

    /**
     * Replaces listgoods with the reply, so two requests in flight at once (two cart reloads
     * before the first reply) do not fill the grid twice.
     */
    public void getRecommendGoods() {
        // No progress indicator here, and a non-"1" status shows nothing; the grid just keeps its
        // previous contents.
        EasyHttp.post("/index.html?act=common_recommend_goods_list").params(parmsA.getParms()).connectTimeout(10 * 1000).timeStamp(true).
                execute(new SimpleCallBack<String>() {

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
                                listgoods.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectchild = jsonArray.getJSONObject(i);
                                    listgoods.add(new goodsbeanH(jsonObjectchild.getString("id"), jsonObjectchild.getString("goods_thumb"), jsonObjectchild.getString("name"), jsonObjectchild.getString("shop_price")));
                                }
                                adapterVertical.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void addToCart(String id) {
        showjdt();
        // Body for id 12 becomes {"goods_id":"12","number":"1","festival":"","spec":[""]}; spec
        // carries one empty string rather than being an empty array.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonArray.put("");
        try {
            jsonObject.put("goods_id", id);
            jsonObject.put("number", "1");
            jsonObject.put("festival", "");
            jsonObject.put("spec", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // goods is sent as a single JSON string parameter next to parmsA's shared parameters.
        EasyHttp.post("/buy.html?act=add_to_cart").params(parmsA.getParms()).params("goods", jsonObject.toString()).connectTimeout(10 * 1000).timeStamp(true).
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        try {
                            // This jsonObject shadows the request body built above; it is the
                            // parsed reply.
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("status").equals("1")) {
                                toaste_ut("加入购物车成功");
                                // Reloads the cart so the new line appears and the total and count
                                // update.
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
