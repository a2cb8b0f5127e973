/*
 * Binds a phone number to the account by SMS verification code. A text watcher keeps pho in step
 * with the phone field and sets tevGetyzm.isc from a pattern check. The code button checks the
 * number and calls getCode, which posts the number and, on a status of "1", starts the
 * TimerTextView countdown. The confirm button also checks that the code has 6 characters and calls
 * getlogin. On success getlogin stores the returned uid in shared preferences and App_.uid, then
 * opens MainActivity.
 */
package com.bralero.flower.uiActivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralero.flower.App.App_;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.TimerTextView;
import com.bralero.flower.tools.parmsA;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class bandingActivity extends BaseActivity_ {

    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.tev_tit)
    TextView tevTit;
    @BindView(R.id.login_pho)
    EditText editPho;
    @BindView(R.id.login_yzm)
    EditText editYzm;
    @BindView(R.id.loginp_tegetyzm)
    TimerTextView tevGetyzm;
    @BindView(R.id.tev_ok)
    TextView tevLogin;
    /**
     * Matches exactly eleven digits with a leading 1: "1" plus ten digits passes, while ten or
     * twelve digits fail because of the ^ and $ anchors.
     */
    String PHONE_PATTERN = "^(1)\\d{10}$";
    /**
     * Holds the phone field's current text and starts as "", so the length checks in both click
     * handlers never see null.
     */
    String pho="";

    @Override
    protected int getLayout() {
        return R.layout.activity_banding;
    }

    @Override
    protected void AddView() {
        dh.settext_("绑定手机号");
    }

    @Override
    protected void SetViewListen() {
        editPho.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so pho always holds what the field shows when either button
                // is pressed.
                if(editPho.getText().toString().length()==0) {
                    pho = "";
                }else{
                    pho = editPho.getText().toString();
                }

                // isc follows the pattern on each keystroke, so it is true only while the field
                // holds a full match.
                if(isMatchered(PHONE_PATTERN, editPho.getText().toString())){
                    tevGetyzm.isc=true;
                }else {
                    tevGetyzm.isc=false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tevLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the length and the pattern checks show the same toast; a twelve-digit entry
                // passes the length test but is stopped by the pattern.
                if(pho.length()<11) {
                    toaste_ut("手机号有误");
                    return;
                }
                if(!isMatchered(PHONE_PATTERN,pho)) {
                    toaste_ut("手机号有误");
                    return;
                }
                // The code must be exactly 6 characters long; any other length shows the 6-digit
                // prompt and sends nothing.
                if(editYzm.getText().toString().length()!=6) {
                    toaste_ut("请输入6位验证码");
                    return;
                }
                if(!TextUtils.isEmpty(editYzm.getText().toString())){
                    getlogin(editYzm.getText().toString());
                }else {
                    toaste_ut("请输入验证码");
                }
            }
        });

    }

    /**
     * Reached through the debounced listener that bandingActivity_ViewBinding attaches to the code
     * button.
     */
    @OnClick(R.id.loginp_tegetyzm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginp_tegetyzm:
                if(pho.length()<11) {
                    toaste_ut("手机号有误");
                    return;
                }
                if(!isMatchered(PHONE_PATTERN,pho)) {
                    toaste_ut("手机号有误");
                    return;
                }

                // Checks the raw field text length again, so getCode runs only for an 11-character
                // entry.
                if(editPho.getText().toString().length()==11){
                    getCode();
                }
                break;

        }
    }
    /**
     * Sends the shared parmsA parameters plus mobile_phone, with a 10000 ms connect timeout and a
     * request timestamp.
     */
    private void getCode() {
        EasyHttp.post( "/my.html?act=app_send_sms_wechat_binding")
                .params(parmsA.getParms())
                .params("mobile_phone",""+pho)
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
                            JSONObject object=new JSONObject(s);
                            // Only a status of "1" sets isc and starts the countdown; any other
                            // status shows the server's msg text. A malformed body only prints a
                            // stack trace and shows nothing.
                            if(object.getString("status").equals("1")){
                                tevGetyzm.isc=true;
                                tevGetyzm.startdjs();
                                toaste_ut("发送验证码成功");
                            }else {
                                toaste_ut(object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends the phone from pho, not from the field, together with the entered code as captcha.
     */
    private void getlogin(String yzm) {
        EasyHttp.post( "/my.html?act=app_ajax_wechat_binding")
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
                            JSONObject object=new JSONObject(s);
                            if(object.getString("status").equals("1")){
                                toaste_ut("登录成功");
                                // The uid is kept both in shared preferences and in the static
                                // App_.uid before MainActivity starts, so code that reads either
                                // source sees it.
                                sharePre("uid",object.getString("uid"));
                                App_.uid=object.getString("uid");
                                startActivityByIntent(bandingActivity.this,MainActivity.class,null);
                            }else {
                                toaste_ut(object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    /**
     * Compiles the pattern on every call and uses find, so the regex's own ^ and $ anchors are
     * what force a whole-string match.
     */
    public boolean isMatchered(String regex, CharSequence input) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(input);
        if (m.find()) {
            return true;
        }
        return false;
    }

}
