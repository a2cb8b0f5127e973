/*
 * Base class for Robolectric tests that use the app the way a person would. Before each test it
 * resets the static session values, so each test reaches the shared servers under a fresh session.
 * Tests move from screen to screen with launch and next, press views with click, and use waitFor
 * or settle to let answers from network threads reach the main looper. post and login send
 * requests through the same EasyHttp setup and cookies as the app, so screens opened later see
 * what the test wrote to the server. offline points both HTTP clients at a closed port for one
 * step.
 */
package com.bralero.flower;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralero.flower.App.App_;
import com.bralero.flower.App.LauncherActivity;
import com.bralero.flower.retrofit.retrofit_single;
import com.bralero.flower.tools.parmsA;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import chatserver.ChatServer;
import shopserver.ShopServer;

/**
 * 测试共用：本机起商城服务器和客服聊天服务器的替身，flower.server / flower.socket 指向它们；
 * 像用户一样从启动页开始，点按后等网络回答。
 */
public abstract class AppTest {
    /**
     * Static in the shared base, so the servers started for the first test class stay up for every
     * later class in the same JVM.
     */
    protected static ShopServer server;
    protected static ChatServer chat;

    /**
     * Runs once per test class, but the null check below starts the servers and sets the
     * properties only on the first run.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
            chat = ChatServer.start(0);
            System.setProperty("flower.server", server.baseUrl());
            System.setProperty("flower.socket", chat.url());
        }
    }

    /** 每个测试像新装的应用：静态的会话值（parmsA.openid、EasyHttp 的 cookie）按本次的 Application 重来 */
    @Before
    public void freshSession() throws Exception {
        // Static fields outlive the Application that Robolectric builds for each test, so without
        // this reset openid would keep the previous test's value; it is reached by reflection.
        Field f = parmsA.class.getDeclaredField("openid");
        f.setAccessible(true);
        f.set(null, App_.getInstance().getcookie("cookie"));
        // Emptying EasyHttp's static cookie map means the next request carries no cookie from an
        // earlier test.
        f = EasyHttp.class.getDeclaredField("cookies");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /** 空转主线程，直到条件成立（网络回答在别的线程，最多等 10 秒） */
    public static void waitFor(BooleanSupplier cond) {
        // Wall-clock deadline, so the limit holds however many rounds the loop takes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Draining the main looper before each check lets callbacks posted by network threads
            // run; the condition is tested before the deadline, so one that turns true in the last
            // round still passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives network threads time to deliver; an interrupt ends the
                // wait with an unchecked exception.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** 让网络回答到达（等一会儿，把主线程排队的回调跑完） */
    public static void settle() {
        // A fixed 15 rounds of about 30 ms (roughly half a second) with no condition, for steps
        // whose expected result may be that nothing happens, such as no toast appearing.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more drain runs callbacks queued during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 像应用一样发一次请求（带公共参数和会话 cookie），等回答的原文；出错时是 "" */
    public static String post(String path, String... kv) {
        // One-element array so the anonymous callback can write the result; null means no answer
        // yet, "" marks an error, so waitFor ends in both cases.
        final String[] out = {null};
        // The app's common parameters go first, then kv is read in name/value pairs: post(p, "a",
        // "1", "b", "2") adds a=1 and b=2. An odd-length kv throws on the missing value.
        PostRequest r = EasyHttp.post(path).params(parmsA.getParms());
        for (int i = 0; i < kv.length; i += 2) r.params(kv[i], kv[i + 1]);
        r.execute(new SimpleCallBack<String>() {
            public void onError(ApiException e) {
                out[0] = "";
            }

            public void onSuccess(String s) {
                out[0] = s;
            }
        });
        // A missing answer fails the test as "timed out" after 10 seconds.
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** 像 loginActivity 那样用短信验证码登录（同一会话），uid 存进 prefs 和 App_.uid；返回 uid */
    public static String login(String phone) throws Exception {
        // The code request must come first so the server has a code for this phone; the code is
        // then read straight from the local server.
        post("/my.html?act=app_send_sms_login", "mobile_phone", phone);
        String uid = new JSONObject(post("/my.html?act=app_ajax_quick_login", "mobile_phone", phone, "captcha", server.smsCode(phone))).getString("uid");
        // commit rather than apply writes the value before the next line, so a screen opened right
        // after reads the new uid.
        PreferenceManager.getDefaultSharedPreferences(App_.getInstance()).edit().putString("uid", uid).commit();
        App_.uid = uid;
        return uid;
    }

    /** 微信把回答交给应用的 Intent：按微信 SDK 的 handleIntent 所查的格式和校验 */
    public static Intent wechat(BaseResp resp, Class<? extends Activity> to, String content) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        // content, SDK version and package name go both into their own extras and into the
        // CHECK_SUM arguments, so a change to one must be made in both places.
        return new Intent(App_.getInstance(), to).putExtras(b)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    /** 从启动页进：首次启动同意隐私政策（页面进度由宿主给出），返回主界面 */
    public static MainActivity launch() {
        // setup() takes the launcher through create, start and resume; the idle runs work it
        // posted, which may add the dialog looked up next.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no fragment under tag "xieyi" the agreement step is skipped and the launcher's next
        // started screen is taken directly.
        DialogFragment xieyi = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("xieyi");
        if (xieyi != null) {
            WebView web = xieyi.getDialog().findViewById(R.id.webview);
            // The WebView shadow loads no pages, so the test calls the dialog's WebChromeClient
            // with progress 100 itself before pressing the button.
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            click(xieyi.getDialog().findViewById(R.id.tev_know));
        }
        // Throws ClassCastException if the launcher's next screen is not MainActivity.
        return (MainActivity) next(launcher);
    }

    /** 打开 activity 刚启动的下一个界面（最后启动的那个），和应用自己启动时一样 */
    public static Activity next(Activity from) {
        // 网络回答后才启动的界面要等；MainActivity 启动时申请权限打开的 PermissionActivity 不算
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && !shadowOf(from).peekNextStartedActivity().getComponent().getClassName().endsWith("PermissionActivity"));
        // Unlike the peeks above, this takes the intent off the list, so a later next on the same
        // activity gets a different intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Built with the very intent the app sent, so the new activity gets its extras; an
            // unknown class name becomes a RuntimeException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static void click(View v) {
        // A wrong or absent id fails as "not shown" instead of a NullPointerException.
        assertTrue("not shown: " + v, v != null);
        v.performClick();
        // Runs only what the click posted to the main looper; network answers still need settle or
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        // Null when no toast has been shown in this test; otherwise only the most recent one's
        // text.
        return ShadowToast.getTextOfLatestToast();
    }

    /** 界面上所有看得见的文字 */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped with its whole subtree, so
     * a GONE layout hides every TextView inside it. Empty texts add nothing.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static List<String> texts(Activity a) {
        // Dialogs have their own windows, so text shown in a dialog is not collected from the
        // decor view.
        return texts(a.getWindow().getDecorView());
    }

    /** 界面上这一类的 fragment（标签页、对话框），没有时为 null */
    public static <T extends Fragment> T frag(FragmentActivity a, Class<T> cls) {
        // Only fragments added directly to the activity's manager are searched, first match wins;
        // fragments in a fragment's child manager, such as the cart's confirm dialogs, are not
        // found.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /** 当前显示的对话框（support） */
    public static DialogFragment dialog(FragmentActivity a, Class<? extends DialogFragment> cls) {
        return frag(a, cls);
    }

    /** 这一步连不上服务器：EasyHttp 和 retrofit 都指向一个关着的端口，之后换回来 */
    public static void offline(Runnable step) throws Exception {
        ServerSocket port = new ServerSocket(0);
        String was = App_.server, closed = "http://localhost:" + port.getLocalPort() + "/";
        port.close();
        // retrofit_single's cached instance is cleared before the step and again in finally, so a
        // client cached while the closed URL was set is not kept afterwards.
        Field f = retrofit_single.class.getDeclaredField("instence");
        f.setAccessible(true);
        try {
            App_.server = closed;
            f.set(null, null);
            EasyHttp.getInstance().setBaseUrl(closed);
            step.run();
        } finally {
            // Restored even when the step fails an assertion, so later tests reach the server
            // again.
            App_.server = was;
            f.set(null, null);
            EasyHttp.getInstance().setBaseUrl(was);
        }
    }
}
