/*
 * ViewPager that ignores swipes while its flag is set, which both constructors do by default.
 * setDisableScroll(false) restores normal paging.
 */
package com.bralero.flower.tools;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Cannotscroll_viewpager extends ViewPager
{
    private boolean mDisableSroll;

    public Cannotscroll_viewpager(Context context)
    {
        super(context);
        mDisableSroll = true;
    }

    public Cannotscroll_viewpager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mDisableSroll = true;
    }

    public void setDisableScroll(boolean mDisableSroll)
    {
        this.mDisableSroll = mDisableSroll;
    }

    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Returning false here and in onTouchEvent lets touches pass on without paging, so swipes
        // never change the page. Programmatic page changes are not blocked.
        if(mDisableSroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        if(mDisableSroll)
            return false;
        else
            return super.onTouchEvent(event);
    }
}
