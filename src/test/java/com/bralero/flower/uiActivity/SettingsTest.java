/*
 * Tests the settings page of a logged-in account, which openSettings reaches through login, the
 * profile tab and the settings icon. One test goes through the version label, cache size, update
 * check, cache clearing, sharing and logout. Logout must reset the uid to "0" in both the
 * preferences and App_.uid and open the login page with type "2". The other test checks that
 * account deletion asks first and removes the server's account only when confirmed.
 */
package com.bralero.flower.uiActivity;

import static com.bralero.flower.uiActivity.LoginTest.later;
import static com.bralero.flower.uiActivity.LoginTest.loginAs;
import static com.bralero.flower.uiActivity.LoginTest.myTab;
import static com.bralero.flower.uiActivity.LoginTest.prefs;
import static com.bralero.flower.uiActivity.LoginTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.bralero.flower.App.App_;
import com.bralero.flower.AppTest;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.uifragment.uidialog.ZhuXiaoZZDialog;
import com.bralero.flower.uifragment.uidialog.quitLoginDialog;
import com.bralero.flower.uifragment.uidialog.sharecmdialog;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** 设置：版本、检查更新、清除图片缓存、分享、退出登录、注销账号 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    static setingActivity openSettings(String phone) {
        MainActivity main = loginAs(phone);
        click(myTab(main));
        settle();
        click(profile(main).getView().findViewById(R.id.img_seting));
        return (setingActivity) next(main);
    }

    @Test
    public void settingsRowsThenLogout() throws Exception {
        // Glide 是单例，换成本次测试的应用（缓存目录）重新建
        Glide.tearDown();
        // A 2048-byte file in Glide's disk cache directory gives the size label and the clearing
        // something to act on.
        File cache = new File(App_.getInstance().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        File pic = new File(cache, "pic.0");
        Files.write(pic.toPath(), new byte[2048]);
        setingActivity set = openSettings("13911110031");
        assertEquals("1.0.0", set.tevVersion.getText().toString());
        // 图片缓存目录的大小（Glide 自己也往里写，只看单位）
        assertTrue(set.tevCaches.getText().toString().endsWith("KB"));
        // 有手机号的账号不显示绑定手机号
        assertEquals(View.GONE, set.linBDSJH.getVisibility());

        // 检查更新：服务器上的版本更高，弹出升级框（下载安装归升级流程）
        click(set.tevUpdate);
        // The update check is async; the dialog fragment tagged "bbgx" appearing means an upgrade
        // was offered.
        waitFor(() -> set.getFragmentManager().findFragmentByTag("bbgx") != null);

        // The clear-cache row is clicked with later(), like the other throttled buttons; the file
        // is deleted first, and the toast follows within one second of looper time.
        later(set.linCleanercash);
        waitFor(() -> !pic.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清除缓存成功", toast());

        click(set.linShare);
        assertTrue(dialog(set, sharecmdialog.class) != null);

        click(set.tevQuit);
        quitLoginDialog quit = (quitLoginDialog) dialog(set, quitLoginDialog.class);
        click(quit.getDialog().findViewById(R.id.clear_teok));
        // Logout resets both copies of the uid.
        assertEquals("0", prefs("uid"));
        assertEquals("0", App_.uid);
        // peek leaves the Intent in place, so next(set) can still open the login page it names.
        Intent toLogin = shadowOf(set).peekNextStartedActivity();
        assertEquals("2", toLogin.getStringExtra("type"));
        loginActivity login = (loginActivity) next(set);
        // 退出后返回键回主界面，“我的”里已是未登录
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MainActivity main = (MainActivity) next(login);
        click(myTab(main));
        waitFor(() -> texts(profile(main).getView()).contains("新用户注册立送150元优惠券"));
    }

    @Test
    public void deleteAccountAsksThenRemovesIt() {
        setingActivity set = openSettings("13911110032");
        String uid = prefs("uid");
        click(set.linZXZH);
        ZhuXiaoZZDialog ask = (ZhuXiaoZZDialog) dialog(set, ZhuXiaoZZDialog.class);
        // Cancelling removes the dialog and leaves the server's account in place.
        click(ask.getDialog().findViewById(R.id.clear_tequxiao));
        assertFalse(ask.isAdded());
        assertTrue(server.held(uid) != null);

        click(set.linZXZH);
        ask = (ZhuXiaoZZDialog) dialog(set, ZhuXiaoZZDialog.class);
        // Confirming deletes the account: uid drops to "0", the login page opens with type "2",
        // and the server no longer holds the uid.
        click(ask.getDialog().findViewById(R.id.clear_teok));
        waitFor(() -> prefs("uid").equals("0"));
        assertEquals("2", shadowOf(set).getNextStartedActivity().getStringExtra("type"));
        assertNull(server.held(uid));
    }
}
