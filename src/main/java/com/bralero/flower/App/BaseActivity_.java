/*
 * Abstract base for the app's screens that owns three pieces of per-activity state: the default
 * preferences handle, the current progress dialog and the last accepted click time. Subclasses
 * supply the layout id and the two setup hooks. Registration in ActivityCollector during onCreate
 * is paired with removal in onDestroy. The helpers cover toasts, navigation with slide animations,
 * string preferences with fallback values, a single progress dialog, and a double-tap guard.
 */
package com.bralero.flower.App;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bralero.flower.R;
import com.bralero.flower.tools.ActivityCollector;
import com.bralero.flower.tools.progressbar_2;

import org.greenrobot.eventbus.EventBus;

//所有页面的基类：setContentView(getLayout()) → ButterKnife 绑定 → AddView() → SetViewListen()
public abstract class BaseActivity_ extends FragmentActivity {
    /**
     * Assigned at the start of onCreate, so the preference helpers below must not be called before
     * then.
     */
    SharedPreferences preferences;
    /**
     * Progress dialog currently shown, or null. showjdt and dissjdt treat null as "not showing",
     * so at most one dialog exists at a time.
     */
    progressbar_2 jdt;
    /**
     * Time of the last accepted click in epoch milliseconds. Starting at 0 means the first
     * fastClick call always passes.
     */
    long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Paired with removeActivity in onDestroy, so the collector holds only activities that
        // have not yet been destroyed.
        ActivityCollector.getInstance().addActivity(this);
        setContentView(getLayout());
        ButterKnife.bind(this);
        AddView();
        SetViewListen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeActivity(this);
        //子类在 AddView 里注册了 EventBus 却不注销，这里统一注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getLayout();

    protected abstract void AddView();

    protected abstract void SetViewListen();

    protected void toaste_ut(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void startActivityByIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    //isfinish 为 true 时跳转后关闭本页
    protected void startActivityByIntent(Context context, Class<?> cls, Boolean isfinish, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // This variant uses the right-slide animation pair that finishAct also uses, while the
        // three-argument variant uses the left-slide pair.
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        // isfinish must be non-null, because it is unboxed here.
        if (isfinish) {
            finish();
        }
    }

    //空值存成 "0"
    protected void sharePre(String key, String value) {
        // Example: sharePre("uid", "") stores "0", which getSharePre cannot tell apart from a
        // missing key.
        preferences.edit().putString(key, TextUtils.isEmpty(value) ? "0" : value).commit();
    }

    //没有时返回 "0"
    protected String getSharePre(String key) {
        return preferences.getString(key, "0");
    }

    //没有时返回 "-1"（搜索历史用）
    protected String getSharePre_1(String key) {
        return preferences.getString(key, "-1");
    }

    ///进度框
    public void showjdt() {
        // Calling this twice without dissjdt in between still shows only one dialog. The dialog
        // goes through getFragmentManager, the framework manager, not the support one.
        if (jdt == null) {
            jdt = new progressbar_2();
            jdt.show(getFragmentManager(), "jdt");
        }
    }

    public void dissjdt() {
        if (jdt != null) {
            // dismissAllowingStateLoss does not throw when it runs after the activity has saved
            // its state. Clearing jdt lets the next showjdt create a fresh dialog.
            jdt.dismissAllowingStateLoss();
            jdt = null;
        }
    }

    //关闭本页，返回动画
    protected void finishAct() {
        finish();
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    //防连点：距上次点击超过 500 毫秒才返回 true
    protected boolean fastClick() {
        long time = System.currentTimeMillis();
        // Example: with clicks at 1000 and 1300 ms, the second returns false and lastClickTime
        // stays at 1000, so a click at 1501 passes. Rejected clicks do not extend the window.
        if (time - lastClickTime < 500) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
