/*
 * Edits a greeting-card message. A live counter shows how many of 200 characters remain, and a row
 * opens tuijianyuActivity. The confirm text posts the message as a hekatoxiadan event and closes
 * the screen. AddView registers with EventBus before SetViewListen wires the widgets. getmess then
 * fills the text box from any heka event it receives.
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class hekaActivity extends BaseActivity_ {


    @BindView(R.id.heka_edheka)
    EditText hekaEdheka;
    @BindView(R.id.heka_tezi)
    TextView hekaTezi;
    @BindView(R.id.day_tequit)
    TextView dayTequit;
    @BindView(R.id.lin_tuijian)
    LinearLayout linTuijian;
    @BindView(R.id.heka_reinp)
    RelativeLayout hekaReinp;
    @BindView(R.id.dh_)
    DaoHang_top dh;

    @Override
    protected void AddView() {
        dh.settext_("贺卡留言");
        // Registers so getmess can receive heka events while the screen is open.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void SetViewListen() {
        hekaEdheka.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The subtraction runs before string concatenation. For example, 37 characters
                // shows "163/200".
                hekaTezi.setText(200-hekaEdheka.getText().toString().length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        linTuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityByIntent(hekaActivity.this,tuijianyuActivity.class,null);
            }
        });
        dayTequit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsDataBean paramsDataBean = new paramsDataBean();
                paramsDataBean.setMsg(configParams.hekatoxiadan);
                // A space is appended to the message, so even an empty field posts a one-character
                // string.
                paramsDataBean.setT(hekaEdheka.getText().toString()+" ");
                EventBus.getDefault().post(paramsDataBean);
                // Finishes only after the post, so subscribers get the message as this screen
                // closes.
                finishAct();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmess(paramsDataBean dataBean){
        if (dataBean!=null){
            if (dataBean.getMsg().equals(configParams.heka)){
                hekaEdheka.setText(dataBean.getT().toString());

            }
        }
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_heka;
    }


    @Override
    protected void onDestroy() {
        // Only defers to the base class. Nothing extra is released here.
        super.onDestroy();
    }
}
