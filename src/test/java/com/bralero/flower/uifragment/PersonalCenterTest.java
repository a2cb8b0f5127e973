/*
 * Robolectric tests of the personal center tab inside MainActivity. The profile test logs in as
 * the server's demo user, fetches the same summary with post and compares the order badges with
 * it, then taps a recommended item and checks that its goodsid is stored first in the goodsids
 * preference and appears in the history list. opens reports the screen each entry starts, for
 * comparison with the expected activity class; when logged out, the same entries must lead to the
 * login screen. Another test seeds nine footmarks and checks that they survive a reload that fails
 * while offline.
 */
package com.bralero.flower.uifragment;

import static com.bralero.flower.uiActivity.LoginTest.loginAs;
import static com.bralero.flower.uiActivity.LoginTest.myTab;
import static com.bralero.flower.uiActivity.LoginTest.prefs;
import static com.bralero.flower.uiActivity.LoginTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.bralero.flower.AppTest;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.uiActivity.collectGoodsActivity;
import com.bralero.flower.uiActivity.goodsDetials;
import com.bralero.flower.uiActivity.loginActivity;
import com.bralero.flower.uiActivity.ordersActivity;
import com.bralero.flower.uiActivity.searchOrdersActivity;
import com.bralero.flower.uiActivity.setingActivity;
import com.bralero.flower.uiActivity.suggesstActivity;
import com.bralero.flower.uiActivity.youhuiquanActivity;
import com.example.weblibrary.ChatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** “我的”标签：用户名和订单角标、浏览足迹、推荐商品，各入口打开对应页面 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends AppTest {

    /** 点入口，返回它打开的页面（没打开返回 null） */
    static String opens(MainActivity main, View entry) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop above first empties the shadow's queue of started intents, so a leftover from
        // an earlier tap cannot be taken for this entry's screen.
        click(entry);
        Intent i = shadowOf(main).getNextStartedActivity();
        // Gives the full class name, plus ":" and the pos extra when there is one, so
        // ordersActivity with pos "1" ends in ":1"; null means the tap started nothing.
        return i == null ? null : i.getComponent().getClassName() + (i.hasExtra("pos") ? ":" + i.getStringExtra("pos") : "");
    }

    @Test
    public void profileShowsUserBadgesFootmarksAndEntries() throws Exception {
        MainActivity main = loginAs(server.demoPhone());
        click(myTab(main));
        personalCenter pc = profile(main);
        // The counts are fetched from the server separately to serve as the expected badge values.
        JSONObject data = new JSONObject(post("my.html?act=index", "uid", prefs("uid"))).getJSONObject("data");
        waitFor(() -> "花友8000".equals(pc.tevName.getText().toString()) && pc.recycGoodstuijian.getAdapter().getItemCount() > 0);
        // A hidden badge counts as "0", so a zero count passes when the badge is not shown.
        assertEquals(data.getString("count0"), pc.perTedfk.getVisibility() == View.VISIBLE ? pc.perTedfk.getText().toString() : "0");
        assertEquals(data.getString("count1"), pc.perTedsh.getVisibility() == View.VISIBLE ? pc.perTedsh.getText().toString() : "0");

        // 点推荐商品：打开详情，并记进足迹
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The short idle lets the recycler lay out its rows; before that
        // findViewHolderForAdapterPosition can return null.
        View first = pc.recycGoodstuijian.findViewHolderForAdapterPosition(0).itemView;
        String goods = ((TextView) first.findViewById(R.id.tev_name)).getText().toString();
        click(first.findViewById(R.id.lin_));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(goodsDetials.class.getName(), detail.getComponent().getClassName());
        // The opened goods id must head the comma-separated list, so goodsid 4 gives "4,..." and
        // the newest visit is stored first.
        assertTrue(prefs("goodsids").startsWith(detail.getStringExtra("goodsid") + ","));
        waitFor(() -> pc.linHistory.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The name of the tapped goods must now be among the texts of the history list.
        assertTrue(texts(pc.recycGoodshistory).contains(goods));

        assertEquals(ordersActivity.class.getName() + ":0", opens(main, pc.linAllorder));
        assertEquals(ordersActivity.class.getName() + ":1", opens(main, pc.linDzforder));
        assertEquals(ordersActivity.class.getName() + ":2", opens(main, pc.linDshorder));
        assertEquals(collectGoodsActivity.class.getName(), opens(main, pc.linWodsc));
        assertEquals(youhuiquanActivity.class.getName(), opens(main, pc.linYouhuiquan));
        assertEquals(suggesstActivity.class.getName(), opens(main, pc.linYijian));
        assertEquals(searchOrdersActivity.class.getName(), opens(main, pc.linOrderchaxun));
        assertEquals(ChatActivity.class.getName(), opens(main, pc.linLxkefu));
        assertEquals(setingActivity.class.getName(), opens(main, pc.imgSeting));
        // When logged in, imgHeader starts no screen, so opens returns null.
        assertEquals(null, opens(main, pc.imgHeader));
    }

    @Test
    public void footmarksStayWhenReloadFails() throws Exception {
        // commit writes the nine ids synchronously before launch, so the tab reads them on its
        // first load.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("goodsids", "1,2,3,4,5,6,7,8,9").commit();
        MainActivity main = launch();
        click(myTab(main));
        personalCenter pc = profile(main);
        waitFor(() -> pc.recycGoodshistory.getAdapter().getItemCount() == 9 && pc.recycGoodstuijian.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 点推荐商品时足迹重新加载，这次连不上；随后滑动足迹
        offline(() -> {
            click(pc.recycGoodstuijian.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_));
            settle();
        });
        // Scrolling 2000 pixels sideways makes the history list bind later rows after the failed
        // reload, and the adapter must still count all nine.
        pc.recycGoodshistory.scrollBy(2000, 0);
        assertEquals(9, pc.recycGoodshistory.getAdapter().getItemCount());
    }

    @Test
    public void entriesAskForLoginFirst() {
        MainActivity main = launch();
        click(myTab(main));
        personalCenter pc = profile(main);
        for (View entry : new View[]{pc.imgHeader, pc.linAllorder, pc.linWodsc, pc.linYouhuiquan, pc.linYijian}) {
            // Without a login, each of these five entries must open loginActivity instead of its
            // own screen.
            assertEquals(loginActivity.class.getName(), opens(main, entry));
        }
    }
}
