/*
 * Entry screen that chooses between the privacy dialog and the main screen based on one boolean
 * preference, privacy_agreed. When the flag is already set, it forwards at once and never builds
 * the dialog. The dialog's agree callback stores the flag before forwarding. The decline callback
 * only closes this activity and stores nothing, so the dialog appears again on the next launch.
 */
package com.bralero.flower.App;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.bralero.flower.MainActivity;
import com.bralero.flower.uifragment.uidialog.PrivateXieYiDialog;

/**
 * 启动页：第一次启动先弹隐私政策，同意后记下并进入主界面，不同意就退出；以后直接进主界面
 */
public class LauncherActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        if (sp.getBoolean("privacy_agreed", false)) {
            toMain();
            return;
        }
        PrivateXieYiDialog xieYiDialog = new PrivateXieYiDialog();
        xieYiDialog.setyizhidao(new PrivateXieYiDialog.yiZhiDao() {
            @Override
            public void yiZhiDaoi() {
                // apply writes in the background, and the flag is set before navigation so the
                // next launch skips the dialog.
                sp.edit().putBoolean("privacy_agreed", true).apply();
                toMain();
            }

            @Override
            public void yiZhiDaoino() {
                finish();
            }
        });
        xieYiDialog.show(getSupportFragmentManager(), "xieyi");
    }

    private void toMain() {
        // Finishing right after starting the main screen takes the launcher off the back stack, so
        // Back does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
