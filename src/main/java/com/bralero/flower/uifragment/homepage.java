/*
 * Builds a home screen fragment that, when its lazy-load hook fetchData runs, fills a two-column
 * grid of goods from the app_index endpoint, with homepageheader placed ahead of them. The shared
 * list is appended to in the request's success callback and read by the adapter. The field value
 * saved from the same response is what getHbao later posts to receive_bonus. Clicking imgXinrewn
 * shows xinrenDialog when the stored uid is not "0", and otherwise opens loginActivity; the
 * dialog's callback and the gethb EventBus message then call getHbao. Two customer-service views
 * swap places with slide animations, and one of them opens the chat through conversation.
 */
package com.bralero.flower.uifragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralero.flower.App.App_;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.bean.goodsbeanH;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.lazypac.LazyLoadFragmentsimple;
import com.bralero.flower.tools.paramsDataBean;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uiActivity.goodsDetials;
import com.bralero.flower.uiActivity.loginActivity;
import com.bralero.flower.uiActivity.searchActivity;
import com.bralero.flower.uifragment.uidialog.xinrenDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the LazyLoadFragmentsimple hooks fetchData, AddView, SetViewListen and getLayout; the
 * view fields below are filled by homepage_ViewBinding.
 */
public class homepage extends LazyLoadFragmentsimple {
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    @BindView(R.id.img_search)
    ImageView imgSearch;

    @BindView(R.id.recyc_)
    RecyclerView recyc;
    /**
     * Created in fetchData and wrapped by a HeaderAndFooterWrapper, so recyc holds the wrapper
     * rather than this adapter.
     */
    CommonAdapter adaptergoods;

    @BindView(R.id.img_xinren)
    ImageView imgXinrewn;
    @BindView(R.id.re_)
    RelativeLayout re;
    @BindView(R.id.per_te_numkefu)
    TextView tevNumKefu;

    @BindView(R.id.re_kf1)
    RelativeLayout reBotKF1;
    @BindView(R.id.img_kf2)
    ImageView imgKF2;


    homepageheader header;


    /**
     * Stays empty until a successful app_index response stores bonus.field. getHbao sends it as
     * the field param, and the gethb event skips getHbao while it is still empty.
     */
    String field = "";
    /**
     * A single dialog instance is reused across clicks; the isAdded check keeps it from being
     * shown twice.
     */
    xinrenDialog xinrenDialog = new xinrenDialog();
    /**
     * Backing data shared by the adapter and the app_index callback; each successful response
     * appends to it.
     */
    List<goodsbeanH> list = new ArrayList<>();


