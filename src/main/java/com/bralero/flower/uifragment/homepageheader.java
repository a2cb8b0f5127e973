/*
 * Builds the home page header: it inflates its layout into itself, binds the child views, then
 * sends one POST request whose JSON reply fills a banner carousel, a five-column menu grid, up to
 * five featured product slots and a two-row vertical list. The two adapters read listhor and
 * listver, which only the success callback of getNetData fills, so both lists show nothing until
 * the reply arrives. Clicks either start another screen through startActivityByIntent, with values
 * from the item's JSON in a Bundle, or post a paramsDataBean on the default EventBus. The Context
 * passed in is cast to Activity when a screen starts, so it has to be an Activity.
 */
package com.bralero.flower.uifragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralero.flower.R;
import com.bralero.flower.bean.adapterhorbean;
import com.bralero.flower.bean.adaptervertivalbean;
import com.bralero.flower.tools.banneru.InfiniteShufflingViewPager;
import com.bralero.flower.tools.banneru.banner;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uiActivity.classGoods;
import com.bralero.flower.uiActivity.goodsDetials;
import com.bralero.flower.uiActivity.loginActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页头部
 */

public class homepageheader extends LinearLayout implements banner.bannerOnc{


    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tev3)
    TextView tev3;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.tev4)
    TextView tev4;
    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.tev5)
    TextView tev5;
    @BindView(R.id.lin5)
    LinearLayout lin5;

    Context context;

    @BindView(R.id.vpager_banner)
    InfiniteShufflingViewPager vpagerBanner;
    @BindView(R.id.lin_container)
    LinearLayout linContainer;
    @BindView(R.id.re_top)
    RelativeLayout reTop;
    @BindView(R.id.imghb)
    ImageView imgHb;

    @BindView(R.id.recychor5)
    RecyclerView recychor5;
    @BindView(R.id.recyc_vertical)
    RecyclerView recycVertical;
    /**
     * Holds three empty entries until the success callback replaces it with one image URL per
     * banner_list item.
     */
    private String[] imageUrls = {"", "","",};



    /**
     * Backs adapterhor and adaptervertical. getNetData adds to these lists without clearing them,
     * so a second successful call appends a second set of rows.
     */
    List<adapterhorbean> listhor = new ArrayList<>();
    List<adaptervertivalbean> listver = new ArrayList<>();
    CommonAdapter adapterhor;
    CommonAdapter adaptervertical;
    SharedPreferences preferences;
    /**
     * Reads from the default SharedPreferences and returns "0" when the key is absent. The imgHb
     * click treats "0" for "uid" as no user.
     */
    protected String getSharePre(String name) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(name, "0");
    }
    /**
     * Order matters here: views are bound before any field is touched, banner exists before
     * getNetData can call startbabber, and both adapters are attached before the reply calls
     * notifyDataSetChanged on them.
     */
    public homepageheader(Context context) {
        super(context);
        this.context=context;
        View view = LayoutInflater.from(context).inflate(R.layout.homepageheader, this);
        // Fills every @BindView field through homepageheader_ViewBinding. Before this line those
        // fields are null.
        ButterKnife.bind(this, view);
        banner = new banner(context);
        banner.setBannerInterface(this);
        // Overrides onBindViewHolder itself, so the empty convert is never reached. The lin, img
        // and tev fields are reassigned on each bind, while the click listener captures the final
        // data for its own row.
        adapterhor=new CommonAdapter(context,R.layout.adapterhor,listhor) {
            LinearLayout lin;
            ImageView img;
            TextView tev;
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
                lin=holder.itemView.findViewById(R.id.lin_);
                img=holder.itemView.findViewById(R.id.img_);
                tev=holder.itemView.findViewById(R.id.tev_);
                final adapterhorbean data=listhor.get(i);
                Glide.with(context).load(data.getImg()).into(img);
                tev.setText(data.getTxt());
                lin.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A "category" item opens classGoods with type "fenlei" and the item's
                        // filter keys. A "page" item whose page is "category" posts
                        // configParams.fenlei on the EventBus. Any other type does nothing. A
                        // missing key throws JSONException, which is printed, so the click has no
                        // effect.
                        JSONObject jso=data.getJso();
                        try {
                            if (jso.getString("type").equals("category")){
                                Bundle bundle=new Bundle();
                                bundle.putString("type","fenlei");
                                bundle.putString("title", data.getTxt());
                                bundle.putString("cid", jso.getString("cid"));
                                bundle.putString("order", jso.getString("order"));
                                bundle.putString("by", jso.getString("by"));
                                bundle.putString("filter_attr", jso.getString("filter_attr"));
                                startActivityByIntent(context, classGoods.class, bundle);
                            }else if (jso.getString("type").equals("page")){
                                if (jso.getString("page").equals("category")){
                                    paramsDataBean bean=new paramsDataBean();
                                    bean.setMsg(configParams.fenlei);
                                    EventBus.getDefault().post(bean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Five columns match the five-item cap applied to menu_list in onSuccess, so the menu
        // fills a single row.
        GridLayoutManager manager=new GridLayoutManager(context,5);
        manager.setOrientation(RecyclerView.VERTICAL);
        recychor5.setLayoutManager(manager);
        recychor5.setAdapter(adapterhor);

        adaptervertical=new CommonAdapter(context,R.layout.adaptervertical,listver) {
            LinearLayout lin;
            ImageView img,imgTop;
            TextView tev,tev1;
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
                lin=holder.itemView.findViewById(R.id.lin_);
                img=holder.itemView.findViewById(R.id.img_);
                imgTop=holder.itemView.findViewById(R.id.img_top);
                tev=holder.itemView.findViewById(R.id.tev_);
                tev1=holder.itemView.findViewById(R.id.tev_1);
                final adaptervertivalbean data=listver.get(i);
                Glide.with(context).load(data.getImg()).into(img);
                // The header image depends only on position: row 0 gets xptj and every other row
                // gets sjsk. onSuccess adds new_goods_info first and sjsk_goods_info second, which
                // keeps each image with its row.
                if (i==0){
                    Glide.with(context).load(R.mipmap.xptj).into(imgTop);
                }else {
                    Glide.with(context).load(R.mipmap.sjsk).into(imgTop);
                }
                tev.setText(data.getTxt());
                tev1.setText(data.getTxt1());
                lin.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle=new Bundle();
                        bundle.putString("goodsid",data.getGoodsid());
                        startActivityByIntent(context,goodsDetials.class,bundle);
                    }
                });
            }
        };
        LinearLayoutManager managerVertical=new LinearLayoutManager(context);
        managerVertical.setOrientation(RecyclerView.VERTICAL);
        recycVertical.setAdapter(adaptervertical);
        recycVertical.setLayoutManager(managerVertical);

        // Runs after both adapters are attached, so the notifyDataSetChanged calls in the callback
        // reach a RecyclerView that already has its adapter.
        getNetData();

        imgHb.setOnClickListener((View v) ->{
                // With no stored uid, this opens loginActivity with type "0". Otherwise it posts
                // configParams.gethb for a listener on the EventBus.
                if (getSharePre("uid").equals("0")){
                    Bundle bundle=new Bundle();
                    bundle.putString("type","0");
                    startActivityByIntent(context,loginActivity.class,bundle);
                }else {
                    paramsDataBean bean=new paramsDataBean();
                    bean.setMsg(configParams.gethb);
                    EventBus.getDefault().post(bean);
                }
        });


    }

    /**
     * Called back by banner with the clicked item's JSON. "goods" opens goodsDetials with
     * goods_id, and "category" opens classGoods with the same keys as the menu grid, except the
     * title comes from "text". Other types are ignored, and a missing key is caught and printed.
     */
    @Override
    public void bannerOncl(JSONObject jso, int pos) {//点击了banner
        System.out.println("jsh  "+jso);
        try {
            if (jso.getString("type").equals("goods")){
                Bundle bundle=new Bundle();
                bundle.putString("goodsid",jso.getString("goods_id"));
                startActivityByIntent(context, goodsDetials.class,bundle);
            }else if (jso.getString("type").equals("category")){
                Bundle bundle=new Bundle();
                bundle.putString("type","fenlei");
                bundle.putString("title", jso.getString("text"));
                bundle.putString("cid", jso.getString("cid"));
                bundle.putString("order", jso.getString("order"));
                bundle.putString("by", jso.getString("by"));
                bundle.putString("filter_attr", jso.getString("filter_attr"));
                startActivityByIntent(context, classGoods.class, bundle);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Created in the constructor, which also registers this view as its click callback.
     */
    banner banner;
    /**
     * Posts the shared parmsA parameters with a 10-second connect timeout and a timestamp. onError
     * only prints. onSuccess acts only when status is "1", and the first JSONException stops the
     * rest. For example, if menu_list is missing, the banner has already started but the grid,
     * featured slots and list stay empty.
     */
    public void getNetData() {
        PostRequest request = EasyHttp.post("/index.html?act=app_index");
        request.params(parmsA.getParms());
        request.connectTimeout(10000).timeStamp(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                System.out.println("eee");
            }
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jso=new JSONObject(s);
                    if (jso.getString("status").equals("1")) {
                        JSONObject data=jso.getJSONObject("data");
                        JSONArray banner_list=data.getJSONArray("banner_list");
                        // Sized to banner_list, so 4 banner entries give 4 URLs. The URLs keep the
                        // same indexes as banner_list, and both are handed to startbabber.
                        imageUrls = new String[banner_list.length()];//得到图片
                        for (int i = 0; i < banner_list.length(); i++) {
                            JSONObject jsobanner=banner_list.getJSONObject(i);
                            imageUrls[i]=jsobanner.getString("img");
                        }
                        banner.startbabber(vpagerBanner,linContainer,imageUrls,banner_list);//开始走轮播

                       JSONArray menu_list=data.getJSONArray("menu_list");//得到上面5个的数据
                        for (int i = 0; i < menu_list.length(); i++) {
                            // Only indexes 0 to 4 are kept. With 7 menu entries, entries 0 to 4
                            // are added and entries 5 and 6 are dropped.
                            if (i<=4){
                                JSONObject jso_menu_list=menu_list.getJSONObject(i);
                                listhor.add(new adapterhorbean(jso_menu_list.getString("img"),jso_menu_list.getString("text"),jso_menu_list));
                            }
                        }
                        adapterhor.notifyDataSetChanged();
                        JSONArray special_recommendation_list=data.getJSONArray("special_recommendation_list");//得到特别推荐
                        // Indexes 0 to 4 map to img1 through img5, and later entries are ignored.
                        // Slots 0 and 1 show only an image, while slots 2 to 4 also set
                        // goods_name. With fewer than five entries, the remaining slots keep their
                        // layout defaults and get no click handler.
                        for (int i = 0; i < special_recommendation_list.length(); i++) {
                            JSONObject jso_special=special_recommendation_list.getJSONObject(i);
                            if (i==0){
                                Glide.with(context).load(jso_special.getString("goods_thumb")).into(img1);
                                img5oncl(img1,jso_special);
                            }
                            if (i==1){
                                Glide.with(context).load(jso_special.getString("goods_thumb")).into(img2);
                                img5oncl(img2,jso_special);
                            }
                            if (i==2){
                                Glide.with(context).load(jso_special.getString("goods_thumb")).into(img3);
                                img5oncl(img3,jso_special);
                                tev3.setText(jso_special.getString("goods_name"));
                            }
                            if (i==3){
                                Glide.with(context).load(jso_special.getString("goods_thumb")).into(img4);
                                img5oncl(img4,jso_special);
                                tev4.setText(jso_special.getString("goods_name"));
                            }
                            if (i==4){
                                Glide.with(context).load(jso_special.getString("goods_thumb")).into(img5);
                                img5oncl(img5,jso_special);
                                tev5.setText(jso_special.getString("goods_name"));
                            }
                        }
                        JSONObject new_goods_info=data.getJSONObject("new_goods_info");
                        JSONObject sjsk_goods_info=data.getJSONObject("sjsk_goods_info");
                        // Both labels are fixed text; only the image and goods_id come from the
                        // reply. The order of these two adds decides which header image
                        // onBindViewHolder picks.
                        listver.add(new adaptervertivalbean("新品推荐","DESIGNER DUDS",new_goods_info.getString("goods_thumb"),new_goods_info.getString("goods_id")));
                        listver.add(new adaptervertivalbean("设计师款","DESIGNER DUDS",sjsk_goods_info.getString("goods_thumb"),sjsk_goods_info.getString("goods_id")));
                        adaptervertical.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * A null bundle starts the screen with no extras. The cast for the slide animation throws
     * ClassCastException when context is not an Activity.
     */
    protected void startActivityByIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(context, cls);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Wires a featured slot: only type "goods" opens goodsDetials with goods_id, and any other
     * type makes the click do nothing.
     */
    private void img5oncl(ImageView v, final JSONObject jso){
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (jso.getString("type").equals("goods")){
                        Bundle bundle=new Bundle();
                        bundle.putString("goodsid",jso.getString("goods_id"));
                        startActivityByIntent(context, goodsDetials.class,bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setdata(JSONObject jso){

    }


}
