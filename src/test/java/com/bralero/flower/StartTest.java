package com.bralero.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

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
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.ima4.isSelected());
        assertTrue(!main.ima1.isSelected());

        // 第二次启动不再问，直接进主界面
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("xieyi"));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
