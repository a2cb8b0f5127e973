/*
 * Order lookup form: takes an order number and a phone number and, if at least one is filled in,
 * opens searchOrdersList with both.
 */
package com.bralero.flower.uiActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;

public class searchOrdersActivity extends BaseActivity_ {
    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.edit_bianhao)
    EditText editBianhao;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tev_quit)
    TextView tevQuit;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_orders;
    }

    @Override
    protected void AddView() {
        dh.settext_("订单查询");
    }

    @Override
    protected void SetViewListen() {
        tevQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When fastClick() returns false, the tap is dropped before any checks.
                if (!fastClick())
                    return;
                // Fails only when both fields are empty; either one alone is enough.
                if (TextUtils.isEmpty(editBianhao.getText().toString()) && TextUtils.isEmpty(editPhone.getText().toString())) {
                    toaste_ut("请输入查询条件");
                    return;
                }
                Bundle bundle = new Bundle();
                // The keys matter: searchOrdersList reads "ddh" as the order number and "dh" as
                // the buyer phone. An empty field is passed as "".
                bundle.putString("ddh", editBianhao.getText().toString());
                bundle.putString("dh", editPhone.getText().toString());
                startActivityByIntent(searchOrdersActivity.this, searchOrdersList.class, bundle);
            }
        });
    }


}
