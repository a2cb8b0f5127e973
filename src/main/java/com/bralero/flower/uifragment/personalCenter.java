/*
 * Builds the personal-center page: the user's name and two order-count badges, a horizontal
 * browsing-history strip with a SeekBar that tracks its scroll, and a two-column grid of
 * recommended goods. fetchData sets up both adapters over the shared lists listHistory and
 * listRecommend, then sends three POST requests. Their callbacks fill those lists in place and
 * notify the adapters, so the adapters must exist before any response arrives. Tapping a
 * recommended item stores its id in the "goodsids" preference and requests the history again, and
 * the server returns goods for those ids. onViewClicked sends the user to other screens, and
 * several targets go to login instead when the stored uid is "0".
 */
package com.bralero.flower.uifragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bralero.flower.App.App_;
import com.bralero.flower.R;
import com.bralero.flower.bean.goodsbeanH;
import com.bralero.flower.tools.lazypac.LazyLoadFragmentsimple;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uiActivity.collectGoodsActivity;
import com.bralero.flower.uiActivity.goodsDetials;
import com.bralero.flower.uiActivity.loginActivity;
import com.bralero.flower.uiActivity.ordersActivity;
import com.bralero.flower.uiActivity.searchOrdersActivity;
import com.bralero.flower.uiActivity.setingActivity;
import com.bralero.flower.uiActivity.suggesstActivity;
import com.bralero.flower.uiActivity.youhuiquanActivity;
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

public class personalCenter extends LazyLoadFragmentsimple {


