/*
 * Shows a product's reviews as a vertical list that loads one more page when scrolled to the end.
 * AddView reads "goodsid" and "num" from the intent, sets up the adapter and fetches page 1. Each
 * successful response appends rows to listPinjia, which the adapter renders directly. Every row
 * builds its own horizontal image strip from a comma-joined list of image URLs. page is the only
 * paging state, and the scroll listener and the error handler both change it.
 */
package com.bralero.flower.uiActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.goodsPinjiabean;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.fiveStar;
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

public class pinjiaListActivty extends BaseActivity_ {
    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.recyc_)
    RecyclerView recyc;
    /**
     * Backing list shared with adapterpinjia. Pages are only appended; nothing here clears it.
     */
    List<goodsPinjiabean> listPinjia=new ArrayList<>();
    CommonAdapter adapterpinjia;
    /**
     * Starts at the first page and is advanced just before each further request, and stepped
     * back when that request fails.
     */
    int page=1;
    String goodsid="";
    @Override
    protected int getLayout() {
        return R.layout.activity_pinjia_list_activty;
    }

    @Override
    protected void AddView() {
        Bundle bundle=  getIntent().getExtras();
        // The title shows the "num" extra; getExtras must not be null at this point.
        dh.settext_("评价列表("+bundle.getString("num")+")");
         goodsid= bundle.getString("goodsid");
        adapterpinjia=new CommonAdapter(this,R.layout.adapterpinjia,listPinjia) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView imgheader=holder.itemView.findViewById(R.id.ima_header);
                TextView tevname=holder.itemView.findViewById(R.id.tev_name);
                TextView tevtime=holder.itemView.findViewById(R.id.tev_time);
                fiveStar fivestar=(fiveStar)holder.itemView.findViewById(R.id.fivestar_);
                TextView tevtxt=holder.itemView.findViewById(R.id.tev_txt);
                RecyclerView recyc_pics=holder.itemView.findViewById(R.id.recyc_pics);
                goodsPinjiabean goodsPinjiabean=listPinjia.get(position);
                // The rank string is parsed as an integer; a non-numeric rank throws
                // NumberFormatException.
                fivestar.setstar(Integer.valueOf(goodsPinjiabean.getNum()));
                tevname.setText(goodsPinjiabean.getName());
                tevtxt.setText(goodsPinjiabean.getTxt());
                // A new layout manager, adapter and URL list are created on every bind, so rows
                // share no image state.
                LinearLayoutManager managerPics = new LinearLayoutManager(pinjiaListActivty.this);
                managerPics.setOrientation(LinearLayoutManager.HORIZONTAL);//设置recycleview横向滑动
                List<String>listpics=new ArrayList<>();
                CommonAdapter adapterpics=new CommonAdapter(pinjiaListActivty.this,R.layout.adapterpics,listpics) {
                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        ImageView img=holder.itemView.findViewById(R.id.img_);
                        Glide.with(pinjiaListActivty.this).load(listpics.get(position)).into(img);
                    }

                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {

                    }
                };
                recyc_pics.setAdapter(adapterpics);
                recyc_pics.setLayoutManager(managerPics);
                // Images arrive as one comma-joined string. An empty string splits into a single
                // empty entry, which is skipped.
                for(int i=0;i<listPinjia.get(position).getImgs().split(",").length;i++){
                    if(!TextUtils.isEmpty(listPinjia.get(position).getImgs().split(",")[i]))
                    listpics.add(listPinjia.get(position).getImgs().split(",")[i]);
                }
                adapterpics.notifyDataSetChanged();
            }

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc.setLayoutManager(manager);
        recyc.setAdapter(adapterpinjia);
        getNetData();
    }

    @Override
    protected void SetViewListen() {
        // Fires on scroll state changes, not on every scrolled pixel.
        recyc.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager=(LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.findFirstCompletelyVisibleItemPosition();
                //当前页面最后一个item可见时执行加载更多的操作
                //由于子元素是从零开始算起的，所以此处要-1
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && fastClick()) {
                    page++;
                    getNetData();
                }
            }
        });
    }


    private void getNetData() {
        // goodsid goes into the query string. page and the parameters from parmsA.getParms() are
        // sent as post parameters, with a 10-second connect timeout.
        PostRequest post = EasyHttp.post("/product.html?act=comment_list&goods_id="+goodsid);
         post.params(parmsA.getParms());
        post.params("page",""+page);
        post.connectTimeout(10000);
        post.timeStamp(true);
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                  System.out.println("eee");
                  // This page was not fetched: step back so the next scroll asks for it again.
                  if(page>1) page--;
                  toaste_ut("网络连接错误");
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only status "1" is handled; any other status adds no rows and shows nothing.
                    if(jsonObject.getString("status").equals("1")){
                        JSONObject data= jsonObject.getJSONObject("data");
                       try{
                           // A missing comment_list, or a comment without comment_images, throws
                           // here. The inner catch still refreshes the list, so rows added before
                           // that comment stay visible.
                           JSONArray jsonArray = data.getJSONArray("comment_list");
                           for(int i=0;i<jsonArray.length();i++){
                               JSONObject comment=jsonArray.getJSONObject(i);
                               JSONArray  images=comment.getJSONArray("comment_images");
                               String pics="";
                               // Empty URLs are skipped and backslashes are removed.
                               // ["x.jpg","","y.jpg"] builds "x.jpg,y.jpg," before the trailing
                               // comma is cut.
                               for(int m=0;m<images.length();m++){
                                 if(!TextUtils.isEmpty(images.getString(m)))
                                     pics=pics+images.getString(m).replace("\\","")+",";
                               }
                               if(pics.endsWith(",")){
                                   pics = pics.substring(0, pics.length() - 1);
                               }
                               // Argument order is user name, rank, content, then the joined image
                               // URLs.
                               listPinjia.add(new goodsPinjiabean(comment.getString("user_name"),comment.getString("comment_rank"),comment.getString("content"),pics));
                           }
                           adapterpinjia.notifyDataSetChanged();
                       } catch (JSONException e) {
                           e.printStackTrace();
                           adapterpinjia.notifyDataSetChanged();
                       }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
