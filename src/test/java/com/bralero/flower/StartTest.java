/*
 * Checks the run from the launcher into MainActivity, tab switching from the bottom bar, the
 * back-key sequence, and that a second LauncherActivity goes straight on without the privacy
 * prompt.
 */
package com.bralero.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.bralero.flower.App.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 启动：启动页只问一次隐私政策，进入主界面看到首页，点底部标签换页 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startsThroughLauncherAndSwitchesTabs() {
        MainActivity main = launch();
        ViewPager pager = main.viewpager;
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.ima1.isSelected());

        click(main.lin4);
        // lin4 is the fourth tab, index 3 in the pager, and moves the selected state from ima1 to
        // ima4.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.ima4.isSelected());
        assertTrue(!main.ima1.isSelected());

        // 返回键：别的标签先回首页，再按提示，2 秒内再按一次关掉所有界面
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.ima1.isSelected());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次，退出APP", toast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // The third press comes right after the second, inside the two-second window, so the
        // activity finishes.
        assertTrue(main.isFinishing());

        // 第二次启动不再问，直接进主界面
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The privacy prompt would sit under tag xieyi; it is absent now and the launcher starts
        // MainActivity directly.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("xieyi"));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
