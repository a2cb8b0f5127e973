/*
 * Robolectric tests drive the home and category tabs of MainActivity by tapping views, then check
 * which screen was started, and with which extras, through opened. Each test calls launch and
 * waits with waitFor until the fragment's lists hold the expected server data before it touches
 * any view. The banner tests move the paused main looper's clock with idleFor to trigger the
 * automatic page turns, and one of them also sleeps in real time. The coupon test logs in through
 * the login screen with a code read back from the server, then checks the bonus list that server
 * holds for the user.
 */
package com.bralero.flower.uifragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bralero.flower.AppTest;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 首页、新人红包、分类页：从启动页进主界面，像用户一样点，看打开了什么 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** a 刚启动的界面：类名加带过去的参数 */
    static String opened(Activity a) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call reports
        // the next screen started since the previous check.
        Intent in = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing opened", in != null);
        // The greedy pattern drops everything up to the last dot, so a short class name like
        // .a.b.goodsDetials becomes goodsDetials.
        String s = in.getComponent().getShortClassName().replaceAll(".*\\.", "");
        // Keys are appended in this fixed order and only when present, so an empty extra shows as
        // "filter_attr=" while an absent one leaves no trace; this is why the expected strings
        // below list different keys.
        for (String k : new String[]{"goodsid", "type", "title", "cid", "order", "by", "filter_attr"})
            if (in.hasExtra(k)) s += " " + k + "=" + in.getStringExtra(k);
        return s;
    }

    @Test
    public void homePageShowsItsPartsAndOpensWhatIsTapped() {
        MainActivity main = launch();
        homepage home = frag(main, homepage.class);
        homepageheader h = home.header;
        // Eight home goods and two listver entries mean both loads have finished; tapping before
        // that would hit empty lists.
        waitFor(() -> home.list.size() == 8 && h.listver.size() == 2);
        List<String> shown = texts(home.getView());
        assertTrue(shown.containsAll(Arrays.asList("爱情鲜花", "全部分类", "康乃馨·感恩的心", "新品推荐", "设计师款")));

        // 轮播图自己翻页；三张图各通往商品或分类
        int first = h.vpagerBanner.getCurrentItem();
        // Delayed posts on the paused looper run only when its clock is moved; five seconds must
        // turn the banner exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(first + 1, h.vpagerBanner.getCurrentItem());
        Set<String> banners = new HashSet<>();
        // Only the pages the ViewPager currently holds as children are tapped, and collecting the
        // results into a set makes the check independent of child order.
        for (int i = 0; i < h.vpagerBanner.getChildCount(); i++) {
            click(h.vpagerBanner.getChildAt(i));
            banners.add(opened(main));
        }
        assertEquals(new HashSet<>(Arrays.asList("goodsDetials goodsid=1",
                "classGoods type=fenlei title=爱情鲜花 cid=1 order=shop_price by=asc filter_attr=",
                "classGoods type=fenlei title=红玫瑰 cid=11 order= by= filter_attr=1")), banners);

        // Index 0 of recychor5 opens the first category with empty order, by and filter_attr.
        click(h.recychor5.getChildAt(0));
        assertEquals("classGoods type=fenlei title=爱情鲜花 cid=1 order= by= filter_attr=", opened(main));
        click(h.img3);
        assertEquals("goodsDetials goodsid=4", opened(main));
        click(h.recycVertical.getChildAt(0));
        assertEquals("goodsDetials goodsid=9", opened(main));
        // 猜你喜欢网格在页头下面
        home.recyc.scrollToPosition(3);
        // Position 3 lies in the grid below the header; after settle the last attached child is
        // taken as that item, which the name check confirms.
        settle();
        View item = home.recyc.getChildAt(home.recyc.getChildCount() - 1);
        assertEquals("康乃馨·感恩的心", ((TextView) item.findViewById(R.id.tev_name)).getText().toString());
        click(item.findViewById(R.id.lin_));
        assertEquals("goodsDetials goodsid=4", opened(main));
        click(home.imgSearch);
        assertEquals("searchActivity", opened(main));

        // 全部分类：换到分类标签
        click(h.recychor5.getChildAt(4));
        // The fifth recychor5 entry starts no screen but moves MainActivity's own pager to page 1,
        // the category tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpager)).getCurrentItem());
    }

    @Test
    public void newUserCouponNeedsLoginAndIsClaimedOnce() throws Exception {
        MainActivity main = launch();
        homepage home = frag(main, homepage.class);
        waitFor(() -> home.list.size() == 8);
        // Tapping imgXinrewn while logged out must open the login screen with type "0".
        click(home.imgXinrewn);
        Activity login = next(main);
        assertEquals("0", login.getIntent().getStringExtra("type"));

        // 在登录页用短信验证码登录（MainActivity 是 singleTask，登录后回到原来那个）
        String phone = "13900005555";
        ((TextView) login.findViewById(R.id.edit_pho)).setText(phone);
        click(login.findViewById(R.id.tev_getyzm));
        // The code is read back from the server only once it has recorded one for this phone.
        waitFor(() -> server.smsCode(phone) != null);
        ((TextView) login.findViewById(R.id.edit_yzm)).setText(server.smsCode(phone));
        click(login.findViewById(R.id.img_tongyi));
        Thread.sleep(600); // 登录按钮防连点
        click(login.findViewById(R.id.tev_login));
        waitFor(() -> "登录成功".equals(toast()));
        // After login the login screen starts MainActivity; because main is reused, the home
        // reference taken above stays live.
        assertEquals("MainActivity", opened(login));
        // The default shared preferences file is named after the package plus "_preferences"; "0"
        // is the fallback when no uid was stored.
        String uid = login.getSharedPreferences(login.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("uid", "0");

        click(home.imgXinrewn);
        assertTrue(home.xinrenDialog.isAdded());
        click(home.xinrenDialog.getView().findViewById(R.id.img_liqu));
        waitFor(() -> "领取成功".equals(toast()));
        assertEquals(View.GONE, home.imgXinrewn.getVisibility());
        // A successful claim leaves two bonuses for this uid on the server.
        assertEquals(2, server.held(uid).getAsJsonArray("bonus").size());

        // 页头的红包图再领一次：服务器的话
        click(home.header.imgHb);
        // The second claim comes from a different view, the header's imgHb, and is refused; the
        // count staying at 2 shows nothing was added.
        waitFor(() -> "您已领取过新人优惠券".equals(toast()));
        assertEquals(2, server.held(uid).getAsJsonArray("bonus").size());
    }

    @Test
    public void categoryPagesOpenTheirGoods() {
        MainActivity main = launch();
        click(main.findViewById(R.id.lin2));
        classify c = frag(main, classify.class);
        classifyTwo purpose = (classifyTwo) c.fragments.get(0), flower = (classifyTwo) c.fragments.get(1);
        // Fragments 0 and 1 are the two pages of classify's pager, and each must load four entries
        // before its rows can be tapped.
        waitFor(() -> purpose.list.size() == 4);
        click(purpose.recyc.getChildAt(0));
        assertEquals("classGoods type=fenlei title=爱情鲜花 cid=1 order= by= filter_attr=", opened(main));

        click(c.tev2);
        waitFor(() -> flower.list.size() == 4);
        // Tapping tev2 must switch classify's pager to page 1.
        assertEquals(1, c.vipager.getCurrentItem());
        click(flower.recyc.getChildAt(1));
        assertEquals("classGoods type=fenlei title=百合 cid=12 order= by= filter_attr=", opened(main));
    }

    @Test
    public void bannerGoesOnAfterAManualSwipe() throws Exception {
        MainActivity main = launch();
        homepage home = frag(main, homepage.class);
        waitFor(() -> home.header.listver.size() == 2);
        ViewPager vp = home.header.vpagerBanner;
        // 手指抬起时排下 3 秒后的轮播，翻到的页稍后才选中
        View.OnTouchListener touch = shadowOf(vp).getOnTouchListener();
        // The events go straight to the pager's listener with no real gesture, so only the
        // listener's handling of DOWN and UP is exercised.
        touch.onTouch(vp, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        touch.onTouch(vp, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The swipe itself is imitated by setting the page, and swiped records where the automatic
        // turn must continue from.
        vp.setCurrentItem(vp.getCurrentItem() + 1);
        int swiped = vp.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(3000); // 轮播按真实时间算离选中过了多久
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // One turn past the swiped page shows the timer scheduled on touch-up survived the manual
        // page change.
        assertEquals(swiped + 1, vp.getCurrentItem());
    }

    @Test
    public void bannerStopsWhenTheScreenCloses() {
        launch();
        // A separate MainActivity is built so the controller can drive its lifecycle; the fragment
        // is taken from it, not from the launched one.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        homepage home = frag(c.get(), homepage.class);
        waitFor(() -> home.header.listver.size() == 2);
        ViewPager vp = home.header.vpagerBanner;
        int item = vp.getCurrentItem();
        // After destroy, five seconds of looper time, enough for one turn in the first test, must
        // leave the page unchanged.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(item, vp.getCurrentItem());
    }
}
