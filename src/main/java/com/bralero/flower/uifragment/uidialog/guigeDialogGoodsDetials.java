/*
 * Builds the spec picker for one product from the dialog arguments. The picture, name and starting
 * price are shown directly, and the "data" JSON array becomes guigebean groups whose options all
 * start with isxz "0". An outer vertical list draws one group per row and gives each row its own
 * three-column grid of options. A tap on an unselected option updates the flags in list, rebuilds
 * id from every group and sends it to getNetData, whose reply replaces the price. OK then passes
 * id, type and is_direct_buy to the getguige callback, which must be set through setGetguige
 * first.
 */
package com.bralero.flower.uifragment.uidialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bralero.flower.R;
import com.bralero.flower.bean.guigebean;
import com.bralero.flower.tools.basedialog;
import com.bralero.flower.tools.parmsA;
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

/**
 * Bottom dialog listing spec groups from the "data" argument, each shown as a titled grid of
 * options. Tapping an option selects it and refreshes the price; OK hands the chosen ids to the
 * callback.
 */
public class guigeDialogGoodsDetials extends basedialog {

    @BindView(R.id.img_picture)
    ImageView imgPicture;
    @BindView(R.id.tev_name)
    TextView tevName;
    @BindView(R.id.ima_close)
    ImageView imaClose;
    @BindView(R.id.tev_price)
    TextView tevPrice;
    @BindView(R.id.recyc_guige)
    RecyclerView recycGuige;
    @BindView(R.id.tev_ok)
    TextView tevOk;
    CommonAdapter adapter;
    /**
     * Shared by the outer adapter and every option click handler. Selection lives in each option's
     * isxz flag, not in the adapters.
     */
    List<guigebean> list = new ArrayList<>();
    getguige getguige;
    /**
     * id holds the chosen option of each group, comma-joined, and starts empty, so OK is refused
     * until an option is tapped.
     */
    String goodsid = "", type = "", id = "", is_direct_buy = "";

    public void setGetguige(guigeDialogGoodsDetials.getguige getguige) {
        this.getguige = getguige;
    }

