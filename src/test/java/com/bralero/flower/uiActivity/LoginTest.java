/*
 * Drives the login screens end to end under Robolectric. Each test starts MainActivity and reaches
 * loginActivity through the avatar on the "my" tab. It fills fields and clicks as a user would,
 * then checks the toasts, the "uid" preference and the account the test server holds for that uid.
 * SMS login, the order of input checks, WeChat answers delivered straight to WXEntryActivity, the
 * back key and a recreated login dialog are covered. The static helpers at the bottom (openLogin,
 * loginAs, myTab, profile, later, prefs) are imported by the other UI tests, so changing how they
 * navigate changes those tests too.
 */
package com.bralero.flower.uiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.bralero.flower.AppTest;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.uifragment.personalCenter;
import com.bralero.flower.uifragment.uidialog.IsGoToLoginDialog;
import com.bralero.flower.uifragment.uidialog.IsToBandingPhone;
import com.bralero.flower.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** 登录：短信验证码登录、微信登录（未绑定的去绑定手机号），协议页 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void smsLoginFromProfileShowsUser() {
        MainActivity main = launch();
        loginActivity login = openLogin(main);
        // A successful send starts a countdown: the button is disabled and its label carries the
        // retry suffix until the countdown ends.
        login.editPho.setText("13911110001");
        click(login.tevGetyzm);
        waitFor(() -> "发送验证码成功".equals(toast()));
        assertFalse(login.tevGetyzm.isEnabled());
        assertTrue(login.tevGetyzm.getText().toString().endsWith("s后重新获取"));

        // The code typed in is the one the test server recorded for this phone, so this only works
        // if the send above reached the server.
        login.editYzm.setText(server.smsCode("13911110001"));
        click(login.imgAgreement);
        // The login button goes through later() rather than click(), since it ignores a click that
        // comes too soon after the previous one.
        later(login.tevLogin);
        waitFor(() -> "登录成功".equals(toast()));
        // prefs() returns "0" for a missing key, so a failed login would leave no uid for held()
        // to find.
        String uid = prefs("uid");
        assertTrue(server.held(uid) != null);

        // next() gives the MainActivity that login opened; its profile tab must then show this
        // account's nickname.
        MainActivity back = (MainActivity) next(login);
        click(myTab(back));
        waitFor(() -> texts(profile(back).getView()).contains("花友0001"));
    }

    @Test
    public void loginChecksAndAgreementPages() {
        loginActivity login = openLogin(launch());
        // With an empty phone field, requesting a code is refused by the phone check.
        click(login.tevGetyzm);
        assertEquals("手机号有误", toast());
        login.editPho.setText("1391111");
        // On login, the agreement check runs before the phone check: the 7-digit number still gets
        // the agreement toast until the agreement image is clicked.
        later(login.tevLogin);
        assertEquals("请同意协议", toast());
        click(login.imgAgreement);
        later(login.tevLogin);
        assertEquals("手机号有误", toast());
        login.editPho.setText("13911110002");
        later(login.tevLogin);
        assertEquals("请输入验证码", toast());
        // A wrong code is rejected by the server, so the test waits for the toast, and uid stays
        // at the "0" fallback.
        login.editYzm.setText("000000");
        later(login.tevLogin);
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        assertEquals("0", prefs("uid"));

        // The user agreement link opens OtherWeb, which loads help-user_policy.html from the test
        // server's base URL; the privacy link is only checked by the "name" extra of the Intent it
        // starts.
        click(login.tevZCXY);
        OtherWeb web = (OtherWeb) next(login);
        assertTrue(texts(web).contains("用户协议"));
        assertEquals(server.baseUrl() + "help-user_policy.html", shadowOf(web.webview).getLastLoadedUrl());
        click(login.tevYSZC);
        assertEquals("隐私政策", shadowOf(login).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void wechatAnswerBindsPhoneThenLogsIn() {
        Intent toLogin = shadowOf(toLogin(launch())).getNextStartedActivity();
        ActivityController<loginActivity> lc = Robolectric.buildActivity(loginActivity.class, toLogin).setup();
        loginActivity login = lc.get();
        // WeChat login is gated by the same agreement check as SMS login.
        click(login.linWeixing);
        assertEquals("请同意协议", toast());
        click(login.imgAgreement);
        click(login.linWeixing);
        // 这里没装微信：SDK 如实回答，App 提示先安装
        assertEquals("请先安装微信", toast());
        // The failed attempt leaves the WeChat-login flag at "0".
        assertEquals("0", prefs("isWeixingLogin"));

        // 微信在前台时登录页已停下；微信把授权结果交给 WXEntryActivity
        lc.pause().saveInstanceState(new Bundle()).stop();
        // An unbound WeChat code still logs in: WXEntryActivity finishes after storing a uid that
        // the server already holds, before any phone is bound.
        WXEntryActivity wx = answer("wx-unbound-1");
        waitFor(wx::isFinishing);
        String wechatOnly = prefs("uid");
        assertTrue(server.held(wechatOnly) != null);
        // The bind-phone prompt is looked up only after the login page is restarted, resumed and
        // settled.
        lc.restart().resume();
        settle();
        IsToBandingPhone ask = (IsToBandingPhone) dialog(login, IsToBandingPhone.class);
        assertTrue(texts(ask.getDialog().getWindow().getDecorView()).contains("不用了"));
        // clear_tequxiao is the button that goes on to bandingActivity, the phone binding page.
        click(ask.getDialog().findViewById(R.id.clear_tequxiao));

        bandingActivity band = (bandingActivity) next(login);
        // Binding repeats the SMS steps on bandingActivity, and its login button is clicked
        // directly without later(). The uid stored afterwards is checked against the server again
        // rather than compared with wechatOnly.
        band.editPho.setText("13911110003");
        click(band.tevGetyzm);
        waitFor(() -> "发送验证码成功".equals(toast()));
        band.editYzm.setText(server.smsCode("13911110003"));
        click(band.tevLogin);
        waitFor(() -> "登录成功".equals(toast()));
        String uid = prefs("uid");
        assertTrue(server.held(uid) != null);
        assertTrue(next(band) instanceof MainActivity);

        // 退出后同一个微信再登录：已绑定，直接进主界面
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("uid", "0").commit();
        // The same WeChat code is now bound: the stored uid equals the phone-bound one, and the
        // app goes straight to MainActivity with no bind prompt.
        WXEntryActivity again = answer("wx-unbound-1");
        waitFor(again::isFinishing);
        assertEquals(uid, prefs("uid"));
        assertTrue(next(again) instanceof MainActivity);
    }

    @Test
    public void wechatUnboundDeclinedGoesOnWithoutPhone() {
        loginActivity login = openLogin(launch());
        WXEntryActivity wx = answer("wx-unbound-2");
        waitFor(wx::isFinishing);
        IsToBandingPhone ask = (IsToBandingPhone) dialog(login, IsToBandingPhone.class);
        // clear_teok declines binding and continues to MainActivity with the WeChat-only account.
        click(ask.getDialog().findViewById(R.id.clear_teok));
        MainActivity main = (MainActivity) next(login);

        // 只有微信的账号已登录；设置里显示“绑定手机号”，点开绑定页
        click(myTab(main));
        waitFor(() -> texts(profile(main).getView()).contains("微信用户"));
        click(profile(main).getView().findViewById(R.id.img_seting));
        setingActivity set = (setingActivity) next(main);
        // linBDSJH is visible for an account without a phone; SettingsTest checks that it is GONE
        // for a phone account.
        assertEquals(View.VISIBLE, set.linBDSJH.getVisibility());
        click(set.linBDSJH);
        assertTrue(next(set) instanceof bandingActivity);
    }

    @Test
    public void onlyBackClosesLogin() {
        loginActivity login = openLogin(launch());
        // A volume key must leave the login page open; only the back key finishes it.
        login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginPromptAfterRecreate() {
        // The logged-out cart shows IsGoToLoginDialog when checkout is clicked.
        ActivityController<MyCart> cc = Robolectric.buildActivity(MyCart.class).setup();
        settle();
        click(cc.get().tevGjieshuan);
        assertTrue(dialog(cc.get(), IsGoToLoginDialog.class) != null);
        // 旋转屏幕等：界面连同对话框由框架重建
        cc.recreate();
        settle();
        MyCart cart = cc.get();
        // 重建的对话框没有回调，自己关掉；再点结算，新的对话框照常去登录
        assertNull(dialog(cart, IsGoToLoginDialog.class));
        click(cart.tevGjieshuan);
        // tev_login on the new dialog starts loginActivity.
        click(((IsGoToLoginDialog) dialog(cart, IsGoToLoginDialog.class)).getDialog().findViewById(R.id.tev_login));
        assertTrue(next(cart) instanceof loginActivity);
    }

    // ---------- 共用 ----------

    /** “我的”里点头像（未登录时去登录页） */
    static MainActivity toLogin(MainActivity main) {
        // settle() lets the tab switch finish before the avatar is looked up in the profile view.
        click(myTab(main));
        settle();
        click(profile(main).getView().findViewById(R.id.img_header));
        // Returns the same activity, so the caller can read the Intent the avatar click started,
        // as openLogin does with next().
        return main;
    }

    static loginActivity openLogin(MainActivity main) {
        // Works only while logged out, since only then does the avatar lead to the login page.
        return (loginActivity) next(toLogin(main));
    }

    /** 像用户一样用短信验证码登录，返回登录后打开的主界面 */
    public static MainActivity loginAs(String phone) {
        loginActivity login = openLogin(launch());
        login.editPho.setText(phone);
        click(login.tevGetyzm);
        // Waits for the countdown to start instead of the send toast before reading the code from
        // the server.
        waitFor(() -> !login.tevGetyzm.isEnabled());
        login.editYzm.setText(server.smsCode(phone));
        click(login.imgAgreement);
        later(login.tevLogin);
        waitFor(() -> "登录成功".equals(toast()));
        return (MainActivity) next(login);
    }

    /** 底部的“我的”标签（首页头部也有 id 为 lin5 的视图，按图标找） */
    public static View myTab(MainActivity main) {
        // getParent() returns a ViewParent, hence the cast; the tab is the icon's direct parent.
        return (View) main.findViewById(R.id.ima_5).getParent();
    }

    public static personalCenter profile(MainActivity main) {
        // frag() looks up the personalCenter fragment hosted by this MainActivity.
        return frag(main, personalCenter.class);
    }

    /** 防连点的按钮：隔半秒再点 */
    public static void later(View v) {
        try {
            // Both clocks move by 510 ms, just past half a second: Thread.sleep advances wall time
            // and idleFor advances Robolectric's main-looper clock, so the button's interval check
            // passes whichever clock it reads.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        click(v);
    }

    public static String prefs(String key) {
        // "0" stands for both a missing key and a logged-out user, and the tests compare uid
        // against "0" for the latter.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, "0");
    }

    /** 微信把授权结果（SendAuth.Resp）交给 App：按 SDK 的 handleIntent 所查的样子组 Intent */
    static WXEntryActivity answer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat";
        // wechat() wraps the response in an Intent aimed at WXEntryActivity, as the SDK's
        // handleIntent expects it.
        Intent i = wechat(resp, WXEntryActivity.class, "weixin://sendresp?appid=YOUR_WECHAT_APP_ID");
        // setup() runs the activity through create, start and resume, so it handles the Intent;
        // settle() then lets the login work that follows complete.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, i).setup().get();
        settle();
        return wx;
    }

    @Test
    public void agreementPageIsUsableOnceLoaded() {
        loginActivity login = openLogin(launch());
        click(login.tevZCXY);
        OtherWeb web = (OtherWeb) next(login);
        // https 网页里不载入 http 的脚本和图片
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webview.getSettings().getMixedContentMode());
        // Robolectric's WebView loads nothing, so the page-start and page-finish callbacks are
        // invoked by hand with the last loaded URL; after onPageFinished the WebView must be
        // enabled.
        WebViewClient client = shadowOf(web.webview).getWebViewClient();
        String url = shadowOf(web.webview).getLastLoadedUrl();
        client.onPageStarted(web.webview, url, null);
        client.onPageFinished(web.webview, url);
        assertTrue(web.webview.isEnabled());
    }
}
