/*
 * ViewPager whose swiping can be turned off. When mCanScroll is false, both touch entry points
 * return false, so the pager neither takes gestures away from its children nor consumes touches
 * itself. Page changes made in code through setCurrentItem still work.
 */
package com.bralero.flower.tools.banneru;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图用的 ViewPager，setCanScroll(false) 时不能滑动（只有一张图的时候）
 */
public class InfiniteShufflingViewPager extends ViewPager
{
    private boolean mCanScroll = true;

    public InfiniteShufflingViewPager(Context context)
    {
        super(context);
    }

    public InfiniteShufflingViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setCanScroll(boolean mCanScroll)
    {
        this.mCanScroll = mCanScroll;
    }

    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Returning false here lets child views receive the whole gesture.
        if(mCanScroll)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        if(mCanScroll)
            return super.onTouchEvent(event);
        else
            return false;
    }
}
