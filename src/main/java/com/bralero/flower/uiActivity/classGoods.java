/*
 * Shows a goods list screen. It fetches products from the server page by page into a two-column
 * grid, with a horizontal row of three sort tabs above the grid. AddView reads the launching
 * intent and picks one of two modes: category mode takes the category id, sort and filter from the
 * intent, and search mode takes a keyword. It then builds the three adapters and sends the first
 * request. The fields cid, keywords, filter_attr, order, by and page hold the query that
 * getNetData sends. Tab taps, the search key and scrolling to the end change that query and call
 * getNetData again. When a query returns no goods at all, a second request fills a separate
 * recommendation grid shown beside the empty view.
 */
package com.bralero.flower.uiActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.bralero.flower.bean.classgoodshorbean;
import com.bralero.flower.bean.goodsbeanH;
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

/**
 * Fills in the getLayout, AddView and SetViewListen hooks of BaseActivity_. The view fields below
 * are assigned by classGoods_ViewBinding.
 */
public class classGoods extends BaseActivity_ {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tev_)
    TextView tev;
    @BindView(R.id.re_top)
    RelativeLayout reTop;
    @BindView(R.id.edit_)
    EditText editText;
    @BindView(R.id.img_kehu)
    ImageView imgkefu;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.view_nodata)
    LinearLayout linNoData;

    /**
     * recycHor holds the sort tabs. The layout id recyc_vertical is the recommendation grid, and
     * recyc_vertical1 is the results grid.
     */
    @BindView(R.id.recyc_hor)
    RecyclerView recycHor;
    @BindView(R.id.recyc_vertical)
    RecyclerView recycVertical_nogoods;
    @BindView(R.id.recyc_vertical1)
    RecyclerView recycVertical;

    /**
     * One entry per sort tab. ischoose is "1" for the selected tab and "0" otherwise. status is
     * "1" for ascending, "2" for descending and "0" when unselected.
     */
    List<classgoodshorbean> listhor = new ArrayList<>();
    /**
     * Result pages accumulate here in order. Each successful getNetData appends to it, and every
     * change of query empties it first.
     */
    List<goodsbeanH> listgoods = new ArrayList<>();
    /**
     * Recommendations are replaced as a whole by getRecommendGoods.
     */
    List<goodsbeanH> listgoodstui = new ArrayList<>();
    CommonAdapter adapterHor;
    CommonAdapter adapterVertical;
    CommonAdapter adaptertuijian;
    /**
     * Query state sent by getNetData. The sort tab bindings rewrite order and by whenever the
     * selected tab is drawn.
     */
    String cid = "";
    String keywords = "";
    String filter_attr = "";
    String order = "goods_id";
    String by = "";
    /**
     * page is 1-based. Scrolling raises it, a failed request lowers it again, and a new query
     * resets it to 1.
     */
    int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_class_goods;
    }

    @Override
    protected void AddView() {
        // The launching intent must carry extras with a "type" string, or this line throws.
        // "fenlei" shows the title and search icon and hides reTop. Any other value hides them,
        // shows reTop and the kehu icon, and uses "txt" as both the box text and the keyword.
        if (getIntent().getExtras().getString("type").equals("fenlei")) {
            imgSearch.setVisibility(View.VISIBLE);
            imgkefu.setVisibility(View.GONE);
            tev.setVisibility(View.VISIBLE);
            reTop.setVisibility(View.GONE);
            cid = getIntent().getStringExtra("cid");
            order = getIntent().getStringExtra("order");
            by = getIntent().getStringExtra("by");
            filter_attr = getIntent().getStringExtra("filter_attr");
            tev.setText(getIntent().getStringExtra("title"));
        } else {
            imgSearch.setVisibility(View.GONE);
            imgkefu.setVisibility(View.VISIBLE);
            tev.setVisibility(View.GONE);
            reTop.setVisibility(View.VISIBLE);
            editText.setText(getIntent().getStringExtra("txt"));
            keywords = getIntent().getStringExtra("txt");
        }

        // Binding is done in onBindViewHolder directly, so convert stays empty. Drawing the
        // selected tab also sets order and by from its label and status, which keeps the query in
        // step with what the tab row shows.
        adapterHor = new CommonAdapter(this, R.layout.classgoodshor, listhor) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                LinearLayout lin = holder.itemView.findViewById(R.id.lin_);
                TextView tev = holder.itemView.findViewById(R.id.tev_);
                ImageView img = holder.itemView.findViewById(R.id.img_);

                final classgoodshorbean data = listhor.get(position);
                tev.setText(data.getTxt());
                // Each tab label maps to a sort column: the first to goods_id, the second to
                // shop_price, the third to click_count. These strings must match the labels added
                // below, or order is left unchanged.
                if (data.getIschoose().equals("1")) {
                    tev.setSelected(true);
                    if (tev.getText().toString().equals("上架时间")) {
                        order = "goods_id";
                    } else if (tev.getText().toString().equals("商品价格")) {
                        order = "shop_price";
                    } else if (tev.getText().toString().equals("人气")) {
                        order = "click_count";
                    }
                } else {
                    tev.setSelected(false);
                }
                if (data.getIschoose().equals("1")) {
                    lin.setSelected(true);
                    // Status "1" draws the sxs icon and sorts ascending; any other status on the
                    // selected tab draws sxx and sorts descending. Unselected tabs get the plain
                    // sx icon.
                    if (data.getStatus().equals("1")) {
                        Glide.with(classGoods.this).load(R.mipmap.sxs).into(img);
                        by = "asc";
                    } else {
                        by = "desc";
                        Glide.with(classGoods.this).load(R.mipmap.sxx).into(img);
                    }
                } else {
                    Glide.with(classGoods.this).load(R.mipmap.sx).into(img);
                }

                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected tab flips its direction. Tapping another tab makes
                        // it the only selected one and resets it to ascending. Example: with the
                        // first tab chosen, tapping the second gives it ischoose "1" and status
                        // "1", so order is shop_price and by is asc. Tapping it again sets status
                        // "2" and by desc.
                        if (data.getIschoose().equals("1")) {
                            if (data.getStatus().equals("1")) {
                                data.setStatus("2");
                                by = "desc";
                            } else {
                                by = "asc";
                                data.setStatus("1");
                            }
                        } else {
                            for (int i = 0; i < listhor.size(); i++) {
                                if (i == position) {
                                    listhor.get(i).setIschoose("1");
                                    listhor.get(i).setStatus("1");
                                } else {
                                    listhor.get(i).setIschoose("0");
                                    listhor.get(i).setStatus("0");
                                }
                            }
                            by = "asc";
                        }

                        if (tev.getText().toString().equals("上架时间")) {
                            order = "goods_id";
                        } else if (tev.getText().toString().equals("商品价格")) {
                            order = "shop_price";
                        } else if (tev.getText().toString().equals("人气")) {
                            order = "click_count";
                        }
                        // The old results are dropped and page returns to 1 before the request, so
                        // the new sort does not append onto rows from the previous sort.
                        // adapterHor is refreshed so the icons and selection redraw.
                        listgoods.removeAll(listgoods);
                        adapterVertical.notifyDataSetChanged();
                        adapterHor.notifyDataSetChanged();
                        page = 1;
                        getNetData();
                    }
                });

            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
        };
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycHor.setLayoutManager(mLinearLayoutManager);
        recycHor.setAdapter(adapterHor);

        // The first tab starts selected and ascending; the other two start unselected.
        listhor.add(new classgoodshorbean("上架时间", "1",
                "1"));
        listhor.add(new classgoodshorbean("商品价格", "0",
                "0"));
        listhor.add(new classgoodshorbean("人气", "0",
                "0"));
        adapterHor.notifyDataSetChanged();


        // Results grid. Each cell shows image, name and price with a currency sign. A tap opens
        // goodsDetials with the item's goodsid in a bundle.
        adapterVertical = new CommonAdapter(this, R.layout.adaptergoods, listgoods) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
                LinearLayout lin = holder.itemView.findViewById(R.id.lin_);

                ImageView img = holder.itemView.findViewById(R.id.img_);
                TextView tevName = holder.itemView.findViewById(R.id.tev_name);
                TextView tevVip = holder.itemView.findViewById(R.id.tev_vip);
                TextView tevPrice = holder.itemView.findViewById(R.id.tev_price);

                final goodsbeanH data = listgoods.get(i);
                Glide.with(classGoods.this).load(data.getImg()).into(img);
                tevName.setText(data.getTxt());
                tevPrice.setText("¥" + data.getPrice());
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(classGoods.this, goodsDetials.class, bundle);
                    }
                });
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
            }
        };
        // Two columns, scrolling vertically.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycVertical.setLayoutManager(mGridLayoutManager);
        recycVertical.setAdapter(adapterVertical);

        // Recommendation grid. It uses the same cell layout and detail navigation as the results
        // grid, but shows the price text as received.
        adaptertuijian = new CommonAdapter(this, R.layout.adaptergoods, listgoodstui) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
                LinearLayout lin = holder.itemView.findViewById(R.id.lin_);

                ImageView img = holder.itemView.findViewById(R.id.img_);
                TextView tevName = holder.itemView.findViewById(R.id.tev_name);
                TextView tevVip = holder.itemView.findViewById(R.id.tev_vip);
                TextView tevPrice = holder.itemView.findViewById(R.id.tev_price);

                final goodsbeanH data = listgoodstui.get(i);
                Glide.with(classGoods.this).load(data.getImg()).into(img);
                tevName.setText(data.getTxt());
                tevPrice.setText(data.getPrice());
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid", data.getGoodsid());
                        startActivityByIntent(classGoods.this, goodsDetials.class, bundle);
                    }
                });
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
            }
        };
        GridLayoutManager mGridLayoutManagerNogoods = new GridLayoutManager(this, 2);
        mGridLayoutManagerNogoods.setOrientation(GridLayoutManager.VERTICAL);
        recycVertical_nogoods.setLayoutManager(mGridLayoutManagerNogoods);
        recycVertical_nogoods.setAdapter(adaptertuijian);

        // The query params are read when this call builds the request, so the first page uses
        // order and by as they stand at this point.
        getNetData();
    }

    @Override
    protected void SetViewListen() {
        // On the search action, empty text is consumed without a request. Otherwise the results
        // are cleared, page goes back to 1 and the box text becomes the new keyword. Other actions
        // return false and fall through to default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        return true;
                    }
                    listgoods.clear();
                    adapterVertical.notifyDataSetChanged();
                    page = 1;
                    keywords = editText.getText().toString();
                    getNetData();
                    return true;
                }
                return false;
            }
        });

        // The cast to LinearLayoutManager holds because GridLayoutManager extends it. Example:
        // with 20 loaded items, the request fires when index 19 is fully visible and scrolling
        // settles or changes state.
        recycVertical.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                // The next page is requested only when the last item is fully visible and
                // fastClick() returns true. page advances before the request and steps back if it
                // fails.
                if (lastVisibleItemPosition == manager.getItemCount() - 1) {
                    if (fastClick()) {
                        page = page + 1;
                        getNetData();
                    }
                }
            }

        });

        // Replaces any click listener already on this icon.
        imgkefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conversation();
            }
        });
    }

    /**
     * Return finishes the screen, kehu opens the conversation, and search starts searchActivity
     * without extras.
     */
    @OnClick({R.id.img_return, R.id.img_kehu, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finishAct();
                break;
            case R.id.img_kehu:
                conversation();
                break;
            case R.id.img_search:
                startActivityByIntent(this, searchActivity.class, null);
                break;
        }
    }

    /**
     * overridePendingTransition applies the slide animation to the screen change started just
     * before it.
     */
    private void conversation() {
        App_.getInstance().toChart(this);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Posts the shared params from parmsA plus the current query fields, with a 10 second connect
     * timeout and a timestamp. Results are appended, never replaced, so callers must clear
     * listgoods when the query changes.
     */
    public void getNetData() {
        showjdt();
        EasyHttp.post("/category.html?act=goods_list")
                .params(parmsA.getParms())
                .connectTimeout(10 * 1000)
                .params("cid", cid)
                .params("keywords", keywords)
                .params("filter_attr", filter_attr)
                .params("order", order)
                .params("by", by)
                .params("page", "" + page)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                        // The page was not fetched, so page steps back and the next scroll asks again.
                        if (page > 1) page = page - 1;
                        toaste_ut("网络连接错误");
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        try {
                            JSONObject response = new JSONObject(s);
                            // A status other than "1" leaves the list and views as they were. A
                            // missing key in any item throws a JSONException, which is caught and
                            // printed.
                            if (response.getString("status").equals("1")) {
                                JSONArray array = response.getJSONObject("data").getJSONArray("goods_list");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    listgoods.add(new goodsbeanH(item.getString("goods_id"),
                                            item.getString("goods_thumb"), item.getString("goods_name"),
                                            item.getString("shop_price")));
                                }
                                adapterVertical.notifyDataSetChanged();

                                // The empty state depends on the whole list, not this page.
                                // Example: page 1 returning 0 items after a clear shows the
                                // no-data view and loads recommendations. Page 3 returning 0 items
                                // keeps the grid, because earlier pages are still in the list.
                                if (listgoods.size() >= 1) {
                                    recycVertical.setVisibility(View.VISIBLE);
                                    linNoData.setVisibility(View.GONE);
                                } else {
                                    recycVertical.setVisibility(View.GONE);
                                    linNoData.setVisibility(View.VISIBLE);
                                    getRecommendGoods();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 搜索为null时推荐商品
     */
    public void getRecommendGoods() {
        showjdt();
        // No filter or page is sent; results replace listgoodstui.
        EasyHttp.post("/index.html?act=common_recommend_goods_list")
                .params(parmsA.getParms())
                .connectTimeout(10 * 1000)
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
                            if (response.getString("status").equals("1")) {
                                listgoodstui.clear();
                                JSONArray array = response.getJSONObject("data").getJSONArray("goods_list");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    listgoodstui.add(new goodsbeanH(item.getString("id"),
                                            item.getString("goods_thumb"), item.getString("name"),
                                            item.getString("shop_price")));
                                }
                                adaptertuijian.notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
