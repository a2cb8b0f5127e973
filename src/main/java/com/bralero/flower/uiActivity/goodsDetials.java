/*
 * Shows one goods item: its banner, prices, HTML description, spec properties, up to three
 * comments, fixed service notes and a grid of similar goods, with actions for sharing, collecting,
 * customer service, the cart and buying. AddView reads the goods id, prepends it to a
 * comma-separated browsing history in shared preferences, wires every RecyclerView to its backing
 * list, and then calls getNetData once. getNetData appends into those same lists and notifies the
 * adapters, and it sets jsaGuige and jsacomment, which stay null until a successful load. Until
 * then, the cart, buy and comment-list clicks return without acting. Add-to-cart and buy either
 * call addToCart directly when there are no specs, or open the spec dialog, whose callback
 * getguigeiml passes the chosen spec ids back to addToCart.
 */
package com.bralero.flower.uiActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralero.flower.App.App_;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.goodsPinjiabean;
import com.bralero.flower.bean.goodsbeanH;
import com.bralero.flower.bean.goodsrecomendreason;
import com.bralero.flower.bean.goodsshuomingbean;
import com.bralero.flower.bean.goodszhuhebean;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.banneru.InfiniteShufflingViewPager;
import com.bralero.flower.tools.banneru.bannergoods;
import com.bralero.flower.tools.fiveStar;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uifragment.uidialog.IsGoToLoginDialog;
import com.bralero.flower.uifragment.uidialog.guigeDialogGoodsDetials;
import com.bralero.flower.uifragment.uidialog.sharecmdialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the spec dialog's getguige callback so that a dialog given this activity through
 * setGetguige reports the chosen spec here.
 */
public class goodsDetials extends BaseActivity_ implements guigeDialogGoodsDetials.getguige {

