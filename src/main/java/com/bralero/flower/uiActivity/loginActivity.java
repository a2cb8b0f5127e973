/*
 * Runs phone-number login with an SMS code, plus a WeChat authorization path, behind an agreement
 * toggle. Each edit to the phone field updates pho and the isc flag on the code button against the
 * phone pattern. onViewClicked checks the agreement, the number and the code before getCode or
 * getlogin posts to the server through EasyHttp. A successful login stores the returned uid and
 * opens MainActivity. The WeChat path only sends the authorization request; a later EventBus
 * message with configParams.gorobandingphone makes the activity add the IsToBandingPhone dialog.
 */
package com.bralero.flower.uiActivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralero.flower.App.App_;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.tools.TimerTextView;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uifragment.uidialog.IsToBandingPhone;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

public class loginActivity extends BaseActivity_ {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tev_tit)
    TextView tevTit;
    @BindView(R.id.edit_pho)
    EditText editPho;
    @BindView(R.id.edit_yzm)
    EditText editYzm;
    @BindView(R.id.tev_getyzm)
    TimerTextView tevGetyzm;
    @BindView(R.id.tev_login)
    TextView tevLogin;
    @BindView(R.id.lin_weixing)
    RelativeLayout linWeixing;
    @BindView(R.id.te_zcxy)
    TextView tevZCXY;
    @BindView(R.id.te_ysxy)
    TextView tevYSZC;
    @BindView(R.id.img_tongyi)
    ImageView imgAgreement;
    /**
     * Anchored at both ends, so the input must be exactly eleven digits starting with 1:
     * "13912345678" matches, but "1391234567" and "139123456789" do not.
     */
    String PHONE_PATTERN = "^(1)\\d{10}$";
    IWXAPI iapi;
    /**
     * Copy of the phone field's text, refreshed on every edit; the click handlers validate this
     * copy.
     */
    String pho = "";
    IsToBandingPhone bandingPhone;
    /**
     * Taken from the "type" intent extra when one is present; "2" makes Back open MainActivity
     * instead of finishing.
     */
    String type = "0";

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void AddView() {
        // Registering here lets getmssg receive paramsDataBean events on the main thread.
        EventBus.getDefault().register(this);
        if(getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
    }

    @Override
    protected void SetViewListen() {
        editPho.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editPho.getText().toString().length() == 0) {
                    pho = "";
                } else {
                    pho = editPho.getText().toString();
                }
                // This runs on every keystroke, so isc turns false as soon as one digit is deleted
                // from a matching number.
                if (isMatchered(PHONE_PATTERN, editPho.getText().toString())) {
                    tevGetyzm.isc = true;
                } else {
                    tevGetyzm.isc = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tevZCXY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // App_.server is prefixed to the page name; OtherWeb gets the address under "url"
                // and the page title under "name".
                bundle.putString("url", App_.server + "help-user_policy.html");
                bundle.putString("name", "用户协议");
                startActivityByIntent(loginActivity.this, OtherWeb.class, bundle);
            }
        });
        tevYSZC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", App_.server + "help-privacy_policy.html");
                bundle.putString("name", "隐私政策");
                startActivityByIntent(loginActivity.this, OtherWeb.class, bundle);
            }
        });
        // The selected state of imgAgreement is what the WeChat and phone login branches check;
        // requesting a code does not check it.
        imgAgreement.setOnClickListener(view -> {
            if (imgAgreement.isSelected()) {
                imgAgreement.setSelected(false);
            } else {
                imgAgreement.setSelected(true);
            }
        });
    }

    @OnClick({R.id.img_return, R.id.tev_getyzm, R.id.tev_login, R.id.lin_weixing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finishAct();
                break;
            case R.id.lin_weixing:
                if (!imgAgreement.isSelected()) {
                    toaste_ut("请同意协议");
                    return;
                }
                WXLogin();
                break;
            case R.id.tev_getyzm:
                // The request goes ahead only when fastClick() returns true.
                if (fastClick()) {
                    // Input shorter than eleven characters, such as "1391234", is rejected here
                    // before the pattern is tried.
                    if (pho.length() < 11) {
                        toaste_ut("手机号有误");
                        return;
                    }
                    if (!isMatchered(PHONE_PATTERN, pho)) {
                        toaste_ut("手机号有误");
                        return;
                    }
                    // This reads the field directly rather than pho; the code is requested only
                    // when the field holds exactly eleven characters.
                    if (editPho.getText().toString().length() == 11) {
                        getCode();
                    }
                }
                break;
            case R.id.tev_login:
                if (fastClick()) {
                    if (!imgAgreement.isSelected()) {
                        toaste_ut("请同意协议");
                        return;
                    }
                    if (pho.length() < 11) {
                        toaste_ut("手机号有误");
                        return;
                    }
                    if (!isMatchered(PHONE_PATTERN, pho)) {
                        toaste_ut("手机号有误");
                        return;
                    }
                    // Only emptiness is checked here; whether the code is correct is decided by
                    // the server's reply in getlogin.
                    if (!TextUtils.isEmpty(editYzm.getText().toString())) {
                        getlogin(editYzm.getText().toString());
                    } else {
                        toaste_ut("请输入验证码");
                    }
                }
                break;
        }
    }

    /**
     * The pattern is compiled on every call and tested with find(), so only the ^ and $ anchors in
     * the regex force the whole input to match.
     */
    public boolean isMatchered(String regex, CharSequence input) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(input);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    private void WXLogin() {
        // Stores "0" under isWeixingLogin before any check, so it is written even when the install
        // check below returns early.
        sharePre("isWeixingLogin","0");
        // The app id is registered with the SDK before the install check and the request.
        iapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iapi.registerApp("YOUR_WECHAT_APP_ID");
        if (!iapi.isWXAppInstalled()) {
            toaste_ut("请先安装微信");
            return;
        }
        // Seconds rather than milliseconds: a clock value of 1234567 ms gives 1234. The value is
        // appended to "wechat_login" and hashed with MD5 to form the request's state.
        long timeStamp = System.currentTimeMillis() / 1000;
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks the user to consent to sharing profile information, not just to a
        // silent login.
        req.scope = "snsapi_userinfo";
        req.state = MD5.md5("wechat_login" + String.valueOf(timeStamp));
        iapi.sendReq(req);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK，同时没有重复
        if(type.equals("2")) {
            // With type "2", only a first Back press (repeat count 0) opens MainActivity;
            // held-down repeats do nothing.
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && event.getRepeatCount() == 0) {
                startActivityByIntent(loginActivity.this, MainActivity.class, true, null);
                return false;
            }
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
        }
        return false;
    }

    private void getCode(){
        // Sends parmsA's shared parameters and the phone number, with a 10-second connect timeout
        // and timeStamp(true).
        EasyHttp.post("/my.html?act=app_send_sms_login")
                .params(parmsA.getParms())
                .params("mobile_phone",""+pho)
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Network errors show a toast. The countdown does not start.
                System.out.println("eee");
                toaste_ut("网络连接错误");
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Status "1" means the code was sent: isc is forced true and startdjs runs.
                    // Any other status shows the server's msg. A body that is not JSON or lacks
                    // these keys only prints a stack trace and shows no toast.
                    if(jsonObject.getString("status").equals("1")){
                        tevGetyzm.isc = true;
                        tevGetyzm.startdjs();
                        toaste_ut("发送验证码成功");
                    }else{
                        toaste_ut(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void getlogin(String yzm){
        // Posts the phone number and the entered code with parmsA's parameters, using the same
        // 10-second timeout as getCode.
        EasyHttp.post("/my.html?act=app_ajax_quick_login")
                .params(parmsA.getParms())
                .params("mobile_phone",pho)
                .params("captcha",yzm)
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                System.out.println("eee");
                toaste_ut("网络连接错误");
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // On status "1", the uid goes into preferences and App_.uid before
                    // MainActivity starts; any other status shows the server's msg.
                    if(jsonObject.getString("status").equals("1")){
                        toaste_ut("登录成功");
                        sharePre("uid",jsonObject.getString("uid"));
                        App_.uid = jsonObject.getString("uid");
                        startActivityByIntent(loginActivity.this,MainActivity.class,null);
                    }else{
                        toaste_ut(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks these keys ends here, and the user stays
                    // on this screen with no message.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Delivered on the main thread; paramsDataBean messages other than
     * configParams.gorobandingphone are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmssg(paramsDataBean event){
        // Each matching event creates a new IsToBandingPhone and adds it under the same tag
        // "sssd".
        if(event.getMsg().equals(configParams.gorobandingphone)){
            bandingPhone = new IsToBandingPhone();
            // 微信回调到来时本页在后台（已停下），show() 会抛异常；允许状态丢失地加入，回到本页时弹出
            getSupportFragmentManager().beginTransaction().add(bandingPhone, "sssd").commitAllowingStateLoss();
        }
    }
}
