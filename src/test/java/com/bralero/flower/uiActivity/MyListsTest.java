/*
 * Tests the coupon, favourites and feedback screens that a logged-in user opens from the profile
 * tab. Each test logs in with its own phone through LoginTest.loginAs and seeds data by posting
 * straight to the test server. It then opens the screen from the profile fragment and checks both
 * the RecyclerView contents and what the server stored for the uid. row() reads a view inside a
 * bound list row, and offline() runs steps while the server can't be reached.
 */
package com.bralero.flower.uiActivity;

import static com.bralero.flower.uiActivity.LoginTest.loginAs;
import static com.bralero.flower.uiActivity.LoginTest.myTab;
import static com.bralero.flower.uiActivity.LoginTest.prefs;
import static com.bralero.flower.uiActivity.LoginTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralero.flower.AppTest;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 我的优惠券、我的收藏、意见反馈（都要先登录，从“我的”进入） */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest extends AppTest {

    static View row(RecyclerView list, int i, int id) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so callers
        // idle the looper before calling this, or it throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    static MainActivity loggedInOnProfile(String phone) {
        MainActivity main = loginAs(phone);
        // Switches to the profile tab and settles, so the entry rows in profile(main).getView()
        // can be clicked.
        click(myTab(main));
        settle();
        return main;
    }

    @Test
    public void couponsByTabAndUseGoesHome() throws Exception {
        MainActivity main = loggedInOnProfile("13911110021");
        // Gives this uid the coupons through the server, so the "unused" tab then lists 2, one of
        // them showing "50元".
        post("index.html?act=receive_bonus", "field", "xinren150", "uid", prefs("uid"));
        click(profile(main).getView().findViewById(R.id.lin_youhuiquan));
        youhuiquanActivity quan = (youhuiquanActivity) next(main);
        waitFor(() -> quan.recyc.getAdapter().getItemCount() == 2);
        assertEquals("未使用(2)", quan.tev1.getText().toString());
        assertEquals("已使用(0)", quan.tev2.getText().toString());
        assertTrue(texts(quan.recyc).contains("50元"));

        // The lin3 tab has no coupons, so the no-data layout shows and the adapter is empty.
        click(quan.lin3);
        waitFor(() -> quan.linNodata.getVisibility() == View.VISIBLE);
        assertEquals(0, quan.recyc.getAdapter().getItemCount());

        click(quan.lin1);
        waitFor(() -> quan.recyc.getAdapter().getItemCount() == 2);
        // Idles 100 ms so the rows are laid out before row() reads position 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Using a coupon returns to MainActivity with its pager on page 0.
        click(row(quan.recyc, 0, R.id.tev_use));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vpager)).getCurrentItem());
        assertTrue(next(quan) instanceof MainActivity);

        // 切到“已使用”时连不上：“未使用”的券不再留在列表里
        offline(() -> {
            click(quan.lin2);
            settle();
        });
        // After the failed switch, no row views remain in the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, quan.recyc.getChildCount());
    }

    @Test
    public void favouritesListAndDelete() {
        MainActivity main = loggedInOnProfile("13911110022");
        String uid = prefs("uid");
        // Goods 2 and 5 are added before the page opens, so it loads both on start.
        post("my.html?act=collect", "goods_id", "2", "uid", uid);
        post("my.html?act=collect", "goods_id", "5", "uid", uid);
        click(profile(main).getView().findViewById(R.id.lin_wodsc));
        collectGoodsActivity fav = (collectGoodsActivity) next(main);
        waitFor(() -> fav.recyc.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(fav.recyc).contains("向日葵·阳光灿烂"));

        // Deleting row 0 leaves goods 2 on the server, so row 0 held goods 5: the later favourite
        // is listed first.
        click(row(fav.recyc, 0, R.id.img_detel));
        waitFor(() -> "删除成功".equals(toast()) && fav.recyc.getAdapter().getItemCount() == 1);
        assertEquals(1, server.held(uid).getAsJsonArray("favourites").size());
        assertEquals("2", server.held(uid).getAsJsonArray("favourites").get(0).getAsJsonObject().get("goods_id").getAsString());
    }

    @Test
    public void favouritesReloadFailsAfterDelete() throws Exception {
        MainActivity main = loggedInOnProfile("13911110024");
        // Nine favourites, goods 1 to 9.
        for (int g = 1; g <= 9; g++) post("my.html?act=collect", "goods_id", "" + g, "uid", prefs("uid"));
        click(profile(main).getView().findViewById(R.id.lin_wodsc));
        collectGoodsActivity fav = (collectGoodsActivity) next(main);
        waitFor(() -> fav.recyc.getAdapter().getItemCount() == 9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(row(fav.recyc, 0, R.id.img_detel));
        // 删除已发出，删除后的重新加载连不上；列表随后滚动
        offline(() -> {
            waitFor(() -> fav.recyc.getAdapter().getItemCount() == 0);
            settle();
        });
        // Scrolling after the failed reload must not bring any rows back.
        fav.recyc.scrollBy(0, 2000);
        assertEquals(0, fav.recyc.getChildCount());
    }

    @Test
    public void feedbackStoresTextAndChosenType() {
        MainActivity main = loggedInOnProfile("13911110023");
        click(profile(main).getView().findViewById(R.id.lin_yijian));
        suggesstActivity fk = (suggesstActivity) next(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Empty text is refused before anything is sent.
        click(fk.tevOk);
        assertEquals("请输入反馈的内容", toast());

        // Choosing row 1 of the type list is what makes the stored type "1".
        click(row(fk.recyc, 1, R.id.tev_));
        fk.editTxt.setText("花很新鲜");
        click(fk.tevOk);
        waitFor(() -> "感谢您的反馈".equals(toast()));
        JsonObject saved = server.held(prefs("uid")).getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("花很新鲜", saved.get("content").getAsString());
        assertEquals("1", saved.get("type").getAsString());
        // The page finishes within one more second of looper time after the thanks toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fk.isFinishing());
    }
}
