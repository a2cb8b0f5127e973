/*
 * Shows the user's collected goods in a vertical RecyclerView, where each row can open a detail
 * screen or delete the item. AddView builds an adapter over the shared list field, attaches it,
 * then calls getList. getList posts to the collection_list endpoint, appends one bean per returned
 * goods entry and refreshes the adapter and the empty placeholder. A delete posts the row's id to
 * delete_collection, and on success the list is emptied and getList runs again. The list and
 * adapter fields are shared between the adapter and both network callbacks.
 */
package com.bralero.flower.uiActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.collectGoodsBean;
import com.bralero.flower.tools.DaoHang_top;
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

public class collectGoodsActivity extends BaseActivity_ {
    /**
     * Filled by collectGoodsActivity_ViewBinding, which looks each one up by id and fails if it is
     * missing.
     */
    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.tev_comfirm)
    TextView tevComfirm;
    @BindView(R.id.recyc_)
    RecyclerView recyc;
    /**
     * Backing data for the adapter, filled only by getList and emptied only after a successful
     * delete.
     */
    List<collectGoodsBean> list = new ArrayList<>();

    @BindView(R.id.nogoods)
    View nogoods;

    @Override
    protected void AddView() {
        dh.settext_("我的收藏");
        // Rows are bound by overriding onBindViewHolder directly, so convert is left empty. Each
        // bind looks up its child views by id and reads the bean at position i from list.
        adapter = new CommonAdapter(collectGoodsActivity.this, R.layout.collectgoods, list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
                ImageView img_picture = holder.itemView.findViewById(R.id.img_picture);
                TextView tev_name = holder.itemView.findViewById(R.id.tev_name);
                TextView tev_price= holder.itemView.findViewById(R.id.tev_price);
                TextView tev_xiaoliang = holder.itemView.findViewById(R.id.tev_xiaoliang);
                View lin_item = holder.itemView.findViewById(R.id.lin1);
                ImageView img_detel = holder.itemView.findViewById(R.id.img_detel);


                // Final so both click listeners capture this row's bean rather than reading list
                // later.
                final collectGoodsBean data = list.get(i);
                Glide.with(collectGoodsActivity.this).load(data.getPic()).into(img_picture);
                tev_name.setText(data.getNmae());
                tev_price.setText(data.getPrice());
                tev_xiaoliang.setText(data.getSize());
                img_detel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends this bean's collection id. The row disappears only after the
                        // server confirms the delete and the list is fetched again.
                        detelGoods(data.getCollection_id());
                    }
                });
                lin_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid",data.getGoodsid());
                        startActivityByIntent(collectGoodsActivity.this, goodsDetials.class,bundle);
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc.setLayoutManager(manager);
        recyc.setAdapter(adapter);
        // The first fetch happens once the adapter is attached, so the rows the callback appends
        // show up on notifyDataSetChanged.
        getList();

    }

    /**得到列表*/
    private void getList(){
        // Posts the shared request parameters with a 10 * 1000 = 10,000 ms connect timeout. The
        // response string is parsed by hand as JSON.
        EasyHttp.post("/my.html?act=collection_list")
                .params(parmsA.getParms())
                .connectTimeout(10*1000)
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
                            JSONObject object = new JSONObject(s);
                            // Only status "1" counts as success. A missing status or data key
                            // throws JSONException, which is caught below and leaves the list and
                            // placeholder unchanged.
                            if (object.getString("status").equals("1")){
                                JSONArray array = object.getJSONObject("data").getJSONArray("goods_list");
                                // Entries are appended to whatever list already holds, one bean
                                // per goods_list element. An empty array adds nothing, which leads
                                // to the placeholder being shown.
                                for (int i = 0;i<array.length();i++){
                                    JSONObject goods = array.getJSONObject(i);
                                    list.add(new collectGoodsBean(goods.getString("goods_thumb"),
                                            goods.getString("goods_name"),goods.getString("shop_price"),"",
                                            goods.getString("rec_id"),goods.getString("goods_id")));
                                }
                                adapter.notifyDataSetChanged();
                                // The empty placeholder is only updated on a successful response.
                                // On other statuses it keeps its previous visibility; a network
                                // error shows a toast.
                                if (list.size()>=1){
                                    nogoods.setVisibility(View.GONE);
                                }else {
                                    nogoods.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // Failure statuses show the server's msg text as a toast.
                                toaste_ut(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**删除物品*/
    private void detelGoods(String rec_id){
        // Besides the shared parameters, the request sends the stored uid and the id of the row to
        // delete.
        EasyHttp.post("/my.html?act=delete_collection")
                .params(parmsA.getParms())
                .params("uid",getSharePre("uid"))
                .connectTimeout(10*1000)
                .params("collection_id",rec_id)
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
                            JSONObject object = new JSONObject(s);
                            if (object.getString("status").equals("1")){
                                toaste_ut("删除成功");
                                // Empties the whole list before refetching, so the append in
                                // getList rebuilds it instead of duplicating rows. The adapter is
                                // told at once, so no row is bound from the emptied list.
                                list.removeAll(list);
                                adapter.notifyDataSetChanged();
                                getList();
                            }else {
                                toaste_ut(object.getString("msg"));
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
     * Raw CommonAdapter, which is why convert receives Object. It is assigned in AddView and used
     * by both callbacks to refresh the rows.
     */
    CommonAdapter adapter;

    @Override
    protected int getLayout() {
        // This layout must contain the dh_, tev_comfirm, recyc_ and nogoods views, since the
        // binding requires each of them.
        return R.layout.activity_collect_goods;
    }





}
