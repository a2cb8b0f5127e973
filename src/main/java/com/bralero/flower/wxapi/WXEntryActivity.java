/*
 * Receives WeChat callbacks in a bare screen and turns a successful WeChat login into an app
 * login. onCreate reads the isWeixingLogin preference, creates the WeChat API and hands it the
 * launching intent, which calls back into onResp or onReq. A successful response, when the flag is
 * "0", is sent with its auth code to the server through getLoginWechart. The reply stores the uid
 * in preferences and App_.uid, then opens MainActivity for a bound account or posts an EventBus
 * message for phone binding. Failed WeChat results, network errors and the binding path close the
 * screen.
 */
package com.bralero.flower.wxapi;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.bralero.flower.App.App_;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.tools.progressbar_2;
import com.bralero.flower.uifragment.uidialog.IsToBandingPhone;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {


    private IWXAPI api;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    IsToBandingPhone bandingPhone;
    /**
     * Public so other code can set it; showjdt and dissjdt do nothing while it is null.
     */
    public progressbar_2 jdt;


    /**
     * Defaults to "0" and is then replaced in onCreate by the stored preference, which also
     * defaults to "0".
     */
    String isWeixingLogin;
    {
        isWeixingLogin="0";
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_sb);

        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        isWeixingLogin=preferences.getString("isWeixingLogin", "0");


        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Parses only the intent that created the activity and calls onReq or onResp on this
        // object; there is no onNewIntent here.
        api.handleIntent(this.getIntent(), this);

    }

    public void onResp(BaseResp baseResp) {
        System.out.println(baseResp.errCode + "  sadfsdfs");
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            //如果是0 就是微信登陆

            if(isWeixingLogin.equals("0"))
            {
                // The cast fits the response WeChat returns to a SendAuth login request.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String code = resp.code;
                String state = resp.state;
                // The server gets an MD5 of "wechat_login" plus App_.openid as its state, not
                // resp.state.
                getLoginWechart(code, MD5.md5("wechat_login"+ App_.openid));

            }

        } else {
            // Any non-zero code, including a user cancel, closes the screen without a server call.
            finish();
        }

    }



    public void onReq(BaseReq baseReq) {

    }


    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // 在微信启动应用来打开应用程序
        if (wxMediaMessage != null) {
            // Opens the app's own launcher activity when WeChat starts the app with a message.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }
    }

    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // Only WXAppExtendObject messages are shown, as a short toast of their extInfo text.
        if (wxMediaMessage != null && wxMediaMessage.mediaObject != null && (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject wxAppExtendObject = (WXAppExtendObject) wxMediaMessage.mediaObject;
            Toast.makeText(this, wxAppExtendObject.extInfo, Toast.LENGTH_SHORT).show();
        }

    }




    private void getLoginWechart(String code , String state ) {


        // Posts the shared parameters from parmsA plus the WeChat code and the computed state,
        // with a 10 s connect timeout.
        EasyHttp.post("/my.html?act=app_wechat_login_authorize")
                .params(parmsA.getParms())
                .params("code", code)
                .params("state", state)


                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {

                    // A network failure shows a toast and closes this blank screen.
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        toaste_ut("网络连接错误");
                        finish();
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The reply is read as status and uid at the top level, is_binding_account
                        // inside data, and msg on failure.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Status is compared as the string "1"; any other value takes the
                            // failure branch.
                            if (jsonObject.getString("status").equals("1")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                sharePre("uid", jsonObject.getString("uid"));
                                App_.uid = jsonObject.getString("uid");


                                if (data.getString("is_binding_account").equals("true")) {     //如果已绑定，就直接跳到主页面
                                    sharePre("uid", jsonObject.getString("uid"));
                                    App_.uid = jsonObject.getString("uid");
                                    // The true argument finishes this screen after MainActivity
                                    // starts.
                                    startActivityByIntent(WXEntryActivity.this, MainActivity.class, true, null);
                                }else{
                                    System.out.println("EasyHttp  ii")    ;
                                    //跳转到绑定界面
                                    paramsDataBean msg = new paramsDataBean();
                                    // The binding screen is opened by whichever subscriber handles
                                    // configParams.gorobandingphone; this screen only posts the
                                    // message and closes.
                                    msg.setMsg(configParams.gorobandingphone);
                                    EventBus.getDefault().post(msg);
                                    finish();
                                }


                            } else {
                                //不成功 时候触发
                                toaste_ut( jsonObject.getString("msg"));

                            }
                        } catch (JSONException e) {
                            // A malformed reply is only printed, so the screen stays open with no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });

    }



    protected void toaste_ut(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the left slide animations and never finishes the screen; the overload below uses the
     * right animations and can finish it.
     */
    protected void startActivityByIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }


    /**
     * isfinish is unboxed, so a null value throws.
     */
    protected void startActivityByIntent(Context context, Class<?> cls, Boolean isfinish, Bundle bundle) {

        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
        if (isfinish) {
            finish();
        }
    }

    /**
     * A null or empty value is stored as "0", the same default that getSharePre returns for a
     * missing key, so "unset" and "empty" read alike; commit writes synchronously.
     */
    protected void sharePre(String key,String value) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        editor = preferences.edit();
        if(!TextUtils.isEmpty(value)){
            editor.putString(key, value);
        }else {
            editor.putString(key, "0");
        }
        editor.commit();
    }

    protected String getSharePre(String key) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return preferences.getString(key, "0");
    }
///进度框

  public void showjdt() {
        // Adds jdt as a dialog fragment tagged "tag" only if it is not already added;
        // commitAllowingStateLoss lets this run even after the state has been saved.
        if (jdt != null) {
            if (!jdt.isAdded()) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(jdt, "tag");
                ft.commitAllowingStateLoss();
            }
        }
    }


     /**
      * Dismisses only an added dialog, so calling it twice is harmless.
      */
     public void dissjdt() {
        if (jdt != null) {
            if (jdt.isAdded()) {
                jdt.dismiss();
            }
        }
    }



}