    @BindView(R.id.dh_tetit)
    TextView dhTetit;
    @BindView(R.id.img_seting)
    ImageView imgSeting;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tev_name)
    TextView tevName;
    @BindView(R.id.lin_allorder)
    LinearLayout linAllorder;
    @BindView(R.id.lin_dzforder)
    LinearLayout linDzforder;
    @BindView(R.id.lin_dshorder)
    LinearLayout linDshorder;
    @BindView(R.id.lin_wodsc)
    LinearLayout linWodsc;
    @BindView(R.id.lin_orderchaxun)
    LinearLayout linOrderchaxun;
    @BindView(R.id.lin_youhuiquan)
    LinearLayout linYouhuiquan;
    @BindView(R.id.lin_yijian)
    LinearLayout linYijian;
    @BindView(R.id.lin_lxkefu)
    LinearLayout linLxkefu;
    @BindView(R.id.recyc_goodshistory)
    RecyclerView recycGoodshistory;
    @BindView(R.id.slide_indicator_point)
    SeekBar slideIndicatorPoint;
    @BindView(R.id.lin_history)
    LinearLayout linHistory;
    @BindView(R.id.recyc_goodstuijian)
    RecyclerView recycGoodstuijian;
    @BindView(R.id.per_tedfk)
    TextView perTedfk;
    @BindView(R.id.per_tedsh)
    TextView perTedsh;

    /**
     * Each adapter holds these same list instances, so the request callbacks change the lists in
     * place and never reassign them; a new list would not reach the adapter.
     */
    List<goodsbeanH> listHistory = new ArrayList<>();
    List<goodsbeanH> listRecommend = new ArrayList<>();

    /**
     * Raw CommonAdapter subclasses. Their onBindViewHolder overrides read the fragment's lists by
     * position directly, and convert is left empty.
     */
    CommonAdapter adapterHistory, adapterRecommend;
    Unbinder unbinder;

    @Override
    protected void AddView() {

    }

    @Override
    protected void SetViewListen() {

        // Maps the history strip's horizontal scroll onto the SeekBar. Example: extent 1000, range
        // 3000, offset 500 and 4 items give a thumb 1000 / (4*2) = 125 px wide and 5 px high, a
        // max of 2000 and a progress of 500.
        recycGoodshistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int extent = recycGoodshistory.computeHorizontalScrollExtent();
                int range = recycGoodshistory.computeHorizontalScrollRange();
                int offset = recycGoodshistory.computeHorizontalScrollOffset();
                //利用滑动方向进行判断，左滑、右滑的逻辑
                GradientDrawable grd = (GradientDrawable) slideIndicatorPoint.getThumb();
                // Guards the division: with no history items the thumb keeps its previous size.
                if (listHistory.size() > 0) {
                    grd.setSize(extent / (listHistory.size() * 2), 5);
                }
                // range - extent is the largest possible offset, so progress equal to offset
                // reaches max exactly when the strip is scrolled to its end.
                slideIndicatorPoint.setMax(range - extent);
                // RecyclerView calls onScrolled with dx 0 after a layout pass, not a drag. The
                // indicator then follows the real offset too.
                if (dx == 0) {
                    slideIndicatorPoint.setProgress(offset);
                } else if (dx > 0) {
                    Log.i("dx------", "右滑");

                    slideIndicatorPoint.setProgress(offset);
                } else if (dx < 0) {
                    Log.i("dx------", "左滑");
                    slideIndicatorPoint.setProgress(offset);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.personalcenter;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void fetchData() {
        dhTetit.setFocusable(true);
        dhTetit.setFocusableInTouchMode(true);
        // Zero padding and thumb offset stop the thumb being inset from the bar's edges, so
        // progress maps across the bar's whole width.
        slideIndicatorPoint.setPadding(0, 0, 0, 0);
        slideIndicatorPoint.setThumbOffset(0);
        LinearLayoutManager managerH = new LinearLayoutManager(getActivity());  //列表
        managerH.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each history cell shows the image, name and a "¥"-prefixed price. Tapping it opens
        // goodsDetials with the goods id under "goodsid".
        adapterHistory = new CommonAdapter(getActivity(), R.layout.adaptergoods, listHistory) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                LinearLayout lin = holder.itemView.findViewById(R.id.lin_);
                ImageView img_ = holder.itemView.findViewById(R.id.img_);
                TextView tev_name = holder.itemView.findViewById(R.id.tev_name);
                TextView tev_vip = holder.itemView.findViewById(R.id.tev_vip);
                TextView tev_price = holder.itemView.findViewById(R.id.tev_price);
                // Captured per bind, so the click listener below opens the item bound at that
                // moment.
                goodsbeanH data = listHistory.get(position);

                Glide.with(getActivity()).load(data.getImg()).into(img_);
                tev_name.setText(data.getTxt());
                tev_price.setText("¥" + data.getPrice());


                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(getActivity(), goodsDetials.class, bundle);
                    }
                });
            }

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
            }
        };
        recycGoodshistory.setAdapter(adapterHistory);
        recycGoodshistory.setLayoutManager(managerH);


        // Two columns laid out vertically, used for the recommended goods.
        GridLayoutManager managerR = new GridLayoutManager(getActivity(), 2);  //列表
        managerR.setOrientation(LinearLayoutManager.VERTICAL);
        adapterRecommend = new CommonAdapter(getActivity(), R.layout.adaptergoods, listRecommend) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                LinearLayout lin = holder.itemView.findViewById(R.id.lin_);
                ImageView img_ = holder.itemView.findViewById(R.id.img_);
                TextView tev_name = holder.itemView.findViewById(R.id.tev_name);
                TextView tev_vip = holder.itemView.findViewById(R.id.tev_vip);
                TextView tev_price = holder.itemView.findViewById(R.id.tev_price);
                goodsbeanH data = listRecommend.get(position);

                Glide.with(getActivity()).load(data.getImg()).into(img_);
                tev_name.setText(data.getTxt());
                // Here the price string is shown exactly as the server sent it.
                tev_price.setText(data.getPrice());


                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(getActivity(), goodsDetials.class, bundle);
                        // Prepend the viewed goods id to the browsing history
                        String goodsids = data.getGoodsid();
                        // An id that is already stored is left where it is, not moved to the
                        // front. Whole ids are compared, so "1" is not found inside "12".
                        if (!("," + getSharePre("goodsids") + ",").contains("," + goodsids + ",")) {
                            String stored = getSharePre("goodsids");
                            // Example: with stored "5,3", tapping id 7 stores "7,5,3". With
                            // nothing stored it stores just "7", so the string never starts or
                            // ends with a comma.
                            if (stored.length() > 0) {
                                sharePre("goodsids", goodsids + "," + stored, getActivity());
                            } else {
                                sharePre("goodsids", goodsids, getActivity());
                            }

                        }
                        // Runs whether or not the id was new, so the strip is always reloaded from
                        // the server's answer for the current id list.
                        getHistory();
                    }
                });
            }

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
            }
        };
        recycGoodstuijian.setAdapter(adapterRecommend);
        recycGoodstuijian.setLayoutManager(managerR);

        // The three requests are sent together and may return in any order. Each callback touches
        // only its own views, so the order does not matter.
        getRecommendGoods();
        getHistory();
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the name and badges every time the page returns to the foreground, for example
        // after the login screen closes.
        getUserInfo();
    }

    /**
     * A stored uid of "0" counts as signed out. Settings, the to-pay and to-receive order tabs,
     * order search and the chat entry skip that check. A tap on the avatar while signed in does
     * nothing.
     */
    @OnClick({R.id.img_seting, R.id.img_header, R.id.lin_allorder, R.id.lin_dzforder, R.id.lin_dshorder, R.id.lin_wodsc, R.id.lin_orderchaxun, R.id.lin_youhuiquan, R.id.lin_yijian, R.id.lin_lxkefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_seting:
                startActivityByIntent(getActivity(), setingActivity.class);
                break;
            case R.id.img_header://个人信息
                if (getSharePre("uid").equals("0")) {
                    startActivityByIntent(getActivity(), loginActivity.class);
                }
                break;
            case R.id.lin_allorder:
                if (getSharePre("uid").equals("0")) {
                    startActivityByIntent(getActivity(), loginActivity.class);
                } else {
                    // "pos" carries "0", "1" or "2" for the all, to-pay and to-receive order
                    // entries.
                    Bundle bundle = new Bundle();
                    bundle.putString("pos", "0");
                    startActivityByIntent(getActivity(), ordersActivity.class, bundle);
                }

                break;
            case R.id.lin_dzforder: //待支付
                Bundle bundle1 = new Bundle();
                bundle1.putString("pos", "1");
                startActivityByIntent(getActivity(), ordersActivity.class, bundle1);
                break;
            case R.id.lin_dshorder: //代收货

                Bundle bundle2 = new Bundle();
                bundle2.putString("pos", "2");
                startActivityByIntent(getActivity(), ordersActivity.class, bundle2);
                break;
            case R.id.lin_wodsc:  //收藏
                if (getSharePre("uid").equals("0")) {
                    startActivityByIntent(getActivity(), loginActivity.class);
                } else {
                    startActivityByIntent(getActivity(), collectGoodsActivity.class);
                }

                break;
            case R.id.lin_orderchaxun: //订单查询
                startActivityByIntent(getActivity(), searchOrdersActivity.class);
                break;
            case R.id.lin_youhuiquan:
                if (getSharePre("uid").equals("0")) {
                    startActivityByIntent(getActivity(), loginActivity.class);
                } else {
                    startActivityByIntent(getActivity(), youhuiquanActivity.class);
                }
                break;
            case R.id.lin_yijian:
                if (getSharePre("uid").equals("0")) {
                    startActivityByIntent(getActivity(), loginActivity.class);
                } else {
                    startActivityByIntent(getActivity(), suggesstActivity.class);

                }

                break;
            case R.id.lin_lxkefu:
                conversation();
                break;
            default:
                break;
        }
    }

    private void conversation() {
        App_.getInstance().toChart(getActivity());
        // overridePendingTransition affects only a transition started just before it, so it has to
        // come after toChart.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Fetches the recommended goods and appends each one to listRecommend without clearing it
     * first. If the status is not "1", the list and the grid stay as they are.
     */
    public void getRecommendGoods() {
        EasyHttp.post("/index.html?act=common_recommend_goods_list")
                .params(parmsA.getParms())
                .connectTimeout(10 * 1000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request only prints to stdout. The grid keeps whatever it
                        // already shows.
                        System.out.println("eee");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jstr = new JSONObject(response);
                            if (jstr.getString("status").equals("1")) {
                                JSONObject data = jstr.getJSONObject("data");
                                JSONArray goods_list = data.getJSONArray("goods_list");
                                for (int i = 0; i < goods_list.length(); i++) {
                                    JSONObject jsonObject = goods_list.getJSONObject(i);
                                    // If an item lacks one of these keys, getString throws. Items
                                    // added before it stay in the list, but notifyDataSetChanged
                                    // is skipped.
                                    listRecommend.add(new goodsbeanH(jsonObject.getString("id"), jsonObject.getString("goods_thumb"), jsonObject.getString("name"), jsonObject.getString("shop_price")));
                                }
                                adapterRecommend.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the stored comma-separated id string as "ids" and replaces the history with the goods
     * the server returns. This response uses goods_id and goods_name where the recommend response
     * uses id and name.
     */
    public void getHistory() {
        EasyHttp.post("/my.html?act=footmark_list")
                .params(parmsA.getParms())
                .params("ids", getSharePre("goodsids"))
                .connectTimeout(10 * 1000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jstr = new JSONObject(response);
                            if (jstr.getString("status").equals("1")) {
                                JSONObject data = jstr.getJSONObject("data");
                                JSONArray goods_list = data.getJSONArray("goods_list");
                                // Removing the list from itself empties it, so the response
                                // replaces the history rather than adding to it. It is emptied
                                // only here, so a failed request leaves the shown history as it
                                // is, and a second response does not add to the first.
                                listHistory.removeAll(listHistory);
                                for (int i = 0; i < goods_list.length(); i++) {
                                    JSONObject jsonObject = goods_list.getJSONObject(i);
                                    listHistory.add(new goodsbeanH(jsonObject.getString("goods_id"), jsonObject.getString("goods_thumb"), jsonObject.getString("goods_name"), jsonObject.getString("shop_price")));
                                }
                                adapterHistory.notifyDataSetChanged();

                                // Hides the whole history section, title included, when the server
                                // returns no goods.
                                if (listHistory.size() > 0) {
                                    linHistory.setVisibility(View.VISIBLE);
                                } else {
                                    linHistory.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the user's name and the two order counts. count0 drives the perTedfk badge and count1
     * the perTedsh badge, matching the to-pay and to-receive entries.
     */
    public void getUserInfo() {
        EasyHttp.post("/my.html?act=index")
                .params(parmsA.getParms())
                .connectTimeout(10 * 1000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jstr = new JSONObject(response);
                            if (jstr.getString("status").equals("1")) {
                                JSONObject data = jstr.getJSONObject("data");
                                String count0 = data.getString("count0");
                                String count1 = data.getString("count1");
                                // INVISIBLE rather than GONE keeps the badge's space, so the
                                // layout does not shift when a count becomes "0". Counts are
                                // compared as strings, so only an exact "0" hides the badge.
                                if (count0.equals("0")) {
                                    perTedfk.setVisibility(View.INVISIBLE);
                                } else {
                                    perTedfk.setVisibility(View.VISIBLE);
                                    perTedfk.setText(count0);
                                }

                                if (count1.equals("0")) {
                                    perTedsh.setVisibility(View.INVISIBLE);
                                } else {
                                    perTedsh.setVisibility(View.VISIBLE);
                                    perTedsh.setText(count1);
                                }

                                tevName.setText(data.getJSONObject("user_info").getString("user_name"));
                                String binds = data.getJSONObject("user_info").getString("is_wechat_binding_account");
                                // Saves the binding flag under the preference key
                                // "is_wechat_binding_account" each time the user info loads.
                                sharePre("is_wechat_binding_account", binds, getActivity());
                            } else {
                                perTedfk.setVisibility(View.INVISIBLE);
                                perTedsh.setVisibility(View.INVISIBLE);
                                tevName.setText("新用户注册立送150元优惠券");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
