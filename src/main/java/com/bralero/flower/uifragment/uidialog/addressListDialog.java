/*
 * A bottom-anchored dialog lets the user pick a province, then a city, then a district, showing
 * one list at a time, and posts the combined choice on the EventBus. Three RecyclerViews share one
 * row layout, and each has its own list and adapter. Tapping a row stores its id and name in
 * shared fields, then calls getNetData again. getNetData sends the current province and city ids
 * and fills whichever list those ids call for. A district tap ends the flow by posting the text
 * and the three ids, then dismissing; getNetData needs addview to have created the api and all
 * three adapters first.
 */
package com.bralero.flower.uifragment.uidialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.App.App_;
import com.bralero.flower.R;
import com.bralero.flower.bean.addressbean;
import com.bralero.flower.retrofit.retrofitApi;
import com.bralero.flower.retrofit.retrofit_single;
import com.bralero.flower.tools.basedialog;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;
import com.bralero.flower.tools.parmsA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class addressListDialog extends basedialog {

    @BindView(R.id.addyhkssq_tetit)
    TextView addyhkssqTetit;
    @BindView(R.id.addyhkssq_imclose)
    ImageView addyhkssqImclose;
    @BindView(R.id.addyhkssq_teshen)
    TextView addyhkssqTeshen;
    @BindView(R.id.addyhkssq_teshi)
    TextView addyhkssqTeshi;
    @BindView(R.id.addyhkssq_tequ)
    TextView addyhkssqTequ;
    @BindView(R.id.addyhkssq_recyc)
    RecyclerView addyhkssqRecyc;
    /**
     * Adapters for the province, city and district lists, in that order. Each binds its rows by
     * hand in onBindViewHolder, so convert stays empty.
     */
    CommonAdapter adapter, adapter1, adapter2;
    @BindView(R.id.addyhkssq_recyc1)
    RecyclerView addyhkssqRecyc1;
    @BindView(R.id.addyhkssq_recyc2)
    RecyclerView addyhkssqRecyc2;
    /**
     * Retrofit service used by getNetData; it is set at the start of addview, before the first
     * request goes out.
     */
    retrofitApi api;

    @Override
    protected int getdialoglocation() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getlayoid() {
        return R.layout.addresslistdialog;
    }

    @Override
    protected void addview() {
        api = retrofit_single.getInstence().getserivce();
        // Province rows: a tap records the province name and id, then asks for that province's
        // cities.
        adapter = new CommonAdapter(getActivity(), R.layout.addressiterm, list) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView view = holder.itemView.findViewById(R.id.addyhkssq_itte);
                final addressbean data = list.get(position);
                view.setText(data.getTxt());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ssqstr = data.getTxt();
                        ShenId = data.getId();
                        // Resetting ShiId sends getNetData down the city branch even if a city had
                        // been picked before; e.g. ShenId "12" with ShiId "0" loads the cities of
                        // province 12.
                        ShiId = "0";
                        // The header text accumulates the chosen path with a trailing dash, so the
                        // next level can be appended.
                        addyhkssqTeshen.setText(data.getTxt() + "-");
                        getNetData();
                    }
                });
            }

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

            }

        };
        LinearLayoutManager shenManager = new LinearLayoutManager(getActivity());
        shenManager.setOrientation(LinearLayoutManager.VERTICAL);
        addyhkssqRecyc.setAdapter(adapter);
        addyhkssqRecyc.setLayoutManager(shenManager);

        // City rows: a tap sets ShiId, so both ids are non-"0" and the next response is read as a
        // district list.
        adapter1 = new CommonAdapter(getActivity(), R.layout.addressiterm, list1) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView view = holder.itemView.findViewById(R.id.addyhkssq_itte);
                final addressbean data = list1.get(position);
                view.setText(data.getTxt());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ssqstr1 = data.getTxt();
                        ShiId = data.getId();
                        // The header text is rebuilt from the stored names rather than appended,
                        // e.g. ssqstr "A" and ssqstr1 "B" give "A-B-".
                        addyhkssqTeshen.setText(ssqstr + "-" + ssqstr1 + "-");
                        getNetData();
                    }
                });

            }

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

            }

        };
        LinearLayoutManager shiManager = new LinearLayoutManager(getActivity());
        shiManager.setOrientation(LinearLayoutManager.VERTICAL);
        addyhkssqRecyc1.setAdapter(adapter1);
        addyhkssqRecyc1.setLayoutManager(shiManager);

        // District rows: a tap completes the path and hands the whole choice to EventBus
        // subscribers instead of loading more data.
        adapter2 = new CommonAdapter(getActivity(), R.layout.addressiterm, list2) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView view = holder.itemView.findViewById(R.id.addyhkssq_itte);
                final addressbean data = list2.get(position);
                view.setText(data.getTxt());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ssqstr2 = data.getTxt();
                        QuId = data.getId();
                        // The last segment has no trailing dash, e.g. "A-B-C".
                        addyhkssqTeshen.setText(ssqstr + "-" + ssqstr1 + "-" + ssqstr2);
                        paramsDataBean dataBean = new paramsDataBean();
                        // The msg tag configParams.SSQA separates this event from other
                        // paramsDataBean posts, such as the time-slot one.
                        dataBean.setMsg(configParams.SSQA);
                        // Payload is the header text followed by the three ids, comma-separated,
                        // e.g. "A-B-C,1,2,3" for province 1, city 2 and district 3.
                        dataBean.setT(addyhkssqTeshen.getText()+","+ShenId+","+ShiId+","+QuId);
                        EventBus.getDefault().post(dataBean);
                        // Dismissed right after posting, so one district tap sends exactly one
                        // event.
                        dismiss();
                    }
                });

            }

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

            }

        };
        LinearLayoutManager quManager = new LinearLayoutManager(getActivity());
        quManager.setOrientation(LinearLayoutManager.VERTICAL);
        addyhkssqRecyc2.setAdapter(adapter2);
        addyhkssqRecyc2.setLayoutManager(quManager);
        // First load: both ids are still "0", so the reply is parsed as the province list.
        getNetData();
    }

    /**
     * Ids of the chosen province, city and district. "0" means not chosen yet, and this decides
     * which list getNetData requests and parses.
     */
    String ShenId = "0";
    String ShiId = "0";
    String QuId = "0";
    /**
     * Display names of the chosen province (ssqstr), city (ssqstr1) and district (ssqstr2), joined
     * with dashes into the header text.
     */
    String ssqstr1 = "";
    String ssqstr = "";
    String ssqstr2 = "";
    /**
     * Backing lists for adapter, adapter1 and adapter2. onNext appends the parsed rows to them,
     * and each row's click handler reads them by position.
     */
    List<addressbean> list = new ArrayList<>();
    List<addressbean> list1 = new ArrayList<>();
    List<addressbean> list2 = new ArrayList<>();

    // Loads provinces, cities or districts depending on which ids are still "0"
    private void getNetData() {
        // All three lists are hidden before the request, so none is visible while the reply is
        // pending.
        addyhkssqRecyc.setVisibility(View.GONE);
        addyhkssqRecyc1.setVisibility(View.GONE);
        addyhkssqRecyc2.setVisibility(View.GONE);
        // Request parameters start from the shared parmsA map, and the two ids are added on top.
        HashMap map = parmsA.getParmsMap();
        map.put("province_id", ShenId);
        map.put("city_id", ShiId);
        for (int i = 0; i < map.size(); i++) {
            System.out.println((String) map.get(i));
        }
        // The session cookie is passed as a PHPSESSID string. The call runs on the io scheduler
        // and the reply is observed on the main thread, where views may be changed.
        api.getaddressSSQ(map, "PHPSESSID=" + App_.getInstance().getcookie("cookie"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Told only while the dialog is still shown.
                        if (getActivity() != null) toaste_ut("网络连接错误");
                    }

                    @Override
                    public void onNext(String s) {
                        // The binding class sets addyhkssqImclose to null on unbind, so a reply
                        // that arrives after the views are cleared is dropped here.
                        if (addyhkssqImclose == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Status "1" means success; any other status shows the server's msg
                            // text as a toast, and all lists stay hidden.
                            if (jsonObject.getString("status").equals("1")) {
                                // The branch follows the ids: ShenId "0" reads province_list,
                                // ShiId "0" reads city_list, and otherwise district_list; e.g.
                                // ShenId "5" with ShiId "0" reads cities.
                                if (ShenId.equals("0")) {
                                    JSONArray provinces = jsonObject.getJSONObject("data").getJSONArray("province_list");
                                    for (int i = 0; i < provinces.length(); i++) {
                                        JSONObject province = provinces.getJSONObject(i);
                                        list.add(new addressbean(province.getString("region_id"), province.getString("region_name")));
                                    }
                                    // The adapter is refreshed before its list is made visible,
                                    // and the other two lists stay hidden.
                                    adapter.notifyDataSetChanged();
                                    addyhkssqRecyc.setVisibility(View.VISIBLE);
                                    addyhkssqRecyc1.setVisibility(View.GONE);
                                    addyhkssqRecyc2.setVisibility(View.GONE);
                                } else if (ShiId.equals("0")) {
                                    JSONArray cities = jsonObject.getJSONObject("data").getJSONArray("city_list");
                                    for (int i = 0; i < cities.length(); i++) {
                                        JSONObject city = cities.getJSONObject(i);
                                        list1.add(new addressbean(city.getString("region_id"), city.getString("region_name")));
                                    }
                                    // City list shown alone, replacing the province list on
                                    // screen.
                                    adapter1.notifyDataSetChanged();
                                    addyhkssqRecyc.setVisibility(View.GONE);
                                    addyhkssqRecyc2.setVisibility(View.GONE);
                                    addyhkssqRecyc1.setVisibility(View.VISIBLE);
                                } else {
                                    JSONArray districts = jsonObject.getJSONObject("data").getJSONArray("district_list");
                                    for (int i = 0; i < districts.length(); i++) {
                                        JSONObject district = districts.getJSONObject(i);
                                        list2.add(new addressbean(district.getString("region_id"), district.getString("region_name")));
                                    }
                                    // District list shown alone; the next tap on it finishes the
                                    // dialog.
                                    adapter2.notifyDataSetChanged();
                                    addyhkssqRecyc1.setVisibility(View.GONE);
                                    addyhkssqRecyc2.setVisibility(View.VISIBLE);
                                    addyhkssqRecyc.setVisibility(View.GONE);
                                }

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
    protected void addviewlisten() {
        // The close button dismisses without posting anything, so subscribers get no partial
        // address.
        addyhkssqImclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
