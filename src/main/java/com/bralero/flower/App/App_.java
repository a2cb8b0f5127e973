/*
 * Sets up process-wide state in onCreate, before any activity runs, and exposes it through static
 * fields: the server base URL, the saved uid, the release channel and the version name. Until
 * onCreate has run, those fields hold their defaults and getInstance returns null. onCreate also
 * initializes the SPUtils store, the EasyHttp client with the chosen base URL, and the chat SDK
 * context. getcookie and toChart are instance helpers meant for use after startup.
 */
package com.bralero.flower.App;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.bralero.flower.tools.SPUtils;
import com.example.weblibrary.ChatActivity;
import com.zhouyou.http.EasyHttp;

import java.util.UUID;

import chat.sdk.core.config.AppConfig;

//在AndroidMainfest中 <application android:name=".App.App_">，启动时的初始化都在这里
public class App_ extends Application {
    private static App_ instance;
    //服务器地址（EasyHttp 和 retrofit_single 共用），启动时可用系统属性 flower.server 改
    public static String server = "https://app.shop.example/";
    //"0" 表示没登录
    public static String uid = "0";
    public static String openid = "";
    public static String device_os_channel = "";
    public static String app_version = "";

    public static App_ getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The property is read after the default is assigned, so an unset property keeps the
        // built-in URL; EasyHttp below receives whichever value results.
        server = System.getProperty("flower.server", server);
        SPUtils.init(this, "flower_sp");
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(server);
        //客服 SDK 用的 Context
        AppConfig.mContext = this;
        // Read from the same default preferences file that getcookie and BaseActivity_ use.
        uid = PreferenceManager.getDefaultSharedPreferences(this).getString("uid", "0");
        try {
            PackageManager pm = getPackageManager();
            //渠道取 AndroidMainfest 里的 UMENG_CHANNEL
            device_os_channel = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL") + "";
            app_version = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //会话值（作 openid 和 PHPSESSID 发送），还没有就生成一个存起来
    public String getcookie(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String value = preferences.getString(key, "");
        // An empty stored value counts as missing. A fresh 32-character hex id, a random UUID with
        // its dashes removed, is written synchronously with commit before it is returned, so later
        // calls with the same key return that same id.
        if (value.isEmpty()) {
            value = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, value).commit();
        }
        return value;
    }

    //打开客服聊天（53KF）
    public void toChart(Context context) {
        context.startActivity(new Intent(context, ChatActivity.class));
    }
}
