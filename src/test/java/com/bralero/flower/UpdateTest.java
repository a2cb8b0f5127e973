/*
 * Covers the update prompt: with the local versionCode below the server's, MainActivity shows the
 * shenji dialog at start, and its button downloads the server file to APK; since that file is not
 * signed as this app it is deleted and no installer is started. A second test refuses storage
 * through the permission library's screen, and a third drives the same check from the settings
 * page by editing this package's PackageInfo.
 */
package com.bralero.flower;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bralero.flower.uiActivity.setingActivity;
import com.bralero.flower.uifragment.personalCenter;
import com.github.dfqin.grantor.PermissionActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** 版本更新：服务器 versionCode 比本机大才弹窗；立即更新下载服务器的文件，不是本应用签名的包就删掉不装 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {
    /** 应用写死的下载位置；本机原来没有 /sdcard 时，测完删掉下载建出的空目录 */
    static final File APK = new File("/sdcard/test/QQ/release_10000484.apk");
    /**
     * Read once at class load, before any test downloads, so removeDownloadDirs knows whether
     * /sdcard existed beforehand.
     */
    static final boolean hadSdcard = new File("/sdcard").exists();

    @AfterClass
    public static void removeDownloadDirs() {
        if (!hadSdcard) {
            // Deepest first, because File.delete only removes an empty directory; one that still
            // holds files is left in place and delete just returns false.
            new File("/sdcard/test/QQ").delete();
            new File("/sdcard/test").delete();
            new File("/sdcard").delete();
        }
    }

    static void grantStorage() {
        // Granting in the shadow application makes the app's permission checks pass, so no
        // permission screen is started.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    static View button(DialogFragment shenji) {
        // The update button, whose text also shows download progress.
        return shenji.getDialog().findViewById(R.id.bbgx_tegx);
    }

    @Test
    public void startOffersUpdateAndDeletesForeignPackage() {
        grantStorage();
        MainActivity main = launch();
        assertTrue(main.shenji.isAdded());
        List<String> shown = texts(main.shenji.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("V1.1.0"));
        assertTrue(shown.contains("1. 新增节日花束专区\n2. 修复已知问题"));

        click(button(main.shenji));
        waitFor(() -> ShadowToast.showedToast("安装包校验失败，无法安装"));
        // The download reached 100% before the file was checked and removed.
        assertTrue(texts(button(main.shenji)).toString(), texts(button(main.shenji)).contains("100%"));
        assertFalse(APK.exists());
        // No installer or other activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refusedStorageShowsToast() {
        // No grantStorage here, so the permission library starts PermissionActivity.
        MainActivity main = launch();
        click(button(main.shenji));
        // 启动时和点立即更新各申请过一次权限，取最近的一次，拒绝
        Intent ask = shadowOf(main).getNextStartedActivity();
        PermissionActivity grantor = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // The rebuilt PermissionActivity is fed a denial for write storage; the negative button of
        // the latest dialog then leads to the toast.
        grantor.onRequestPermissionsResult(64, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("你没有开启存储权限，无法更新下载"));
        assertFalse(APK.exists());
    }

    @Test
    public void settingsSaysCurrentOrOffersItsOwnUpdate() throws Exception {
        grantStorage();
        PackageInfo self = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.bralero.flower");
        // At 2 no dialog appears on launch while at 1 it does, so the server's versionCode is
        // above 1 and not above 2.
        self.versionCode = 2;
        MainActivity main = launch();
        assertFalse(main.shenji.isAdded());

        click(main.lin5);
        click(frag(main, personalCenter.class).getView().findViewById(R.id.img_seting));
        setingActivity seting = (setingActivity) next(main);
        click(seting.findViewById(R.id.tev_update));
        waitFor(() -> ShadowToast.showedToast("当前已是最新版本"));
        // Settings adds its own update dialog under tag bbgx only when a newer version exists.
        assertNull(seting.getFragmentManager().findFragmentByTag("bbgx"));

        // 服务器的版本更高：设置页自己弹窗、下载，校验不过就删掉
        self.versionCode = 1;
        Thread.sleep(500); // fastClick 不理 500 毫秒内的再次点击
        click(seting.findViewById(R.id.tev_update));
        waitFor(() -> seting.getFragmentManager().findFragmentByTag("bbgx") != null);
        DialogFragment shenji = (DialogFragment) seting.getFragmentManager().findFragmentByTag("bbgx");
        assertTrue(texts(shenji.getDialog().getWindow().getDecorView()).contains("V1.1.0"));
        click(button(shenji));
        waitFor(() -> ShadowToast.showedToast("安装包校验失败"));
        assertTrue(texts(button(shenji)).contains("100%"));
        assertFalse(APK.exists());
    }
}
