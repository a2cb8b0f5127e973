/*
 * Drives an image carousel on an InfiniteShufflingViewPager. startbabber stores the views and
 * image addresses, installs an adapter that reports Integer.MAX_VALUE pages and maps each position
 * to an image by modulo, then sets a 600 ms scroll animation. With more than one image it starts
 * far into that range, updates the "current/total" label on each selection, and runs a Handler
 * loop that advances one page every 4 seconds. A touch pauses the loop, and releasing the touch
 * resumes it. With a single image, swiping is disabled.
 */
package com.bralero.flower.tools.banneru;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONArray;

/**
 * 商品详情的轮播图，页码 "当前/总数" 写在 TextView 里
 */
public class bannergoods {
    Context context;
    public bannergoods(Context context){
        this.context=context;
    }

    // 轮播图
    TextView hpageTe;
    InfiniteShufflingViewPager hpageVp;
    private String []img;
    private Handler mHandler;
    /**
     * startTime is set on every page selection and compared with the current time in the handler;
     * endTime only holds the time of the latest check.
     */
    private long startTime;
    private long endTime;

    public void startbabber(InfiniteShufflingViewPager hpage_vp, TextView hpage_te, String[] img_, JSONArray js) {

        hpageTe = hpage_te;
        hpageVp = hpage_vp;
        hpageVp.setCanScroll(true);
        img= img_;

        // 设置ViewPager的适配器
        initViewPager();

        // The scroller is installed after initViewPager, so the first positioning done there
        // happens before the 600 ms scroller takes over.
        ViewPagerScroller scroller = new ViewPagerScroller(this.context);
        // 设置动画时间为600ms
        scroller.setScrollDuration(600);
        // 反射设置
        scroller.initViewPagerScroll(hpage_vp);
    }

    // 设置ViewPager的适配器
    private void initViewPager() {
        // Null or empty images leave the pager without an adapter and the label untouched, but
        // startbabber still installs the scroller afterwards.
        if (img == null || img.length <= 0) {
            return;
        }
        // 设置数据适配器
        hpageVp.setAdapter(pagerAdapter);
        hpageTe.setText("1/" + img.length);

        if (1 < img.length) {
            // 从中间开始，并且正好是第一张
            hpageVp.setCurrentItem(img.length + (50000 - 50000 % img.length));

            hpageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Example: position 50002 with 3 images gives 1, which is shown as 2/3.
                    position = position % img.length; // 取余数
                    hpageTe.setText((position + 1) + "/" + img.length);
                    // Both manual swipes and automatic advances pass through here, so the handler
                    // always measures from the most recent selection.
                    startTime = System.currentTimeMillis();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // 自动轮播条目
            if (mHandler == null) {
                mHandler = new Handler() {
                    @SuppressLint("HandlerLeak")
                    @Override
                    public void handleMessage(Message msg) {
                        endTime = System.currentTimeMillis();
                        // When less than 3 seconds have passed since the last selection, nothing
                        // is posted again, and the loop waits for the next touch release to
                        // restart it.
                        if (endTime - startTime >= 3000) {
                            // Moves forward by one position; because the adapter count is
                            // Integer.MAX_VALUE, repeated advances from the middle start do not
                            // reach the end in normal use.
                            hpageVp.setCurrentItem(hpageVp.getCurrentItem() + 1);
                            mHandler.sendEmptyMessageDelayed(0, 4000);
                        }
                    }
                };
                mHandler.sendEmptyMessageDelayed(0, 4000);
            }

            hpageVp.setOnTouchListener(new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: // 按在ViewPager上不放
                            // Clearing all pending messages while a finger is down stops automatic
                            // advances during a drag.
                            mHandler.removeCallbacksAndMessages(null); // 移除所有消息
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP: //手抬起
                            // Release or cancel restarts the loop after 3 seconds, and that first
                            // tick applies the same 3-second check against the last selection
                            // time.
                            mHandler.sendEmptyMessageDelayed(0, 3000);
                            break;

                        default:
                            break;
                    }
                    // Returning false leaves the event to the ViewPager, so swiping still works.
                    return false;
                }
            });
        } else {
            // 只有一张图片的时候,不轮播
            hpageVp.setCanScroll(false);
        }
    }

    PagerAdapter pagerAdapter= new PagerAdapter() {

        @Override
        public int getCount() {
            // A count of Integer.MAX_VALUE lets positions run far in either direction from the
            // start point, and every position maps back into img by modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 销毁条目的时候调用
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the ImageView itself, so the object removed here is that
            // view, which also satisfies isViewFromObject's identity check.
            container.removeView((View) object);
        }

        // 初始化条目的时候调用
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Example: position 50004 with 3 images loads img[0].
            final int newPosition = position % img.length; // 实际显示界面
            ImageView iv = new ImageView(context); // 图片条目
            // Each instantiated page gets a new ImageView and its own image load; nothing is
            // reused between positions.
            Glide.with(context).load(img[newPosition]).into(iv);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(iv); // 添加view到容器中去
            return iv;
        }
    };

}