    @Override
    protected void addview() {
        adapter = new CommonAdapter(getActivity(), R.layout.guige_, list) {

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
                final TextView tev_guigetit = holder.itemView.findViewById(R.id.tev_guigetit);
                final RecyclerView recyc_ = holder.itemView.findViewById(R.id.recyc_);
                final guigebean bean = list.get(position);
                tev_guigetit.setText(bean.getTit());

                final List<guigebean.guigeiterm> items = bean.getList();

                // This local adapter shadows the field, and calls inside its click handler refer
                // to this inner grid.
                final CommonAdapter adapter = new CommonAdapter(getActivity(), R.layout.guigedata, items) {


                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                        final TextView tev_guige = holder.itemView.findViewById(R.id.tev_guige);
                        final guigebean.guigeiterm item = items.get(position);

                        // show the name without the bracketed suffix
                        if (item.getName().contains("（")) {
                            // Cuts at the first full-width opening parenthesis, so the label
                            // "Red（L）" shows as "Red".
                            tev_guige.setText(item.getName().substring(0, item.getName().indexOf("（")));
                        } else {
                            tev_guige.setText(item.getName());
                        }
                        // Both branches set the flag because grid cells are recycled and could
                        // otherwise keep an earlier state.
                        if (item.getIsxz().equals("1")) {
                            tev_guige.setSelected(true);
                        } else {
                            tev_guige.setSelected(false);
                        }

                        tev_guige.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping an option that is already selected does nothing, so an
                                // option can't be deselected and no duplicate price request is
                                // sent.
                                if (!tev_guige.isSelected()) {
                                    // Single choice within this group only. Other groups keep
                                    // their own flags, and id joins the chosen option of each group.
                                    for (int i = 0; i < items.size(); i++) {
                                        if (i == position) {
                                            items.get(i).setIsxz("1");
                                        } else {
                                            items.get(i).setIsxz("0");
                                        }
                                    }
                                    // Rebuilt from scratch in group order. With option 12 chosen
                                    // in the first group and 34 in the second, id becomes "12,34".
                                    // A group with nothing chosen adds nothing, leaving "12"
                                    // alone.
                                    id = "";
                                    for (guigebean g : list)
                                        for (guigebean.guigeiterm it : g.getList())
                                            if (it.getIsxz().equals("1")) id += (id.isEmpty() ? "" : ",") + it.getId();
                                    // The price request carries the chosen ids, comma-joined.
                                    getNetData(id);
                                    // This unqualified call refreshes only the inner adapter, so
                                    // only this group's grid redraws with the new flags.
                                    notifyDataSetChanged();
                                }
                            }
                        });

                    }

                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {

                    }
                };
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                recyc_.setLayoutManager(gridLayoutManager);
                recyc_.setAdapter(adapter);
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycGuige.setLayoutManager(linearLayoutManager);
        recycGuige.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        Bundle bundle = getArguments();
        Glide.with(getActivity()).load(bundle.getString("pic")).into(imgPicture);
        tevName.setText(bundle.getString("name"));
        // The starting price is shown exactly as passed in, while later prices from getNetData get
        // a "¥" prefix.
        tevPrice.setText(bundle.getString("price"));

        type = bundle.getString("type");
        is_direct_buy=bundle.getString("is_direct_buy");
        goodsid=bundle.getString("goodsid");
        try {
            JSONArray jsonArray = new JSONArray(bundle.getString("data"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray jsonItems = jsonObject.getJSONArray("items");
                List<guigebean.guigeiterm> listitem = new ArrayList<>();
                for (int j = 0; j < jsonItems.length(); j++) {
                    JSONObject jsonItem = jsonItems.getJSONObject(j);
                    // Each option keeps its label and id and starts unselected, which is why id
                    // stays empty until the first tap.
                    listitem.add(new guigebean.guigeiterm(jsonItem.getString("label"), jsonItem.getString("id"), "0"));
                }
                guigebean bean = new guigebean(jsonObject.getString("title"), listitem);
                list.add(bean);
            }
            // Tells the adapter, attached while list was still empty, about the groups just added.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void addviewlisten() {
        imaClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tevOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK is accepted only when id is non-empty, which takes at least one option tap.
                // Otherwise a toast asks for a choice and the dialog stays open.
                if (!TextUtils.isEmpty(id)) {
                    getguige.getguigeiml(id, type,is_direct_buy);
                    dismiss();
                } else {
                    toaste_ut("请选择规格");
                }
            }
        });
    }

    public void getNetData(String ids) {
        // showjdt is paired with dissjdt in both callbacks, so the pair stays balanced whether the
        // request fails or succeeds.
        showjdt();
        // goodsid goes in the query string, spec_ids carries the comma-joined option ids and the
        // common parameters come from parmsA.
        PostRequest request = EasyHttp.post("/product.html?act=index&goods_id="+goodsid);
        request.params(parmsA.getParms())
                .params("spec_ids", ids)
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        // On failure the price keeps its previous text.
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only a status of "1" updates the price; for example, shop_price
                            // "99.00" shows as "¥99.00". Any other status or a parse error leaves
                            // the price unchanged.
                            if (jsonObject.getString("status").equals("1")) {
                              JSONObject data=jsonObject.getJSONObject("data");
                                tevPrice.setText("¥"+data.getJSONObject("goods").getString("shop_price"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    protected int getlayoid() {
        return R.layout.guigedialoggoods;
    }

    @Override
    protected int getdialoglocation() {
        return Gravity.BOTTOM;
    }

    /**
     * Receives the comma-joined option ids along with the type and is_direct_buy values read from
     * the dialog arguments.
     */
    public interface getguige {
        void getguigeiml(String id,String type,String is_direct_buy);
    }
}
