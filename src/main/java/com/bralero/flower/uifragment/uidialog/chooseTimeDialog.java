/*
 * A bottom-anchored dialog lists delivery time slots from a JSON string passed in the arguments
 * under "time", lets the user select one, and posts the choice on the EventBus when OK is tapped.
 * The slots live in listShiduan, and each slot's select flag ("1" or "0") drives the selected
 * state of its row image. A row tap rewrites every flag, stores the slot's key and text in
 * chooseId and chooseStr, and redraws the list. OK reads those two fields, so a row must be tapped
 * first; cancel, or OK with nothing chosen, posts nothing.
 */
package com.bralero.flower.uifragment.uidialog;

import android.content.Context;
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
import com.bralero.flower.bean.timebean;
import com.bralero.flower.tools.basedialog;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class chooseTimeDialog extends basedialog {

    @BindView(R.id.recyc_)
    RecyclerView recyc;
    @BindView(R.id.tev_cancel)
    TextView tevCancel;
    @BindView(R.id.tev_ok)
    TextView tevOk;
    CommonAdapter adapter;

    @Override
    protected int getdialoglocation() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getlayoid() {
        return R.layout.choosetimedialog;
    }

    /**
     * Slots shown by the adapter, filled once in addview from the "time" argument.
     */
    List<timebean> listShiduan = new ArrayList<>();

    dingshiDialog dingshiDialog = new dingshiDialog();
    Context context;

    @Override
    protected void addview() {
        // Outside taps do not close the dialog, so it ends through OK after a selection or through
        // cancel.
        getDialog().setCanceledOnTouchOutside(false);
        context = getActivity();
        adapter = new CommonAdapter(getActivity(), R.layout.choosetimeada, listShiduan) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LinearLayout lin1 = holder.itemView.findViewById(R.id.lin1);
                TextView tev = holder.itemView.findViewById(R.id.tev_);
                ImageView img = holder.itemView.findViewById(R.id.img_choose);
                final timebean slot = listShiduan.get(position);
                tev.setText(slot.getTimestr());
                // The image's selected state mirrors the slot's flag, so only a flag equal to "1"
                // shows as chosen.
                if (slot.getIsselect().equals("1")) {
                    img.setSelected(true);
                } else {
                    img.setSelected(false);
                }
                lin1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After this loop exactly one flag is "1"; e.g. tapping position 2 of 4
                        // rows leaves the flags as 0, 0, 1, 0.
                        for (int i = 0; i < listShiduan.size(); i++) {
                            if (position == i) {
                                listShiduan.get(i).setIsselect("1");
                                chooseId=listShiduan.get(i).getKeystr();
                                chooseStr=listShiduan.get(i).getTimestr();
                            } else {
                                listShiduan.get(i).setIsselect("0");
                            }
                        }
                        // A full refresh is needed so the previously chosen row is redrawn
                        // unselected as well.
                        notifyDataSetChanged();
                    }
                });


            }

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc.setAdapter(adapter);
        recyc.setLayoutManager(manager);

        try {
            // The argument must hold a delivery_timer array whose entries each have key and value.
            // On a JSON error the trace is printed and the list keeps whatever was added before
            // the failure.
            JSONObject jsonObject = new JSONObject(getArguments().getString("time"));
            JSONArray timers = jsonObject.getJSONArray("delivery_timer");
            System.out.println(timers);
            for (int i = 0; i < timers.length(); i++) {
                JSONObject timer = timers.getJSONObject(i);
                listShiduan.add(new timebean(timer.getString("key"), timer.getString("value"), "0"));
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // "0x11" marks that no time slot has been chosen yet
    String chooseId = "0x11";
    String chooseStr = "";

    @Override
    protected void addviewlisten() {
        tevOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing chosen the user gets a prompt and the dialog stays open.
                if (chooseId.equals("0x11")) {
                    toaste_ut("请选择时间");
                } else {
                    // Both branches post the same "key,text" payload, e.g. "3,09:00-12:00",
                    // because when chooseId is "-1" the literal matches it; the tag is
                    // configParams.shiduan.
                    if (chooseId.equals("-1")) {
                        paramsDataBean bean = new paramsDataBean();
                        bean.setMsg(configParams.shiduan);
                        bean.setT("-1"+","+chooseStr);
                        EventBus.getDefault().post(bean);
                        dismiss();
                    } else {
                        paramsDataBean bean = new paramsDataBean();
                        bean.setMsg(configParams.shiduan);
                        bean.setT(chooseId + "," + chooseStr);
                        EventBus.getDefault().post(bean);
                        dismiss();
                    }
                }

            }
        });
        // Cancel closes without posting, so subscribers keep their earlier value.
        tevCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
