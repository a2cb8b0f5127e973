/*
 * Payment failure screen that sets the title bar text and returns through finishAct when payfTecz1
 * is tapped.
 */
package com.bralero.flower.uiActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class payFaile extends BaseActivity_ {
    @BindView(R.id.payfail_dh)
    DaoHang_top payfailDh;
    @BindView(R.id.payf_tecz1)
    TextView payfTecz1;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_faile;
    }

    @Override
    protected void AddView() {
        payfailDh.settext_("支付失败");
    }

    @Override
    protected void SetViewListen() {
        // finishAct is the only way out wired here. Its behaviour comes from the base class.
        payfTecz1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAct();
            }
        });
    }
}
