/*
 * Supplies BaseActivity_ with the layout, a top bar title and one listener; the bound views come
 * from activity_pay_success, and tapping paysucTecz1 ends the screen through finishAct.
 */
package com.bralero.flower.uiActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

/**
 * 支付成功（支付宝 9000 或微信支付 errCode 0 之后打开），paysuc_tecz1 关闭本页
 */
public class paySuccess extends BaseActivity_ {
    /**
     * Both ids must exist in activity_pay_success, since ButterKnife requires bound views by
     * default.
     */
    @BindView(R.id.paysuc_dh)
    DaoHang_top paysucDh;
    @BindView(R.id.paysuc_tecz1)
    TextView paysucTecz1;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void AddView() {
        paysucDh.settext_("支付成功");
    }

    @Override
    protected void SetViewListen() {
        paysucTecz1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAct();
            }
        });
    }
}
