/*
 * Edits an order remark. A text watcher shows how many of 200 characters remain. The confirm
 * button wraps the text in a paramsDataBean tagged with configParams.beizhu, posts it on the
 * default EventBus and closes the screen. The text comes back only through that event, so a
 * subscriber for paramsDataBean must be registered to receive it.
 */
package com.bralero.flower.uiActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;

import org.greenrobot.eventbus.EventBus;

public class beizuActivity extends BaseActivity_ {

    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.lin_tuijian)
    LinearLayout linTuijian;
    @BindView(R.id.heka_edheka)
    EditText hekaEdheka;
    @BindView(R.id.heka_tezi)
    TextView hekaTezi;
    @BindView(R.id.heka_reinp)
    RelativeLayout hekaReinp;
    @BindView(R.id.day_tequit)
    TextView dayTequit;

    @Override
    protected int getLayout() {
        return R.layout.activity_beizu;
    }

    @Override
    protected void AddView() {
        dh.settext_("订单备注");
    }

    @Override
    protected void SetViewListen() {
        hekaEdheka.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remaining count, for example 15 typed characters gives "185/200".
                // Nothing here clamps the value, so it goes below zero past 200 characters.
                hekaTezi.setText((200 - hekaEdheka.getText().toString().length())+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dayTequit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsDataBean bean=new paramsDataBean();
                bean.setMsg(configParams.beizhu);
                // The trailing space means the posted text is never empty: a blank field sends "
                // ".
                bean.setT(hekaEdheka.getText().toString()+" ");
                // Posted before finishAct, so subscribers get the remark while this screen is
                // closing.
                EventBus.getDefault().post(bean);
                finishAct();
            }
        });

    }
}
