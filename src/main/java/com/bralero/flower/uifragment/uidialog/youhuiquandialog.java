/*
 * Bottom dialog that lists selectable entries parsed from the JSON array in the "data" argument
 * and reports the chosen entry's getType1() to a listener. addview attaches an adapter whose rows
 * read this dialog's list. It then fills that list with a preselected first entry followed by one
 * entry per JSON object. Row clicks rewrite every status so that only the clicked entry is "1". OK
 * passes that entry to the listener registered through setUhqId and then dismisses; cancel only
 * dismisses.
 */
package com.bralero.flower.uifragment.uidialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.R;
import com.bralero.flower.bean.youhuiquanbean;
import com.bralero.flower.tools.basedialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class youhuiquandialog extends basedialog {

    @BindView(R.id.recyc_)
    RecyclerView recyc;
    @BindView(R.id.tev_cancel)
    TextView tevCancel;
    @BindView(R.id.tev_ok)
    TextView tevOk;
    /**
     * Status "1" marks the selected entry and "0" marks the rest. After any row click, exactly one
     * entry is "1".
     */
    List<youhuiquanbean> list = new ArrayList<>();
    CommonAdapter adapter;
    getUhqId getUhqId;

    public void setUhqId(youhuiquandialog.getUhqId listener) {
        getUhqId = listener;
    }

    @Override
    protected int getlayoid() {
        return R.layout.youhuiquandialog;
    }

    @Override
    protected void addview() {
        // Rows are drawn in onBindViewHolder from this dialog's list field, and convert is left
        // empty.
        adapter = new CommonAdapter<youhuiquanbean>(getActivity(), R.layout.yhqada, list) {


            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView tev = holder.itemView.findViewById(R.id.tev_);
                TextView tev1 = holder.itemView.findViewById(R.id.tev_1);
                ImageView img = holder.itemView.findViewById(R.id.img_choose);
                LinearLayout lin = holder.itemView.findViewById(R.id.lin1);
                youhuiquanbean quanbean = list.get(position);
                // Row 0 is the fixed first entry, so its time line is hidden; every later row
                // shows getTime().
                if (position==0){
                    tev1.setVisibility(View.GONE);
                }else {
                    tev1.setVisibility(View.VISIBLE);
                    tev1.setText(quanbean.getTime());
                }
                if (quanbean.getStatus().equals("1")) {
                    img.setSelected(true);
                } else {
                    img.setSelected(false);
                }
                tev.setText(quanbean.getPrice());
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For example, clicking row 2 of three sets the statuses to "0","0","1".
                        // notifyDataSetChanged then redraws every row so each check image matches
                        // its new status.
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).setStatus("1");
                            } else {
                                list.get(i).setStatus("0");
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected void convert(ViewHolder holder, youhuiquanbean o, int i) {

            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc.setLayoutManager(linearLayoutManager);
        recyc.setAdapter(adapter);
        adapter.notifyDataSetChanged();
//获取优惠券
        Bundle bundle = getArguments();
        String data = bundle.getString("data");
        try {
            // If data is not a JSON array, parsing throws here before anything is added, and the
            // list stays empty. If a later object lacks a key, the entries added before it are
            // kept.
            JSONArray jsonArray = new JSONArray(data);
            System.out.println(data);
            // The first entry holds "-1" in the position where each coupon holds its bonus_sn, and
            // it holds status "1", so it is selected by default.
            list.add(new youhuiquanbean("不使用优惠券", "", "", "-1", "", "1"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // An object with type_money "10" and type_name "A" gets the display text "10元  A".
                // use_time_deadline and status "0" fill the last two arguments.
                list.add(new youhuiquanbean(jsonObject.getString("type_money") + "元  " + jsonObject.getString("type_name"),


                        jsonObject.getString("type_name"),
                        jsonObject.getString("type_category_name"),

                        jsonObject.getString("bonus_sn"),
                        jsonObject.getString("use_time_deadline"), "0"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void addviewlisten() {
        tevCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                youhuiquandialog.this.dismiss();
            }
        });
        // Picks the first entry whose status is "1". With an empty list, uhqId stays "" and is
        // still passed to the listener before the dialog closes.
        tevOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uhqId = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStatus().equals("1")) {
                        uhqId = list.get(i).getType1();
                        break;
                    }
                }
                System.out.println(uhqId);
                getUhqId.getUhqId(uhqId);
                youhuiquandialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getdialoglocation() {
        return Gravity.BOTTOM;
    }

    public interface getUhqId {
        void getUhqId(String uhqId);
    }
}
