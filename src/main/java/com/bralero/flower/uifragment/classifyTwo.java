/*
 * Category list page that loads entries from "/category.html?act=index" and shows each entry's
 * image in a vertical RecyclerView. Tapping an image opens classGoods with that entry's text, cid
 * and filter_attr. fetchData reads the "id" argument, builds the adapter over the shared list and
 * starts the request. onSuccess reads the "category_purpose" array when id is "1" and
 * "category_flower" otherwise, appends one item per element and refreshes the adapter.
 */
package com.bralero.flower.uifragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bralero.flower.R;
import com.bralero.flower.bean.classtwobean;
import com.bralero.flower.tools.lazypac.LazyLoadFragmentsimple;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uiActivity.classGoods;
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

public class classifyTwo extends LazyLoadFragmentsimple {
    CommonAdapter adapter;
    @BindView(R.id.recyc_)
    RecyclerView recyc;
    /**
     * Shared between the adapter and the network callback: the callback appends to it and the
     * adapter reads from it by position.
     */
    List<classtwobean> list=new ArrayList<>();
    /**
     * Replaced from the arguments in fetchData before the request is made.
     */
    String id="1";
    @Override
    public void initImmersionBar() {

    }
    @Override
    public void fetchData() {
        // Precondition: the fragment must carry an arguments Bundle with an "id" string, as
        // classify.getfra provides.
        id=getArguments().getString("id");
        adapter=new CommonAdapter(getActivity(), R.layout.classtwoadapter,list) {
            ImageView img;
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                img=holder.itemView.findViewById(R.id.img_);
                classtwobean data=list.get(position);
                Glide.with(getActivity()).load(data.getImg()).into(img);
                // A new listener is set on every bind and replaces the previous one, so a recycled
                // view always opens the entry now at its position.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                // Uses the raw JSON element stored in the bean; if text, cid or filter_attr is
                // missing, getString throws and classGoods is not started.
                JSONObject jso=data.getJso();
                Bundle b=new Bundle();
                    try {
                        // type is a fixed marker, and order and by are sent empty.
                        b.putString("type","fenlei");
                        b.putString("title",jso.getString("text"));
                        b.putString("cid",jso.getString("cid"));
                        b.putString("order","");
                        b.putString("by","");
                        b.putString("filter_attr",jso.getString("filter_attr"));
                        startActivityByIntent(getActivity(), classGoods.class,b);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    }
                });

            }

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

            }
        };
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyc.setLayoutManager(manager);
        recyc.setAdapter(adapter);
        // The request starts after the adapter is attached, so the notifyDataSetChanged in
        // onSuccess reaches a RecyclerView that is already set up.
        getNetData();
    }

    private void getNetData() {
        // Sends the shared parameters from parmsA with a 10000 ms (10 second) connect timeout and
        // a timestamp.
        EasyHttp.post("/category.html?act=index").params(parmsA.getParms()).connectTimeout(10000).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Errors are printed and shown, and the list stays empty.
                System.out.println("eee");
                toaste_ut("网络连接错误");
            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    // A status other than "1" leaves the list unchanged and shows no message.
                    if (object.getString("status").equals("1")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        JSONArray jsonArray;
                        // Example: the page created with id "2" takes this else branch and reads
                        // data.category_flower.
                        if (classifyTwo.this.id.equals("1")){
                            jsonArray=jsonObject.getJSONArray("category_purpose");
                        }else {
                            jsonArray=jsonObject.getJSONArray("category_flower");
                        }
                        // Items are appended, never replaced, so each call adds to any entries
                        // already in the list. Each element's "img" string is the image to load,
                        // and the whole element is kept for the click handler.
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject entry=jsonArray.getJSONObject(i);
                            list.add(new classtwobean(entry.getString("img"),entry));
                        }
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }



    @Override
    protected void AddView() {

    }

    @Override
    protected void SetViewListen() {

    }

    @Override
    protected int getLayout() {
        return R.layout.classifytwo;
    }

}
