/*
 * Picks a suggested greeting: three tabs each load a string-array resource into one shared list
 * shown by a RecyclerView, and tapping a row posts its text on EventBus as a paramsDataBean tagged
 * configParams.heka, then closes the screen. The list object never changes, so the adapter built
 * in AddView keeps seeing it; onViewClicked refills it and notifies the adapter. The first tab is
 * selected on open.
 */
package com.bralero.flower.uiActivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 推荐语：三个标签（爱情、生日、友情）各选一组贺卡留言，点列表里的一条就作为 heka 消息发回 hekaActivity 并关闭
 */
public class tuijianyuActivity extends BaseActivity_ {

    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.tev_1)
    TextView tev1;
    @BindView(R.id.tev_2)
    TextView tev2;
    @BindView(R.id.tev_3)
    TextView tev3;
    @BindView(R.id.recyc_)
    RecyclerView recyc;
    CommonAdapter adapter;
    /**
     * Shared with the adapter by reference; replace its contents, never the list itself.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_tuijianyu;
    }

    @Override
    protected void AddView() {
        dh.settext_("推荐语");
        adapter = new CommonAdapter<String>(tuijianyuActivity.this, R.layout.tuijianyuada, list) {
            @Override
            protected void convert(ViewHolder holder, final String s, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tev_)).setText(s);
                // Set on every bind because rows are reused; the final s ties each click to the
                // text bound to that row last.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paramsDataBean dataBean = new paramsDataBean();
                        dataBean.setMsg(configParams.heka);
                        dataBean.setT(s);
                        // Posted before finishAct; receivers match on msg and cast t to String.
                        EventBus.getDefault().post(dataBean);
                        finishAct();
                    }
                });
            }
        };
        recyc.setLayoutManager(new LinearLayoutManager(tuijianyuActivity.this));
        recyc.setAdapter(adapter);
        // Must run after the adapter exists, since onViewClicked notifies it.
        onViewClicked(tev1);
    }

    @Override
    protected void SetViewListen() {

    }

    @OnClick({R.id.tev_1, R.id.tev_2, R.id.tev_3})
    public void onViewClicked(View view) {
        // 选中的标签变色，列表换成这一组
        tev1.setSelected(view == tev1);
        tev2.setSelected(view == tev2);
        tev3.setSelected(view == tev3);
        // Any view other than tev1 or tev2 falls back to tuijianyu_youqing.
        int group = view == tev1 ? R.array.tuijianyu_aiqing : view == tev2 ? R.array.tuijianyu_shengri : R.array.tuijianyu_youqing;
        list.clear();
        // addAll copies the resource strings into the shared list.
        list.addAll(Arrays.asList(getResources().getStringArray(group)));
        adapter.notifyDataSetChanged();
    }
}
