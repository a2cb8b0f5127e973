/*
 * Tests the search page and the classGoods list page it opens. Most checks use opened(), which
 * turns the next started Intent into one string: the target's short class name plus the known
 * extras, so a whole navigation is compared against one expected line. Lists are compared by goods
 * id order through ids(), and tab() clicks a sort tab in the horizontal bar of classGoods. The
 * expected orders come from the test server's goods data.
 */
package com.bralero.flower.uiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.bralero.flower.AppTest;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.bean.goodsbeanH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 搜索页（热词、搜索框、历史）和商品列表页（排序、翻页、重新搜索、无结果时的推荐） */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    /** a 刚启动的界面：类名加带过去的参数 */
    static String opened(Activity a) {
        // getNextStartedActivity removes the Intent it returns, so each call reads the next
        // started activity.
        Intent in = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing opened", in != null);
        // Keeps only the text after the last dot, so ".uiActivity.classGoods" becomes
        // "classGoods".
        String s = in.getComponent().getShortClassName().replaceAll(".*\\.", "");
        // Extras are appended in this fixed key order, and only the ones present; a present but
        // empty extra shows as "cid=".
        for (String k : new String[]{"goodsid", "type", "txt", "title", "cid", "order", "by", "filter_attr"})
            if (in.hasExtra(k)) s += " " + k + "=" + in.getStringExtra(k);
        return s;
    }

    static List<String> ids(List<goodsbeanH> list) {
        List<String> out = new ArrayList<>();
        for (goodsbeanH b : list) out.add(b.getGoodsid());
        return out;
    }

    static void tab(classGoods g, int i) {
        // Tabs are found by their index in recycHor: the tests use 1 for price and 2 for
        // popularity. settle() lets the reload finish before the list is read.
        click(g.recycHor.getChildAt(i).findViewById(R.id.lin_));
        settle();
    }

    @Test
    public void searchByWordHotWordAndHistory() {
        MainActivity main = launch();
        click(main.findViewById(R.id.img_search));
        searchActivity s = (searchActivity) next(main);
        assertEquals(Arrays.asList("红玫瑰", "粉色花束", "百合", "生日", "开业花篮"), texts(s.flowHot));
        assertEquals(0, s.flowHistory.getChildCount());

        // 空的搜索框什么也不做
        shadowOf(s).clearNextStartedActivities();
        s.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(s).getNextStartedActivity());
        s.edit.setText("玫瑰");
        s.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("classGoods type=search txt=玫瑰", opened(s));
        // A hot word opens classGoods as a category with price ascending and a filter, not as a
        // text search. History puts the newest entry first, so it now reads "粉色花束", "玫瑰".
        click(s.flowHot.getChildAt(1));
        assertEquals("classGoods type=fenlei title=粉色花束 cid= order=shop_price by=asc filter_attr=2.5", opened(s));
        assertEquals(Arrays.asList("粉色花束", "玫瑰"), texts(s.flowHistory));
        // A history entry opens text search mode again.
        click(s.flowHistory.getChildAt(1));
        assertEquals("classGoods type=search txt=玫瑰", opened(s));

        // 垃圾桶清掉历史，再进来也没有
        click(s.imgDetel);
        assertEquals(0, s.flowHistory.getChildCount());
        // A fresh searchActivity also shows no history, so clearing removed the stored list and
        // not only the views.
        searchActivity again = Robolectric.buildActivity(searchActivity.class).setup().get();
        assertEquals(0, again.flowHistory.getChildCount());
    }

    @Test
    public void goodsListSortsAndPages() {
        // 与分类页打开时一样的参数（order、by 为空），cid 为空即全部商品
        Intent in = new Intent(RuntimeEnvironment.getApplication(), classGoods.class);
        for (String[] kv : new String[][]{{"type", "fenlei"}, {"title", "全部"}, {"cid", ""}, {"order", ""}, {"by", ""}, {"filter_attr", ""}})
            in.putExtra(kv[0], kv[1]);
        classGoods g = Robolectric.buildActivity(classGoods.class, in).setup().get();
        // The first page holds 6 goods, ids 1 to 6.
        waitFor(() -> g.listgoods.size() == 6);
        assertEquals("全部", g.tev.getText().toString());
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), ids(g.listgoods));

        // 滑到底：下一页接着同一排序
        g.recycVertical.smoothScrollToPosition(5);
        // Three seconds of looper time let the smooth scroll finish and trigger the next page
        // load; it adds ids 7 to 9.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> g.listgoods.size() > 6);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"), ids(g.listgoods));

        tab(g, 1); // 商品价格，升序
        // Each tab click replaces the list with the first page of the new order, so it holds 6
        // goods again rather than 9.
        assertEquals(Arrays.asList("4", "5", "2", "6", "1", "3"), ids(g.listgoods));
        tab(g, 1); // 再点一次，降序
        assertEquals(Arrays.asList("8", "7", "9", "3", "1", "6"), ids(g.listgoods));
        tab(g, 2); // 人气，升序
        assertEquals(Arrays.asList("8", "7", "9", "6", "3", "4"), ids(g.listgoods));
    }

    @Test
    public void searchWithoutResultRecommendsAndSearchesAgain() {
        MainActivity main = launch();
        click(main.findViewById(R.id.img_search));
        searchActivity s = (searchActivity) next(main);
        s.edit.setText("没有这种花");
        s.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        classGoods g = (classGoods) next(s);
        // A search with no result fills the 6 recommendations, shows the no-data layout and hides
        // the grid.
        waitFor(() -> g.listgoodstui.size() == 6);
        assertEquals("没有这种花", g.editText.getText().toString());
        assertEquals(View.VISIBLE, g.linNoData.getVisibility());
        assertEquals(View.GONE, g.recycVertical.getVisibility());
        // Clicking the first recommendation opens goodsDetials for goods 1.
        click(g.recycVertical_nogoods.getChildAt(0).findViewById(R.id.lin_));
        assertEquals("goodsDetials goodsid=1", opened(g));

        // 列表页自己的搜索框
        g.editText.setText("百合");
        g.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A second search on the same page finds 2 goods, so the grid shows again and the no-data
        // layout hides.
        waitFor(() -> g.listgoods.size() == 2);
        assertEquals(Arrays.asList("3", "8"), ids(g.listgoods));
        assertEquals(View.VISIBLE, g.recycVertical.getVisibility());
        assertEquals(View.GONE, g.linNoData.getVisibility());
        // settle() lays out the grid rows before getChildAt(1) is read.
        settle();
        click(g.recycVertical.getChildAt(1).findViewById(R.id.lin_));
        assertEquals("goodsDetials goodsid=8", opened(g));
    }

    /** 打开搜索模式的列表页（带着搜索词） */
    static classGoods search(String txt) {
        // Builds classGoods directly in search mode, without going through MainActivity or
        // searchActivity.
        classGoods g = Robolectric.buildActivity(classGoods.class, new Intent(RuntimeEnvironment.getApplication(), classGoods.class)
                .putExtra("type", "search").putExtra("txt", txt)).setup().get();
        settle();
        return g;
    }

    @Test
    public void serviceIconOpensTheChat() {
        classGoods g = search("百合");
        click(g.imgkefu);
        assertEquals("ChatActivity", opened(g));
    }

    @Test
    public void anotherSearchWithoutResultRecommendsOnce() {
        classGoods g = search("没有这种花");
        waitFor(() -> g.listgoodstui.size() == 6);
        g.editText.setText("也没有这种花");
        g.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two settle() calls give the second search's replies time to arrive. The recommendations
        // must still count 6 after the second miss, not 12.
        settle();
        settle();
        assertEquals(6, g.recycVertical_nogoods.getAdapter().getItemCount());
    }

    @Test
    public void gridScrolledWhileTheNewSortLoads() {
        classGoods g = Robolectric.buildActivity(classGoods.class, new Intent(RuntimeEnvironment.getApplication(), classGoods.class)
                .putExtra("type", "fenlei").putExtra("cid", "").putExtra("order", "").putExtra("by", "").putExtra("filter_attr", "")).setup().get();
        waitFor(() -> g.listgoods.size() == 6);
        settle();
        // performClick skips the click helper's settling, so the grid scrolls back before the
        // price reply arrives. The list must still end as the price-ascending first page 4, 5, 2,
        // 6, 1, 3, the same order goodsListSortsAndPages gets.
        g.recycVertical.scrollBy(0, 2000);
        g.recycHor.getChildAt(1).findViewById(R.id.lin_).performClick(); // 商品价格；回答还没到就往回滑
        g.recycVertical.scrollBy(0, -2000);
        waitFor(() -> g.listgoods.size() == 6);
        assertEquals(Arrays.asList("4", "5", "2", "6", "1", "3"), ids(g.listgoods));
    }
}