    /**
     * Hides re until data arrives, then builds the header, the adapter and the grid. Only after
     * the wrapper is attached does it send the request, so the callback can notify that adapter.
     */
    @Override
    public void fetchData() {
        re.setVisibility(View.INVISIBLE);

        header = new homepageheader(getActivity());
        adaptergoods = new CommonAdapter(getActivity(), R.layout.adaptergoods, list) {

            // These row views are reassigned on every bind, so they point only at the row bound
            // most recently. The click listener captures data instead, which keeps each row's
            // goodsid correct.
            LinearLayout lin;
            ImageView img;
            TextView tevName;
            TextView tevVip;
            TextView tevPrice;

            // Left empty because all binding is done in the overridden onBindViewHolder.
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                lin = holder.itemView.findViewById(R.id.lin_);
                img = holder.itemView.findViewById(R.id.img_);
                tevName = holder.itemView.findViewById(R.id.tev_name);
                tevVip = holder.itemView.findViewById(R.id.tev_vip);
                tevPrice = holder.itemView.findViewById(R.id.tev_price);

                final goodsbeanH data = list.get(position);
                Glide.with(getActivity()).load(data.getImg()).into(img);
                tevName.setText(data.getTxt());
                // The price is the raw shop_price string with a ¥ prefix, so "12.50" is shown as
                // "¥12.50"; tevVip is looked up but never set.
                tevPrice.setText("¥" + data.getPrice());

                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // goodsDetials receives the goods id under the key goodsid.
                        bundle.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(getActivity(), goodsDetials.class, bundle);
                    }
                });
            }

        };
        // Two columns scrolling vertically, so goods fill the screen two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyc.setLayoutManager(gridLayoutManager);

        // The wrapper places the header view ahead of the goods rows.
        HeaderAndFooterWrapper wapper = new HeaderAndFooterWrapper(adaptergoods);
        wapper.addHeaderView(header);

        wapper.notifyDataSetChanged();
        recyc.setAdapter(wapper);

        getNetData();
    }

    @Override
    protected void AddView() {

        // Registering is what routes paramsDataBean posts to getmessage.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void SetViewListen() {

        imgXinrewn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(getSharePre("uid"));

                // A stored uid of "0" is treated as logged out: loginActivity opens with type "0"
                // instead of the dialog.
                if (!getSharePre("uid").equals("0")) {

                    if (!xinrenDialog.isAdded()) {
                        xinrenDialog.show(getChildFragmentManager(), "xr");
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    startActivityByIntent(getActivity(), loginActivity.class, bundle);
                }

            }
        });

        // The callback repeats the uid check before it dismisses the dialog and claims the bonus
        // through getHbao.
        xinrenDialog.sethonbao(new xinrenDialog.gethongbao() {
            @Override
            public void gethongbao() {
                if (!getSharePre("uid").equals("0")) {
                    xinrenDialog.dismiss();
                    getHbao();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    startActivityByIntent(getActivity(), loginActivity.class, bundle);
                }
            }
        });


        imgKF2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgKF2 slides right as it hides while reBotKF1 slides in from its right; the
                // 1000 ms delay below is longer than these 500 ms slides.
                imgKF2.setAnimation(moveToViewRight());
                reBotKF1.setAnimation(moveToViewLocation());

                imgKF2.setVisibility(View.GONE);
                reBotKF1.setVisibility(View.VISIBLE);


                /**
                 * 延迟打开客服，以便看到动画
                 */
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        conversation();
                    }
                }, 1000);
            }
        });

        // Reverses the swap without opening the chat.
        reBotKF1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgKF2.setAnimation(moveToViewLocation());
                reBotKF1.setAnimation(moveToViewRight());

                imgKF2.setVisibility(View.VISIBLE);
                reBotKF1.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.homepage;
    }

    /**
     * homepage_ViewBinding sends clicks on both views here.
     */
    @OnClick({R.id.img_kefu, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_kefu:
                // Goes through the storage permission check before the chat can open.
                conversationWrapper();

                break;
            case R.id.img_search:
                startActivityByIntent(getActivity(), searchActivity.class);
                break;
        }
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Posts the common parameters from parmsA with a 10 000 ms connect timeout. On status "1" it
     * shows re, appends each entry of data.xgtj_recommendation_list, refreshes the grid and reads
     * the bonus block. Any other status leaves re hidden, and a JSONException skips every step
     * after the point where it was thrown.
     */
    public void getNetData() {

        EasyHttp.post("/index.html?act=app_index")
                .params(parmsA.getParms())
                .connectTimeout(1000 * 10)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        toaste_ut("网络连接错误");
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("status").equals("1")) {

                                re.setVisibility(View.VISIBLE);
                                re.setLayoutAnimation(getAnimationController());

                                JSONArray data = jsonObject.getJSONObject("data").getJSONArray("xgtj_recommendation_list");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject goods = data.getJSONObject(i);
                                    // The keys goods_id, goods_thumb, goods_name and shop_price
                                    // map in that order to goodsbeanH's constructor; getString
                                    // throws if any key is missing, which ends the loop early.
                                    list.add(new goodsbeanH(goods.getString("goods_id"), goods.getString("goods_thumb"),
                                            goods.getString("goods_name"), goods.getString("shop_price")));
                                }
                                // recyc shows the wrapper, so the wrapper is the one notified.
                                recyc.getAdapter().notifyDataSetChanged();

                                JSONObject bonus = jsonObject.getJSONObject("data").getJSONObject("bonus");

                                // is_show_bonus is compared as the string "true"; any other value
                                // hides imgXinrewn.
                                if (bonus.getString("is_show_bonus").equals("true")) {
                                    if (MainActivity.isshowHb) {
                                    }
                                } else {
                                    imgXinrewn.setVisibility(View.GONE);
                                }

                                // Saved even when the bonus image is hidden, so the gethb event
                                // can still claim it.
                                field = bonus.getString("field");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }


    /**
     * Each child of re scales from 70% to full size over 1000 ms about a pivot at 70% of its own
     * width and height. A delay of 0.1 starts each child 0.1 × 1000 = 100 ms after the one before
     * it, in layout order.
     */
    protected LayoutAnimationController getAnimationController() {
        Animation animation =
                new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        animation.setDuration(1000);
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * Scales from 80% to full size about the view's centre over 1000 ms.
     */
    protected Animation getAnimation() {
        Animation animation =
                new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        return animation;
    }


    /**
     * Shows the progress indicator with showjdt, and both callbacks close it with dissjdt. On
     * status "1" it confirms the claim and hides the bonus image; otherwise it shows the server's
     * msg. A network error only closes the indicator.
     */
    public void getHbao() {

        showjdt();
        EasyHttp.post("/index.html?act=receive_bonus")
                .params(parmsA.getParms())
                .params("field", field)
                .connectTimeout(1000 * 10)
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
                            if (jsonObject.getString("status").equals("1")) {
                                toaste_ut("领取成功");
                                imgXinrewn.setVisibility(View.GONE);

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
     * Request code sent with the storage permission request.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    /**
     * When the permission is missing this method only requests it and returns, without opening the
     * chat.
     */
    private void conversationWrapper() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    /**
     * 跳转客服
     */
    private void conversation() {
        App_.getInstance().toChart(getActivity());
    }


    /**
     * Runs on the main thread because it changes views. For getmqianum the value from getT, cast
     * to int, decides the badge: 0 hides tevNumKefu, and any other value shows it as text. The
     * null check covers posts that arrive while the views are unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessage(paramsDataBean paramsDataBean) {
        if (paramsDataBean.getMsg().equals(configParams.getmqianum)) {

            if (tevNumKefu != null) {

                if ((int) (paramsDataBean.getT()) == 0) {

                    tevNumKefu.setVisibility(View.GONE);
                } else {
                    tevNumKefu.setVisibility(View.VISIBLE);
                    tevNumKefu.setText(paramsDataBean.getT() + "");

                }

            }


        } else if (paramsDataBean.getMsg().equals(configParams.gethb)) {
            // gethb triggers getHbao only after field has been filled from app_index.
            if (!TextUtils.isEmpty(field)) {
                getHbao();
            }

        }
    }


    /**
     * 从控件所在位置向右移动
     */
    public static TranslateAnimation moveToViewRight() {
        // Moves from the view's own position to 10% of its width to the right over 500 ms, with no
        // vertical movement.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.1f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 从控件右侧移回控件所在位置
     */
    public static TranslateAnimation moveToViewLocation() {
        // Starts one full view width to the right and ends at the view's own position over 500 ms.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        return mShowAction;
    }


}
