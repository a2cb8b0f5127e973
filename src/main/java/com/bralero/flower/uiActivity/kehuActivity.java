/*
 * Shows a titled, four-column grid of kefubean items in a RecyclerView. AddView sets the top bar
 * text and builds an adapter over the list field with the hekaada item layout. It attaches a
 * vertical grid layout and the adapter, then fills the list and reports the change.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.kefubean;
import com.bralero.flower.tools.DaoHang_top;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class kehuActivity extends BaseActivity_ {

    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.recyc_)
    RecyclerView recyc;
    CommonAdapter adapter;
    List<kefubean> list = new ArrayList<>();
    @BindView(R.id.day_tequit)
    TextView dayTequit;

    @Override
    protected int getLayout() {
        return R.layout.activity_kehu;
    }

    @Override
    protected void AddView() {
        dh.settext_("客服工号");
        // The adapter receives the same list object that the loop below fills after setAdapter.
        adapter = new CommonAdapter(kehuActivity.this, R.layout.hekaada, list) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView tev = holder.itemView.findViewById(R.id.tev_);
            }
        };
        // With four columns, the twelve items added below fill three rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(kehuActivity.this, 4);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyc.setLayoutManager(mLayoutManager);
        recyc.setAdapter(adapter);

        // The items are empty beans, so only their count of twelve shapes the grid.
        for (int x = 0; x < 12; x++) {
            list.add(new kefubean());
        }
        // The twelve items are added after the adapter is attached, so the whole data set is
        // reported as changed at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void SetViewListen() {

    }


}
