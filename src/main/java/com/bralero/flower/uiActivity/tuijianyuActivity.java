package com.bralero.flower.uiActivity;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐语：三条贺卡留言，点一条就作为 heka 消息发回 hekaActivity 并关闭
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

    @Override
    protected int getLayout() {
        return R.layout.activity_tuijianyu;
    }

    @Override
    protected void AddView() {
        dh.settext_("推荐语");
        tev1.setText("愿这束花带给你满满的好心情，生活甜蜜，万事顺意！");
        tev2.setText("生日快乐！愿你被温柔以待，岁岁平安，年年有今朝。");
        tev3.setText("谢谢一路有你，送上最美的花，祝你幸福安康。");
    }

    @Override
    protected void SetViewListen() {

    }

    @OnClick({R.id.tev_1, R.id.tev_2, R.id.tev_3})
    public void onViewClicked(View view) {
        paramsDataBean dataBean = new paramsDataBean();
        dataBean.setMsg(configParams.heka);
        dataBean.setT(((TextView) view).getText().toString());
        EventBus.getDefault().post(dataBean);
        finishAct();
    }
}
