/*
 * Scroller that ignores any duration it is asked for and always animates over mScrollDuration,
 * which is 600 ms unless changed. initViewPagerScroll puts this object into a ViewPager's private
 * mScroller field by reflection, after which that pager's page animations use the fixed time.
 */
package com.bralero.flower.tools.banneru;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 控制 ViewPager 翻页动画的时间
 */
public class ViewPagerScroller extends Scroller {
    private int mScrollDuration = 600;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    // 反射替换 ViewPager 的 mScroller
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
