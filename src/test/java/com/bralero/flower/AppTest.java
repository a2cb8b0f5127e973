package com.bralero.flower;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralero.flower.App.App_;
import com.bralero.flower.App.LauncherActivity;
import com.bralero.flower.tools.parmsA;
import com.zhouyou.http.EasyHttp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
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
    protected static ShopServer server;
    protected static ChatServer chat;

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
        Field f = parmsA.class.getDeclaredField("openid");
        f.setAccessible(true);
        f.set(null, App_.getInstance().getcookie("cookie"));
        f = EasyHttp.class.getDeclaredField("cookies");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /** 空转主线程，直到条件成立（网络回答在别的线程，最多等 10 秒） */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** 让网络回答到达（等一会儿，把主线程排队的回调跑完） */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 从启动页进：首次启动同意隐私政策（页面进度由宿主给出），返回主界面 */
    public static MainActivity launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment xieyi = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("xieyi");
        if (xieyi != null) {
            WebView web = xieyi.getDialog().findViewById(R.id.webview);
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            click(xieyi.getDialog().findViewById(R.id.tev_know));
        }
        return (MainActivity) next(launcher);
    }

    /** 打开 activity 刚启动的下一个界面（最后启动的那个），和应用自己启动时一样 */
    public static Activity next(Activity from) {
        // 网络回答后才启动的界面要等；MainActivity 启动时申请权限打开的 PermissionActivity 不算
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && !shadowOf(from).peekNextStartedActivity().getComponent().getClassName().endsWith("PermissionActivity"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static void click(View v) {
        assertTrue("not shown: " + v, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 界面上所有看得见的文字 */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** 当前显示的对话框（support） */
    public static DialogFragment dialog(FragmentActivity a, Class<? extends DialogFragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }
}
