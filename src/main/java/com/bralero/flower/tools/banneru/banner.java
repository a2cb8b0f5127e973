/*
 * Runs an endlessly looping, auto-advancing image carousel on an InfiniteShufflingViewPager, with
 * an optional row of indicator dots. startbabber must be called first: it stores the pager, the
 * dot container, the image URLs and the JSON items, builds the dots, then sets the adapter, which
 * maps every virtual page index onto an image by modulo. A Handler message every four seconds
 * advances the page unless a page was selected within the last three seconds. Touches and window
 * attach or detach cancel and reschedule that message. Taps report the matching JSON item through
 * the bannerOnc callback.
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
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bralero.flower.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class banner {
    Context context;
    /**
     * Style code read by initPoint and the adapter: only 0 and 4 create indicator dots, and 3 and
     * 4 skip the rounded-corner image options.
     */
    int type=0;
    public banner(Context context){
        this.context=context;
    }
    public banner(Context context,int type){
        this.context=context;
        this.type=type;
    }

    // 轮播图
    LinearLayout hpageContainer;
    InfiniteShufflingViewPager hpageVp;
    private String []img;
    private Handler mHandler;
    /**
     * Time of the last page selection; it is 0 until then, so the first timer tick always
     * advances.
     */
    private long startTime;
    private long endTime;
    JSONArray jsArray;
    RoundedCorners roundedCorners= new RoundedCorners(10);
    // 圆角、高优先级、缓存转换后的资源
    RequestOptions myOptions=RequestOptions.bitmapTransform(roundedCorners)
            .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * Dots are added before initViewPager because it reads the container's child count to choose
     * the starting page, and removeAllViews first keeps a repeated call from stacking old dots.
     * jsArray is only read at tap time, so assigning it after the adapter is set still works.
     */
    public void startbabber(InfiniteShufflingViewPager hpage_vp, LinearLayout hpage_container, String[] img_, JSONArray js) {

        hpageContainer = hpage_container;
        hpageVp = hpage_vp;
        // Swiping is turned back on here because an earlier one-image call may have turned it off.
        hpageVp.setCanScroll(true);
        img= img_;

        hpageContainer.removeAllViews();
        initPoint();
        // 设置ViewPager的适配器
        initViewPager();

        jsArray = js;
        ViewPagerScroller scroller = new ViewPagerScroller(this.context);
        // 设置动画时间为600ms
        scroller.setScrollDuration(600);
        // 反射设置
        scroller.initViewPagerScroll(hpage_vp);
    }


    /**
     * Tap callback that receives the JSON object at the tapped image's index, or null when no
     * array was given, together with that index.
     */
    public interface bannerOnc {
        void bannerOncl(JSONObject jobj, int position);
    }
    bannerOnc banneronc;
    public void setBannerInterface(bannerOnc bannerOnc) {
        this.banneronc = bannerOnc;
    }

    // 初始化指示点
    private void initPoint() {
        // A null or empty image array produces no dots, and initViewPager returns on the same
        // check, so the pager gets no adapter.
        if (img == null || img.length <= 0) {
            return;
        }
        // 动态设置点
        for (int i = 0; i < img.length; i++) {

            // 创建点 View
            View view = new View(this.context);
            if (type==0) {
                // 设置背景
                view.setBackgroundResource(R.drawable.selector_bg_point);
                // 基本的布局设置
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(5, this.context),
                        DensityUtil.dip2px(5, this.context));
                // The first dot gets no left margin, so the 5 dp gaps fall only between dots.
                if (i != 0) {
                    params.leftMargin = DensityUtil.dip2px(5, this.context);
                }
                // 将View添加到线性布局中
                if (hpageContainer != null) {
                    hpageContainer.addView(view, params);
                }
            }else if(type==4){
                // 设置背景
                view.setBackgroundResource(R.drawable.selector_bg_point);
                // 基本的布局设置
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(5, this.context),
                        DensityUtil.dip2px(5, this.context));
                if (i != 0) {
                    params.leftMargin = DensityUtil.dip2px(5, this.context);
                }
                // 将View添加到线性布局中
                if (hpageContainer != null) {
                    hpageContainer.addView(view, params);
                }
            }
            // Every dot starts disabled; initViewPager enables dot 0 and the page listener enables
            // the dot of the selected image, so the enabled state marks the current one.
            view.setEnabled(false);
        }
    }

    // 设置ViewPager的适配器

    private void initViewPager() {
        if (img == null || img.length <= 0) {
            return;
        }
        // 设置数据适配器
        hpageVp.setAdapter(pagerAdapter);

        if (1 < img.length) {
            // 找出中间值
            if (hpageContainer.getChildCount() > 0) {
                // Starts far into the huge virtual range, on a multiple of the image count, so the
                // first image shows and the user can swipe backward a long way. With 3 dots, 50000
                // % 3 is 2, so the start is 3 + 49998 = 50001, and 50001 % 3 is 0. Styles without
                // dots skip this, and the pager starts at page 0.
                hpageVp.setCurrentItem(hpageContainer.getChildCount()
                        + (50000 - 50000 % hpageContainer.getChildCount()));
                hpageContainer.getChildAt(0).setEnabled(true);
                previousSelectedPosition = 0;
            }

            hpageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Folds the virtual page back into an image index; for example, page 50002
                    // with 3 images gives 2.
                    position = position % img.length; // 取余数
                    // 只有带指示点的样式才有子 View
                    View current = hpageContainer.getChildAt(position);
                    if (current != null) {
                        current.setEnabled(true);
                    }
                    View previous = hpageContainer.getChildAt(previousSelectedPosition);
                    if (previous != null) {
                        previous.setEnabled(false);
                    }
                    previousSelectedPosition = position;
                    // Resetting the clock here makes the next timer tick skip advancing when the
                    // user has just swiped.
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
                // Created only on the first multi-image call, so later calls reuse one handler and
                // add no second attach listener or timer chain. The no-argument Handler binds to
                // the looper of the thread that calls startbabber.
                mHandler = new Handler() {
                    @SuppressLint("HandlerLeak")
                    @Override
                    public void handleMessage(Message msg) {
                        endTime = System.currentTimeMillis();
                        // Ticks come every 4000 ms but advance only when at least 3000 ms have
                        // passed since the last selection; for example, a swipe 1 s before a tick
                        // leaves the page alone for that tick.
                        if (endTime - startTime >= 3000) {
                            hpageVp.setCurrentItem(hpageVp.getCurrentItem() + 1);
                        }
                        // 手动翻页后不满 3 秒也要接着排下一次，轮播才不会停
                        mHandler.sendEmptyMessageDelayed(0, 4000);
                    }
                };
                // The thread only posts the first delayed message; the message itself is handled
                // on the handler's looper.
                new Thread() { // 启动线程
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessageDelayed(0, 4000);
                    }
                }.start();
                // 界面关闭（轮播图离开窗口）时停下，不再拿着界面；回到窗口再开始
                hpageVp.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // Clearing before posting keeps a reattachment from running two timer
                        // chains at once.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 4000);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                });
            }

            hpageVp.setOnTouchListener(new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false below leaves the touch to the pager, so swiping still works
                    // while this code only pauses and resumes the timer.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: // 按在ViewPager上不放
                            mHandler.removeCallbacksAndMessages(null); // 移除所有消息
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP: //手抬起
                            // 手指落在图片上时收不到按下，这里也先移除，只留一条轮播
                            mHandler.removeCallbacksAndMessages(null);
                            // Resumes after a shorter 3000 ms delay, and the handler then keeps
                            // its 4000 ms rhythm.
                            mHandler.sendEmptyMessageDelayed(0, 3000);
                            break;

                        default:
                            break;
                    }
                    return false;
                }
            });
        } else {
            // 只有一张图片的时候,不轮播
            hpageVp.setCanScroll(false);
        }
    }

    /**
     * Image index whose dot is enabled; it is set to 0 at startup and updated on every page
     * selection.
     */
    private int previousSelectedPosition;

    PagerAdapter pagerAdapter= new PagerAdapter() {

        @Override
        public int getCount() {
            // The near-unlimited count makes the pager appear endless, and instantiateItem wraps
            // each position by modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 销毁条目的时候调用
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // 初始化条目的时候调用
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // For example, position 50001 with 3 images shows image 0.
            final int newPosition = position % img.length; // 实际显示界面
            ImageView iv = new ImageView(context); // 图片条目
            // Styles 3 and 4 load plain images, and every other style applies myOptions.
            if (type==3){
                Glide.with(context).load(img[newPosition]).into(iv);
            }else if (type==4){
                Glide.with(context).load(img[newPosition]).into(iv);
            }else {
                Glide.with(context).load(img[newPosition])
                     .apply(myOptions).into(iv);
            }

            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The same view is returned as the page key, which isViewFromObject compares by
            // identity and destroyItem removes.
            container.addView(iv); // 添加view到容器中去

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The JSON item is looked up at tap time by image index; getJSONObject throws
                    // JSONException when that index is missing or is not an object, and the
                    // exception is only printed.
                    try {
                        if(banneronc!=null) {
                            if (jsArray != null) {
                                banneronc.bannerOncl(jsArray.getJSONObject(newPosition), newPosition);
                            } else {
                                banneronc.bannerOncl(null, newPosition);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return iv;
        }
    };

}
