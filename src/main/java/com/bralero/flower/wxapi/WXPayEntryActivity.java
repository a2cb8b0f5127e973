/*
 * Receives the WeChat Pay result and routes the user to a success or failure screen. onCreate and
 * onNewIntent hand each intent to the WeChat API, which calls onResp. Code 0 opens paySuccess
 * after a 10 ms post, and any other code opens payFaile at once; both screens get type "1", and
 * this activity then finishes. Back opens MainActivity in place of this screen.
 */
package com.bralero.flower.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.uiActivity.payFaile;
import com.bralero.flower.uiActivity.paySuccess;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI api;
    SharedPreferences preferences;
    String sign;
    {
         sign="";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_x_pay_entry);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID", false);
        api.handleIntent(getIntent(), this);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest delivery, and handleIntent runs the
        // callbacks for it as well.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {


        System.out.println(resp.errCode+" cc");
        // 0 is success. Any other code, a user cancel (-2) or an error, opens the failure screen.
        if (resp.errCode == 0) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            try {
                String priceInfo=  getSharePre("priceInfo");
            } catch (Exception e) {

            }


            // The success screen starts 10 ms later on the main thread's Handler, after onResp has
            // returned.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent();
                    intent.putExtra("type","1");
                    intent.setClass(WXPayEntryActivity.this,paySuccess.class);
                    startActivity(intent);
                    WXPayEntryActivity.this.finish();
                }
            }, 10);



        } else {

            // Failure passes the same type "1" extra as success; only the target screen differs.
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            Intent intent=new Intent();
            intent.putExtra("type","1");
            intent.setClass( WXPayEntryActivity.this,payFaile.class);
            startActivity(intent);
            WXPayEntryActivity.this.finish();


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen and opens MainActivity with the right slide animation; false
        // is returned on every path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            startActivity(new Intent(WXPayEntryActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);


            return false;
        }
        return false;
    }

    /**
     * A missing key reads as "0".
     */
    protected String getSharePre(String key) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return preferences.getString(key,"0");
    }


}