    @BindView(R.id.navigation_header)
    DaoHang_top navigationHeader;
    @BindView(R.id.brand_banner)
    InfiniteShufflingViewPager brandBanner;
    @BindView(R.id.tev_bannerte)
    TextView tevBannerte;
    @BindView(R.id.brand_rebanner)
    RelativeLayout brandRebanner;
    @BindView(R.id.tev_name)
    TextView tevName;
    @BindView(R.id.tev_vip)
    TextView tevVip;
    @BindView(R.id.tev_baifenbi)
    TextView tevBaifenbi;
    @BindView(R.id.tev_shichangprice)
    TextView tevShichangprice;
    @BindView(R.id.tev_price)
    TextView tevPrice;
    @BindView(R.id.tev_beizhu)
    TextView tevBeizhu;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.recyc_zhuhe)
    RecyclerView recycZhuhe;
    @BindView(R.id.recyc_shuoming)
    RecyclerView recycShuoming;
    @BindView(R.id.recyc_goods)
    RecyclerView recycGoods;
    @BindView(R.id.view_pjia)
    View viewPjia;
    @BindView(R.id.tev_pinjianum)
    TextView tevPinjianum;
    @BindView(R.id.lin_pinjiatop)
    LinearLayout linPinjiatop;
    @BindView(R.id.recyc_pinjia)
    RecyclerView recycPinjia;
    @BindView(R.id.tev_allpinjia)
    TextView tevAllPinjia;
    /**
     * Each adapter is built over one of the list fields below and keeps that list reference, so
     * appending to the list and calling notifyDataSetChanged is enough to refresh the screen.
     */
    CommonAdapter adapterZhuhe, adaptershuoming, adapterRecommend, adapterVertical, adapterpinjia;
    /**
     * Filled only with the two placeholder beans added in AddView, and nothing from the network
     * writes to it.
     */
    List<goodszhuhebean> listzhuhe = new ArrayList<>();
    /**
     * Flattened name and value pairs from the goods' properties groups, appended in getNetData.
     */
    List<goodsshuomingbean> listshuoming = new ArrayList<>();
    /**
     * Holds the five fixed service notes; each bean's status string records whether its row is
     * expanded.
     */
    List<goodsrecomendreason> listrecommend = new ArrayList<>();
    /**
     * Recommended goods from goods_like_list, shown in a two-column grid.
     */
    List<goodsbeanH> listgoods = new ArrayList<>();
    @BindView(R.id.recyc_tuijianreason)
    RecyclerView recycTuijianreason;
    bannergoods bannergoods;
    @BindView(R.id.img_sc)
    ImageView imgSc;
    @BindView(R.id.lin_sc)
    LinearLayout linSc;
    @BindView(R.id.lin_kefu)
    LinearLayout linKefu;
    @BindView(R.id.lin_gowuche)
    LinearLayout linGowuche;
    @BindView(R.id.tev_cartnum)
    TextView tevCartnum;
    @BindView(R.id.tev_incart)
    TextView tevIncart;
    @BindView(R.id.tev_buy)
    TextView tevBuy;
    @BindView(R.id.lin_share)
    LinearLayout linShare;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tev_shuoming)
    TextView tevShuoming;
    /**
     * Raw comment array from the last successful load; null also means nothing has loaded yet, and
     * both comment-list clicks check this.
     */
    JSONArray jsacomment;
    List<goodsPinjiabean> listPinjia = new ArrayList<>();
    /**
     * Id of the goods being shown, taken from the launching intent and sent with every request and
     * to every screen opened from here.
     */
    String goodsid = "";
    /**
     * Spec groups from specification_sel. null blocks add-to-cart and buy, an empty array means
     * the goods is added without a spec, and otherwise the spec dialog is shown.
     */
    JSONArray jsaGuige;
    /**
     * Replaced by a new instance each time the spec dialog is shown, so the one created in the
     * constructor is never displayed.
     */
    guigeDialogGoodsDetials guige;
    IsGoToLoginDialog goToLoginDialog;
    /**
     * Total comment count as the server sends it; it is shown in the comment header and passed as
     * "num" to the comment list screen.
     */
    String comment_count = "";
    sharecmdialog sharecmdialog;
    /**
     * URL of the first gallery image, or empty when the gallery is empty; sharing needs it to be
     * non-empty, and it is passed to both dialogs as the picture.
     */
    String picstr = "";
    String goodsname = "";

    /**
     * Creates both dialog instances up front so the fields are non-null before any click; the
     * click handlers create fresh instances before showing.
     */
    public goodsDetials() {
        guige = new guigeDialogGoodsDetials();
        sharecmdialog = new sharecmdialog();
    }

    /**
     * Sets up the header phone icon, the history entry, and all five lists with their adapters and
     * layout managers. It then starts the network load as the final step, so every adapter exists
     * before the callback fills its list.
     */
    @Override
    protected void AddView() {
        Glide.with(goodsDetials.this).load(R.mipmap.phone1).into(navigationHeader.im_d);
        navigationHeader.im_d.setVisibility(View.VISIBLE);
        // getStringExtra returns null when the launching intent has no "goodsid" extra.
        goodsid = getIntent().getStringExtra("goodsid");

        //历史记录
        if (!("," + getSharePre("goodsids") + ",").contains("," + goodsid + ",")) {
            String oldid = getSharePre("goodsids");
            if (oldid.length() >= 0) {
                // The newest id goes in front, so with history "12,5" and id 2 the stored value
                // becomes "2,12,5".
                sharePre("goodsids", goodsid + "," + oldid);
            } else {
                sharePre("goodsids", goodsid);
            }
        }

        // Kept in a field because getNetData later hands it the gallery to start the banner.
        bannergoods = new bannergoods(this);


        // Combo rows: every bind looks up the row's views and sets a toast on its buy button, but
        // it writes no bean data into them.
        adapterZhuhe = new CommonAdapter(goodsDetials.this, R.layout.adapterzhuhe, listzhuhe) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                // Inside this anonymous class, tevName and tevPrice name the row's own fields
                // declared below, not the activity's fields with the same names.
                tevZhekou = holder.itemView.findViewById(R.id.tev_zhekou);
                tevPriceshen = holder.itemView.findViewById(R.id.tev_priceshen);

                linRefresh = holder.itemView.findViewById(R.id.lin_refresh);
                img = holder.itemView.findViewById(R.id.img_);
                tevName = holder.itemView.findViewById(R.id.tev_name);
                tevPrice = holder.itemView.findViewById(R.id.tev_price);
                img1 = holder.itemView.findViewById(R.id.img_1);
                tevName1 = holder.itemView.findViewById(R.id.tev_name1);
                tevPrice1 = holder.itemView.findViewById(R.id.tev_price1);
                tevZuheprice = holder.itemView.findViewById(R.id.tev_zuheprice);
                tevGoumai = holder.itemView.findViewById(R.id.tev_goumai);

                // A new listener is set on each bind, replacing the one left from the view's
                // earlier position.
                tevGoumai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toaste_ut("jjjjj");
                    }
                });
            }

            // The binding is done entirely in onBindViewHolder above, which does not call super,
            // so this required override is left empty.
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            // These fields are assigned by findViewById on each bind; they hold the views of the
            // row bound most recently.
            @BindView(R.id.tev_zhekou)
            TextView tevZhekou;
            @BindView(R.id.tev_priceshen)
            TextView tevPriceshen;
            @BindView(R.id.lin_refresh)
            LinearLayout linRefresh;
            @BindView(R.id.img_)
            ImageView img;
            @BindView(R.id.tev_name)
            TextView tevName;
            @BindView(R.id.tev_price)
            TextView tevPrice;
            @BindView(R.id.img_1)
            ImageView img1;
            @BindView(R.id.tev_name1)
            TextView tevName1;
            @BindView(R.id.tev_price1)
            TextView tevPrice1;
            @BindView(R.id.tev_zuheprice)
            TextView tevZuheprice;
            @BindView(R.id.tev_goumai)
            TextView tevGoumai;
        };

        // Two empty beans give the combo list two rows to show, since the network response never
        // adds to it.
        for (int a = 0; a < 2; a++) {
            listzhuhe.add(new goodszhuhebean());
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycZhuhe.setAdapter(adapterZhuhe);
        recycZhuhe.setLayoutManager(manager);
        adapterZhuhe.notifyDataSetChanged();

        // Property rows: each row shows one name and value pair taken from listshuoming by
        // position.
        adaptershuoming = new CommonAdapter(goodsDetials.this, R.layout.adaptershuoming, listshuoming) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                tev1 = holder.itemView.findViewById(R.id.tev_1);
                tev2 = holder.itemView.findViewById(R.id.tev_2);

                goodsshuomingbean bean = listshuoming.get(position);
                tev1.setText(bean.getKeys());
                tev2.setText(bean.getTxts());
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            // Fields reused across binds; each bind reassigns them from the holder's view before
            // use.
            TextView tev1, tev2;
        };
        LinearLayoutManager manageshuoming = new LinearLayoutManager(this);
        manageshuoming.setOrientation(LinearLayoutManager.VERTICAL);
        recycShuoming.setAdapter(adaptershuoming);
        recycShuoming.setLayoutManager(manageshuoming);

        // Collapsible service notes. Status "0" shows the up arrow and hides the text and divider,
        // and any other status shows the down arrow, the divider and the text.
        adapterRecommend = new CommonAdapter(goodsDetials.this, R.layout.adapterrecommend, listrecommend) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LinearLayout lin_ = holder.itemView.findViewById(R.id.lin_);
                TextView tev_tit = holder.itemView.findViewById(R.id.tev_tit);
                TextView tev_txt = holder.itemView.findViewById(R.id.tev_txt);
                ImageView img_ = holder.itemView.findViewById(R.id.img_);
                View view_hen = holder.itemView.findViewById(R.id.view_hen);

                // The bean is captured by the click listener below, so the toggled status stays on
                // the data and survives view recycling.
                goodsrecomendreason data = listrecommend.get(position);
                if (data.getStatus().equals("0")) {
                    Glide.with(goodsDetials.this).load(R.mipmap.jtshang).into(img_);
                    view_hen.setVisibility(View.GONE);
                    tev_txt.setVisibility(View.GONE);
                } else {
                    Glide.with(goodsDetials.this).load(R.mipmap.jtxia).into(img_);
                    view_hen.setVisibility(View.VISIBLE);
                    tev_txt.setVisibility(View.VISIBLE);
                }

                tev_tit.setText(data.getTit());
                tev_txt.setText(data.getTxt());

                // Tapping a row flips its status between "0" and "1" and rebinds the whole list.
                // For example, tapping a collapsed note sets it to "1", and on the rebind its text
                // and divider appear.
                lin_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getStatus().equals("0")) {
                            data.setStatus("1");
                        } else {
                            data.setStatus("0");
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
        };

        // All five notes start collapsed with status "0", and they are added after the adapter was
        // built because the adapter keeps the same list.
        listrecommend.add(new goodsrecomendreason("0", "运输说明", "鲜花商品均由同城门店专人专车配送，保证花材新鲜，免去您舟车劳顿的辛苦，享受尊贵的VIP送花服务。"));
        listrecommend.add(new goodsrecomendreason("0", "保养说明", "请打开包装，将鲜花取出。\\n" +
                "·根据花瓶的高度，以45度角修剪鲜花根部，插入花器。\\n" +
                "·放在花瓶中的鲜花，请每天剪根换水。保证花材新鲜。因运输原因您拿到的花束若憔悴，请不要担心。将鲜花插入花瓶，第二天就会精神。\\n" +
                "·温馨提示：切勿将鲜花放在过热或强光环境下。"));
        listrecommend.add(new goodsrecomendreason("0", "特别说明", "鲜花是季节性商品，某些花材可能由于天气、运输等突发状况而出现缺货。此时，花艺师将在不影响整体效果的情况下，用等值或高于原花材价格的新花材进行创作。"));
        listrecommend.add(new goodsrecomendreason("0", "退换货说明", "鲜花不接受7天无理由退换货，如有质量问题，请在签收后24小时内联系客服。"));
        listrecommend.add(new goodsrecomendreason("0", "关于售后", "亲爱的贵宾，更改或取消订单，请于希望送达日期前两日与我们联系，否则无法退款和修改。"));


        LinearLayoutManager managerecommend = new LinearLayoutManager(this);
        managerecommend.setOrientation(LinearLayoutManager.VERTICAL);
        recycTuijianreason.setAdapter(adapterRecommend);
        recycTuijianreason.setLayoutManager(managerecommend);
        adapterRecommend.notifyDataSetChanged();

        //为您推荐
        adapterVertical = new CommonAdapter(goodsDetials.this, R.layout.adaptergoods, listgoods) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                lin = holder.itemView.findViewById(R.id.lin_);
                img = holder.itemView.findViewById(R.id.img_);
                tevName = holder.itemView.findViewById(R.id.tev_name);
                // tevVip is looked up but never given text in this adapter.
                tevVip = holder.itemView.findViewById(R.id.tev_vip);
                tevPrice = holder.itemView.findViewById(R.id.tev_price);

                goodsbeanH data = listgoods.get(position);
                Glide.with(goodsDetials.this).load(data.getImg()).into(img);

                tevName.setText(data.getTxt());
                tevPrice.setText("¥" + data.getPrice());

                // Opens another goodsDetials for the tapped goods id, stacked on top of this one,
                // and that screen repeats the whole load for its own id.
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(goodsDetials.this, goodsDetials.class, bundle);
                    }
                });
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            LinearLayout lin;
            ImageView img;
            TextView tevName;
            TextView tevVip;
            TextView tevPrice;
        };

        // Two cells per row, so for example five recommended goods fill three rows with the last
        // row half full.
        GridLayoutManager managegoods = new GridLayoutManager(this, 2);
        managegoods.setOrientation(GridLayoutManager.VERTICAL);
        recycGoods.setLayoutManager(managegoods);
        recycGoods.setAdapter(adapterVertical);


        // Comment rows, each with a nested horizontal list of its pictures.
        adapterpinjia = new CommonAdapter(goodsDetials.this, R.layout.adapterpinjia, listPinjia) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
                ImageView imgheader = holder.itemView.findViewById(R.id.ima_header);
                TextView tevname = holder.itemView.findViewById(R.id.tev_name);
                TextView tevtime = holder.itemView.findViewById(R.id.tev_time);
                fiveStar fivestar = holder.itemView.findViewById(R.id.fivestar_);
                TextView tevtxt = holder.itemView.findViewById(R.id.tev_txt);
                RecyclerView recycPics = holder.itemView.findViewById(R.id.recyc_pics);

                goodsPinjiabean bean = listPinjia.get(pos);
                // The star count comes from the rank string through Integer.valueOf, so a rank
                // that is not a whole number throws NumberFormatException during the bind.
                fivestar.setstar(Integer.valueOf(bean.getNum()));
                tevname.setText(bean.getName());
                tevtxt.setText(bean.getTxt());

                // A new layout manager, picture list and adapter are made on every bind, so a
                // recycled row never keeps the pictures of its earlier comment.
                LinearLayoutManager managepics = new LinearLayoutManager(goodsDetials.this);
                managepics.setOrientation(LinearLayoutManager.HORIZONTAL);
                List listpics = new ArrayList<String>();
                CommonAdapter adapterpics = new CommonAdapter(goodsDetials.this, R.layout.adapterpics, listpics) {
                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        ImageView img_ = holder.itemView.findViewById(R.id.img_);
                        Glide.with(goodsDetials.this).load((String) listpics.get(position)).into(img_);
                    }

                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {

                    }
                };
                recycPics.setAdapter(adapterpics);
                recycPics.setLayoutManager(managepics);

                // The comment's pictures arrive as one comma-joined string, and each non-empty piece
                // becomes one thumbnail. For example, "a.jpg,b.jpg" gives two entries and "" none.
                for (int a = 0; a < listPinjia.get(pos).getImgs().split(",").length; a++) {
                    String pic = listPinjia.get(pos).getImgs().split(",")[a];
                    if (!TextUtils.isEmpty(pic)) listpics.add(pic);
                }
                // The pictures were added after the adapter was attached, so the adapter must be
                // notified for them to appear.
                adapterpics.notifyDataSetChanged();
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
        };
        // The manager is set before the adapter here; the order differs from the other lists but
        // has the same result.
        LinearLayoutManager managepinjia = new LinearLayoutManager(this);
        managepinjia.setOrientation(LinearLayoutManager.VERTICAL);
        recycPinjia.setLayoutManager(managepinjia);
        recycPinjia.setAdapter(adapterpinjia);

        // Started last so the data arrives into lists whose adapters are already attached.
        getNetData();

    }

    /**
     * Wires the header phone icon, the two entries into the full comment list, and a WebViewClient
     * for the description.
     */
    @Override
    protected void SetViewListen() {
        navigationHeader.im_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with this number filled in; see callPhone.
                callPhone("4000000000");
            }
        });
        linPinjiatop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap until a load has succeeded, because only then are the comment
                // count and the comment data known.
                if (jsacomment == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goodsid", goodsid);
                bundle.putString("num", comment_count);
                startActivityByIntent(goodsDetials.this, pinjiaListActivty.class, bundle);
            }
        });
        // Same behaviour as the comment header above; the second put of "num" writes the same
        // value again.
        tevAllPinjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsacomment == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goodsid", goodsid);
                bundle.putString("num", comment_count);
                bundle.putString("num", comment_count);
                startActivityByIntent(goodsDetials.this, pinjiaListActivty.class, bundle);
            }
        });

        // 添加网页内加载
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    /**
     * ButterKnife routes clicks from the listed view ids into this switch; an id with no case here
     * does nothing.
     */
    @OnClick({R.id.lin_share, R.id.lin_sc, R.id.img_vip, R.id.lin_kefu, R.id.lin_gowuche, R.id.tev_incart, R.id.tev_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_share:
                // Sharing waits for a gallery image, which means a successful load of a goods with
                // at least one picture.
                if (TextUtils.isEmpty(picstr)) {
                    return;
                }
                if (sharecmdialog != null) {
                    // A new dialog is built each time with the goods page address, the first
                    // picture and the shown name as its arguments.
                    sharecmdialog = new sharecmdialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("url1", "http://www.shop.example/mobile/goods.php?id=" + goodsid);
                    bundle.putString("pic", picstr);
                    bundle.putString("tit", tevName.getText().toString());
                    sharecmdialog.setArguments(bundle);
                    sharecmdialog.show(getSupportFragmentManager(), "dff");
                }
                break;
            case R.id.lin_sc:
                // A uid of "0" is treated as logged out, so the user is sent to the login screen
                // instead of collecting.
                if (getSharePre("uid").equals("0")) {
                    toaste_ut("请先登录");
                    startActivityByIntent(goodsDetials.this, loginActivity.class, null);
                } else {
                    collectGoods();
                }
                break;
            case R.id.lin_kefu:
                // Hands off to the application's chat entry point, then applies a slide-left
                // transition.
                App_.getInstance().toChart(goodsDetials.this);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.lin_gowuche:
                startActivityByIntent(goodsDetials.this, MyCart.class, null);
                break;
            case R.id.tev_incart:
                // null means the load has not succeeded yet, so the tap is ignored.
                if (jsaGuige == null) {
                    System.out.println(jsaGuige);
                    return;
                }
                // No specs means the goods goes straight to the cart with an empty spec. Otherwise
                // the spec dialog collects one per group and returns them through getguigeiml.
                if (jsaGuige.length() == 0) {
                    addToCart("", "0");
                } else {
                    guige = new guigeDialogGoodsDetials();
                    // Passes this activity as the callback, so the chosen spec comes back through
                    // getguigeiml with the "0" flag given below.
                    guige.setGetguige(goodsDetials.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("pic", picstr);
                    bundle.putString("type", "incart");
                    bundle.putString("goodsid", goodsid);
                    bundle.putString("name", tevName.getText().toString());
                    // Name and price come from the on-screen text views, so the price already
                    // includes the ¥ sign.
                    bundle.putString("price", tevPrice.getText().toString());
                    bundle.putString("data", jsaGuige.toString());
                    bundle.putString("is_direct_buy", "0");
                    guige.setArguments(bundle);
                    guige.show(getSupportFragmentManager(), "df");
                }
                break;
            case R.id.tev_buy:
                // Buying also needs loaded spec data; this check runs before the login check.
                if (jsaGuige == null) {
                    System.out.println(jsaGuige);
                    return;
                }
                //立即购买，判断是否登录
                if (getSharePre("uid").equals("0")) {
                    goToLoginDialog = new IsGoToLoginDialog(new IsGoToLoginDialog.gotoConfirmOrder() {
                        @Override
                        public void gotoConfirmOr() {
                            if (jsaGuige.length() == 0) {
                                addToCart("", "1");
                            } else {
                                guige = new guigeDialogGoodsDetials();
                                // This anonymous callback ignores type and forwards the spec and
                                // flag to addToCart, the same as the activity's own getguigeiml.
                                guige.setGetguige(new guigeDialogGoodsDetials.getguige() {
                                    @Override
                                    public void getguigeiml(String id, String type, String is_direct_buy) {
                                        addToCart(id, is_direct_buy);
                                    }
                                });
                                Bundle bundle = new Bundle();
                                bundle.putString("pic", picstr);
                                bundle.putString("type", "buy");
                                bundle.putString("goodsid", goodsid);
                                bundle.putString("name", tevName.getText().toString());
                                bundle.putString("price", tevPrice.getText().toString());
                                bundle.putString("data", jsaGuige.toString());
                                bundle.putString("is_direct_buy", "1");
                                guige.setArguments(bundle);
                                guige.show(getSupportFragmentManager(), "df");
                            }
                        }

                        @Override
                        public void gotoLogin() {
                            startActivityByIntent(goodsDetials.this, loginActivity.class, null);
                        }
                    });
                    goToLoginDialog.show(getSupportFragmentManager(), "gg");
                    // Stops here so the logged-in path below does not also run.
                    return;
                }
                // Logged in: the same as add-to-cart, but with type "buy" and flag "1", so a
                // successful add goes on to order confirmation.
                if (jsaGuige.length() == 0) {
                    addToCart("", "1");
                } else {
                    guige = new guigeDialogGoodsDetials();
                    guige.setGetguige(goodsDetials.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("pic", picstr);
                    bundle.putString("type", "buy");
                    bundle.putString("goodsid", goodsid);
                    bundle.putString("name", tevName.getText().toString());
                    bundle.putString("price", tevPrice.getText().toString());
                    bundle.putString("data", jsaGuige.toString());
                    bundle.putString("is_direct_buy", "1");
                    guige.setArguments(bundle);
                    guige.show(getSupportFragmentManager(), "df");
                }
                break;
        }
    }

    /**
     * Posts the goods id with the common parameters, a 10-second connect timeout and a timestamp,
     * with the progress indicator shown until either callback runs. On status "1" it fills the
     * screen section by section, and any other status leaves the screen unchanged. The lists are
     * appended to and never cleared, so the screen relies on this running once, as AddView does.
     */
    public void getNetData() {
        showjdt();
        EasyHttp.post("/product.html?act=index&goods_id=" + goodsid)
                .params(parmsA.getParms())
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                        toaste_ut("网络连接错误");
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        // A missing or mistyped key throws JSONException, which is caught at the
                        // end, so sections already filled remain and later ones, including
                        // jsaGuige and jsacomment, stay empty or null. For example, without
                        // "gallery" the prices, specs and comments are never set.
                        try {
                            JSONObject response = new JSONObject(s);
                            String code = response.getString("status");
                            if (code.equals("1")) {
                                JSONObject data = response.getJSONObject("data");
                                navigationHeader.settext_(data.getJSONObject("goods").getString("goods_name"));
                                goodsname = data.getJSONObject("goods").getString("goods_name");
                                tevName.setText(data.getJSONObject("goods").getString("goods_name"));
                                JSONObject jsGoods = new JSONObject();
                                try {
                                    jsGoods.put("goodsName", goodsname);
                                    jsGoods.put("goodsid", goodsid);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Each gallery entry gives one img_url, so three entries fill a
                                // three-element array in order.
                                JSONArray ja_gallery = data.getJSONObject("goods").getJSONArray("gallery");
                                String[] banberpicarrar = new String[ja_gallery.length()];
                                for (int a = 0; a < ja_gallery.length(); a++) {
                                    JSONObject jsPic = ja_gallery.getJSONObject(a);
                                    banberpicarrar[a] = jsPic.getString("img_url");
                                }
                                // An empty gallery leaves picstr empty, which keeps the share
                                // button inert.
                                picstr = banberpicarrar.length > 0 ? banberpicarrar[0] : "";
                                bannergoods.startbabber(brandBanner, tevBannerte, banberpicarrar, ja_gallery);
                                // Both prices use the *_ori fields with a ¥ prefix, and the spec
                                // dialog later reads the shown price text.
                                tevPrice.setText("¥" + data.getJSONObject("goods").getString("shop_price_ori"));
                                tevShichangprice.setText("¥" + data.getJSONObject("goods").getString("market_price_ori"));
                                tevBeizhu.setText(data.getJSONObject("goods").getString("delivery_date_tip"));
                                //是否收藏
                                if (data.getJSONObject("goods").getString("is_collect").equals("true")) {
                                    Glide.with(goodsDetials.this).load(R.mipmap.spxqsc).into(imgSc);
                                } else {
                                    Glide.with(goodsDetials.this).load(R.mipmap.spxqwsc).into(imgSc);
                                }
                                //购物车商品数量
                                tevCartnum.setText(response.getJSONObject("data").getString("cart_goods_num"));
                                //规格数据
                                jsaGuige = data.getJSONObject("goods").getJSONArray("specification_sel");
                                //为您推荐
                                JSONArray jsaGoodslike = data.getJSONObject("goods").getJSONArray("goods_like_list");
                                // Each liked goods becomes one grid bean with its id, thumbnail,
                                // name and price.
                                for (int a = 0; a < jsaGoodslike.length(); a++) {
                                    JSONObject js = jsaGoodslike.getJSONObject(a);
                                    goodsbeanH bean = new goodsbeanH(js.getString("goods_id"), js.getString("goods_thumb"), js.getString("goods_name"), js.getString("shop_price_ori"));
                                    listgoods.add(bean);
                                }
                                adapterVertical.notifyDataSetChanged();
                                //详情
                                String htmlstr = data.getJSONObject("goods").getString("goods_desc");
                                setviewweb(web, htmlstr);
                                //评价
                                jsacomment = data.getJSONObject("goods").getJSONArray("comment_list");
                                comment_count = data.getJSONObject("goods").getString("comment_count");
                                tevPinjianum.setText("商品评价（" + comment_count + "）");
                                for (int b = 0; b < jsacomment.length(); b++) {
                                    //只显示三条
                                    if (b > 2) break;
                                    JSONObject jsComment = jsacomment.getJSONObject(b);
                                    JSONArray arr = jsComment.getJSONArray("comment_images");
                                    String pins = "";
                                    // Joins the non-empty image strings with commas after removing
                                    // backslashes, then trims the final comma. For example,
                                    // ["p1.jpg", "", "p2.jpg"] gives "p1.jpg,p2.jpg", which the
                                    // comment adapter splits back into two pictures.
                                    for (int a = 0; a < arr.length(); a++) {
                                        if (!TextUtils.isEmpty(arr.getString(a))) {
                                            pins += arr.getString(a).replace("\\", "") + ",";
                                        }
                                    }
                                    if (pins.endsWith(",")) {
                                        pins = pins.substring(0, pins.length() - 1);
                                    }
                                    // The rank string is stored as is and parsed as an integer
                                    // when the row is bound.
                                    goodsPinjiabean pinjiabean = new goodsPinjiabean(jsComment.getString("user_name"),
                                            jsComment.getString("comment_rank"), jsComment.getString("content"), pins);
                                    listPinjia.add(pinjiabean);
                                }
                                adapterpinjia.notifyDataSetChanged();
                                //商品说明
                                JSONObject jsProperties = data.getJSONObject("goods").getJSONObject("properties");
                                Iterator<String> groupKeys = jsProperties.keys();
                                while (groupKeys.hasNext()) {
                                    JSONObject jsGroup = jsProperties.getJSONObject(String.valueOf(groupKeys.next()));
                                    Iterator<String> entryKeys = jsGroup.keys();
                                    while (entryKeys.hasNext()) {
                                        JSONObject jsEntry = jsGroup.getJSONObject(String.valueOf(entryKeys.next()));
                                        goodsshuomingbean bean = new goodsshuomingbean(jsEntry.getString("name"), jsEntry.getString("value"));
                                        listshuoming.add(bean);
                                    }
                                }
                                adaptershuoming.notifyDataSetChanged();
                                //推荐内容
                                if (!data.getJSONObject("goods").getString("goods_type").equals("17")) {
                                    recycTuijianreason.setVisibility(View.GONE);
                                    findViewById(R.id.re_recommend).setVisibility(View.GONE);
                                    return;
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds one unit of this goods to the cart. is_direct_buy "1" means buy now and "0" means add
     * to cart. The spec ids (comma-joined, one per spec group) are sent as an array, so a goods
     * without specs sends [""].
     */
    public void addToCart(String specation, String is_direct_buy) {
        showjdt();
        JSONObject jsGoods = new JSONObject();
        JSONArray jsaSpec = new JSONArray();
        // Turns a comma-joined id string into one array element per id, so "3,8" becomes
        // ["3","8"].
        for (String id : specation.split(",")) jsaSpec.put(id);
        try {
            jsGoods.put("goods_id", goodsid);
            // The quantity is always one, and festival is sent empty.
            jsGoods.put("number", "1");
            jsGoods.put("festival", "");
            jsGoods.put("is_direct_buy", is_direct_buy);
            jsGoods.put("spec", jsaSpec);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The goods object goes as one JSON string in the "goods" parameter, alongside the common
        // parameters.
        EasyHttp.post("/buy.html?act=add_to_cart")
                .params(parmsA.getParms())
                .params("goods", jsGoods.toString())
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                        toaste_ut("网络连接错误");
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        try {
                            JSONObject response = new JSONObject(s);
                            String code = response.getString("status");
                            if (code.equals("1")) {
                                // On success, buy-now opens order confirmation with type "1", and
                                // add-to-cart shows a toast and updates the cart badge from
                                // data.goods_number.
                                if (is_direct_buy.equals("1")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "1");
                                    startActivityByIntent(goodsDetials.this, confirOrder.class, bundle);
                                } else {
                                    toaste_ut("加入购物车成功");
                                    tevCartnum.setText(response.getJSONObject("data").getString("goods_number"));
                                }
                            } else {
                                // Any other status shows the server's msg text.
                                toaste_ut(response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the goods id to the collect action. On status "1" it shows the collected icon, which
     * it only ever sets and never clears; on a network error it only hides the progress indicator,
     * with no toast.
     */
    public void collectGoods() {
        showjdt();
        EasyHttp.post("/my.html?act=collect")
                .params(parmsA.getParms())
                .connectTimeout(10000).params("goods_id", goodsid)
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
                            JSONObject response = new JSONObject(s);
                            String code = response.getString("status");
                            if (code.equals("1")) {
                                toaste_ut("收藏成功");
                                Glide.with(goodsDetials.this).load(R.mipmap.spxqsc).into(imgSc);
                            } else {
                                toaste_ut(response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Configures the description WebView and loads the server HTML behind a small stylesheet. A
     * null base URL means the page has no origin, so only absolute image and link addresses
     * resolve.
     */
    private void setviewweb(WebView webView, String htmlstr) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //web混合支持加载 实现http和https交互
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure content load inside a secure page on Android
            // 5.0 and later.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Hardware layers on Android 8.0 and later, and no extra layer on older versions.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        webView.getSettings().setDomStorageEnabled(true);
        // DOM storage and JavaScript are enabled for scripts inside the description, and network
        // images are explicitly allowed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);

        webView.setVerticalScrollBarEnabled(false);//隐藏垂直滚动条
        webView.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
        // The prepended style stretches every image to the full width with automatic height and
        // removes paragraph padding and margins.
        String html = "<style type=\"text/css\"> img{ " +
                "width: 100%; height: auto; display: block; " +
                "padding:0;margin:0;} p{padding:0;margin:0;}" +
                " </style> " + htmlstr;
        //将网页适配为屏幕大小
        webView.getSettings().setLoadWithOverviewMode(true);
        // Loads the string as UTF-8 HTML, with no history URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

    }

    /**
     * Callback from the spec dialog. The chosen spec and the buy or cart flag go straight to
     * addToCart, and the type is not used.
     */
    @Override
    public void getguigeiml(String id, String type, String is_direct_buy) {
        addToCart(id, is_direct_buy);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user places the call, so no
     * call permission is needed.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detials;
    }
}
