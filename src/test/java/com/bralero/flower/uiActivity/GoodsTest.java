/*
 * Drives the goods detail screen and its dialogs against the test shop server: opening a product
 * from the home recommendations, spec choice and cart, buy-now while logged out, favourites, the
 * paged review list and sharing. openFromHome() launches MainActivity, keeps it in the static main
 * for later steps, and clicks the matching grid row; open() and reviews() start the screens
 * directly by goods id. goods() reaches the server's goods map by reflection, so a test can swap
 * one product for a modified copy and then puts the original back in finally.
 */
package com.bralero.flower.uiActivity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralero.flower.AppTest;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.uifragment.homepage;
import com.bralero.flower.uifragment.myCart;
import com.bralero.flower.uifragment.personalCenter;
import com.bralero.flower.uifragment.uidialog.IsGoToLoginDialog;
import com.bralero.flower.uifragment.uidialog.guigeDialogGoodsDetials;
import com.bralero.flower.uifragment.uidialog.sharecmdialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import java.util.List;

import shopserver.ShopServer;


/** 商品：详情、规格、加购和立即购买、收藏、全部评价、分享 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends AppTest {
    static MainActivity main;

    /** 启动后在首页“为您推荐”里点这个商品 */
    static goodsDetials openFromHome(String name) {
        // Position 1 is scrolled into view so the recommendation rows are bound; every row whose
        // texts contain name has its lin_ clicked, and next(main) returns the detail screen that
        // click started.
        main = launch();
        RecyclerView grid = frag(main, homepage.class).getView().findViewById(R.id.recyc_);
        grid.scrollToPosition(1);
        settle();
        for (int i = 0; i < grid.getChildCount(); i++)
            if (texts(grid.getChildAt(i)).contains(name)) click(grid.getChildAt(i).findViewById(R.id.lin_));
        return (goodsDetials) next(main);
    }

    /** 里面文字正好是 text 的 view */
    static View find(View v, String text) {
        // Depth-first search that returns the first TextView whose whole text equals text, or
        // null, which makes a caller that clicks the result fail.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static View window(DialogFragment d) {
        return d.getDialog().getWindow().getDecorView();
    }

    @Test
    public void detailsShowTheGoodsAndKeepItInHistory() throws Exception {
        // Logging in first makes the detail read this user's cart and record the visit in the
        // user's footprints.
        String uid = login("13900009001");
        goodsDetials d = openFromHome("红玫瑰·一往情深");
        List<String> t = texts(d);
        // 1/2 is the gallery position out of two images, followed by both prices, the delivery
        // note, the contents, the review count, the first reviewers and a related product.
        for (String s : new String[]{"1/2", "¥199.00", "¥259.00", "当天14:00前下单，最快当天送达", "红玫瑰11枝、尤加利叶", "商品评价（6）",
                "张**", "王**", "粉玫瑰·初恋"})
            assertTrue(s, t.contains(s));
        // Six reviews exist, but the detail shows only three.
        assertFalse("只显示三条评价", t.contains("赵**"));
        assertEquals("红玫瑰·一往情深", d.tevName.getText().toString());
        assertTrue(shadowOf(d.web).getLastLoadDataWithBaseURL().data.contains("11枝红玫瑰，搭配尤加利叶"));
        int inCart = 0;
        // The badge shows the total quantity over all cart entries; entries of 2 and 1 would give
        // 3.
        for (JsonElement e : server.held(uid).getAsJsonArray("cart")) inCart += e.getAsJsonObject().get("number").getAsInt();
        assertEquals(String.valueOf(inCart), d.tevCartnum.getText().toString());
        // Recent goods are kept as a comma list in default SharedPreferences, newest first; this
        // product is goods 1, which is also first in the server footprints.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(d).getString("goodsids", "").startsWith("1,"));
        assertEquals("1", server.held(uid).getAsJsonArray("footprints").get(0).getAsString());

        click(d.navigationHeader.im_d);
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone icon starts a dial intent, not a call.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void chosenSpecGoesIntoTheCart() throws Exception {
        String uid = login("13900009002");
        goodsDetials d = openFromHome("红玫瑰·一往情深");
        int before = Integer.parseInt(d.tevCartnum.getText().toString());
        click(d.tevIncart);
        View g = window(dialog(d, guigeDialogGoodsDetials.class));
        // 打开时显示商品的价格
        assertEquals("¥199.00", ((TextView) g.findViewById(R.id.tev_price)).getText().toString());
        // Confirming without a spec only toasts.
        click(g.findViewById(R.id.tev_ok));
        assertEquals("请选择规格", toast());
        click(find(g, "19枝"));
        // Picking 19枝 replaces the base 199.00 with that spec's price 279.00.
        waitFor(() -> texts(g).contains("¥279.00"));
        click(g.findViewById(R.id.tev_ok));
        waitFor(() -> String.valueOf(before + 1).equals(d.tevCartnum.getText().toString()));
        assertEquals("加入购物车成功", toast());
        // The cart entry holds goods 1 with the chosen spec id.
        assertTrue(server.held(uid).getAsJsonArray("cart").toString().contains("\"goods_id\":\"1\",\"spec\":\"102\""));

        // 回到主界面，购物车标签里有它
        getInstrumentation().callActivityOnPause(main);
        // Pause and resume main as if returning from the detail screen, then open the cart tab,
        // which must show the chosen spec label.
        getInstrumentation().callActivityOnResume(main);
        click(main.findViewById(R.id.lin4));
        settle();
        assertTrue(texts(frag(main, myCart.class).getView()).contains("19枝（豪华款）"));
    }

    @Test
    public void buyNowLoggedOutOffersLoginOrGuestOrder() throws Exception {
        goodsDetials d = openFromHome("红玫瑰·一往情深");
        click(d.tevBuy);
        View l = window(dialog(d, IsGoToLoginDialog.class));
        assertTrue(texts(l).contains("您是否需要先登录然后购买？"));
        click(l.findViewById(R.id.tev_login));
        // The first choice goes to the login screen.
        assertEquals(loginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        Thread.sleep(600); // fastClick：两次点按间隔要超过 500 ms
        click(d.tevBuy);
        // The second choice opens the spec dialog instead; with a spec chosen, ok starts order
        // confirmation with type 1.
        click(window(dialog(d, IsGoToLoginDialog.class)).findViewById(R.id.tev_buy));
        View g = window(dialog(d, guigeDialogGoodsDetials.class));
        click(find(g, "33枝"));
        click(g.findViewById(R.id.tev_ok));
        confirOrder c = (confirOrder) next(d);
        assertEquals("1", c.getIntent().getStringExtra("type"));
    }

    @Test
    public void favouriteNeedsLoginAndIsKept() throws Exception {
        goodsDetials d = openFromHome("粉玫瑰·初恋");
        click(d.linSc);
        // Logged out, favouriting toasts and starts the login screen.
        assertEquals("请先登录", toast());
        assertEquals(loginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        String uid = login("13900009003");
        click(d.linSc);
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals("2", server.held(uid).getAsJsonArray("favourites").get(0).getAsJsonObject().get("goods_id").getAsString());
        // The imgSc bitmap is compared by its top-left pixel with the decoded spxqsc resource.
        int favoured = BitmapFactory.decodeResource(d.getResources(), R.mipmap.spxqsc).getPixel(0, 0);
        waitFor(() -> d.imgSc.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) d.imgSc.getDrawable()).getBitmap().getPixel(0, 0) == favoured);
    }

    @Test
    public void allReviewsLoadPageByPageWithStars() {
        goodsDetials d = openFromHome("红玫瑰·一往情深");
        click(d.tevAllPinjia);
        pinjiaListActivty p = (pinjiaListActivty) next(d);
        assertTrue(texts(p.dh).contains("评价列表(6)"));
        // The first page holds 5 of the 6 reviews.
        assertEquals(5, p.recyc.getAdapter().getItemCount());

        waitFor(() -> p.recyc.canScrollVertically(1)); // 图片到了，列表比屏幕高，才能滑到底
        p.recyc.scrollToPosition(4);
        settle();
        p.recyc.smoothScrollBy(0, 50); // 用户在末尾再往上推一下
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // 让滑动的动画走完
        // The nudge at the end loads the second page, bringing the count to 6.
        waitFor(() -> p.recyc.getAdapter().getItemCount() == 6);
        p.recyc.scrollToPosition(5);
        settle();
        View row = (View) find(p.recyc, "刘**").getParent();
        while (row.findViewById(R.id.fivestar_) == null) row = (View) row.getParent();
        ViewGroup stars = row.findViewById(R.id.fivestar_);
        int lit = 0;
        // A star counts as lit when its text colour is 0xFFFFB400; this review has three.
        for (int i = 0; i < 5; i++) if (((TextView) stars.getChildAt(i)).getCurrentTextColor() == 0xFFFFB400) lit++;
        assertEquals(3, lit);
    }

    @Test
    public void shareGoesToTheStandInOrCopiesTheLink() {
        goodsDetials d = openFromHome("粉玫瑰·初恋");
        click(d.linShare);
        View s = window(dialog(d, sharecmdialog.class));
        click(s.findViewById(R.id.lin_wxfriend));
        // The lin_wxfriend entry only toasts.
        assertEquals("此处没有分享服务，未分享任何内容", toast());
        click(s.findViewById(R.id.lin_fuzlj));
        assertEquals(" 复制成功", toast());
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the goods page URL with id 2 on the clipboard.
        assertEquals("http://www.shop.example/mobile/goods.php?id=2", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // 设置页也能分享本应用
        click(frag(main, personalCenter.class).getView().findViewById(R.id.img_seting));
        setingActivity set = (setingActivity) next(main);
        click(set.findViewById(R.id.lin_share));
        click(window(dialog(set, sharecmdialog.class)).findViewById(R.id.lin_fuzlj));
        // Sharing from settings copies the app's own address.
        assertEquals("https://app.shop.example/", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** 服务器上的商品（按 id）：测试可暂时换掉一件，完了放回 */
    @SuppressWarnings("unchecked")
    static Map<String, JsonObject> goods() throws Exception {
        // Reflection on ShopServer's private goods field; the returned map is the server's live
        // data, so edits take effect for the next request.
        Field f = ShopServer.class.getDeclaredField("goods");
        f.setAccessible(true);
        return (Map<String, JsonObject>) f.get(server);
    }

    static goodsDetials open(String id) {
        goodsDetials d = Robolectric.buildActivity(goodsDetials.class,
                new Intent(RuntimeEnvironment.getApplication(), goodsDetials.class).putExtra("goodsid", id)).setup().get();
        // Waits for the name to arrive, which marks the detail load as done.
        waitFor(() -> d.tevName.getText().length() > 0);
        settle();
        return d;
    }

    static pinjiaListActivty reviews(String id) {
        // num 6 is the total review count; waits for the first page of 5.
        pinjiaListActivty p = Robolectric.buildActivity(pinjiaListActivty.class, new Intent(RuntimeEnvironment.getApplication(),
                pinjiaListActivty.class).putExtra("num", "6").putExtra("goodsid", id)).setup().get();
        waitFor(() -> p.recyc.getAdapter().getItemCount() == 5);
        settle();
        return p;
    }

    @Test
    public void goodsWithoutGalleryStillOpens() throws Exception {
        // deepCopy keeps the original for restoring, and the copy gets an empty gallery.
        JsonObject g = goods().get("9"), bare = g.deepCopy();
        bare.add("gallery", new JsonArray());
        goods().put("9", bare);
        try {
            goodsDetials d = open("9");
            // Without gallery images the page still loads and shows the price.
            assertEquals("¥299.00", d.tevPrice.getText().toString());
        } finally {
            goods().put("9", g);
        }
    }

    @Test
    public void specsOfTwoGroupsBothCountInThePrice() throws Exception {
        JsonObject g = goods().get("4"), two = g.deepCopy();
        // A second group 包装 with one 礼盒 item priced 30.00 is added to goods 4.
        two.getAsJsonArray("specification").add(new JsonParser().parse(
                "{\"title\":\"包装\",\"items\":[{\"id\":\"411\",\"label\":\"礼盒\",\"price\":\"30.00\"}]}"));
        goods().put("4", two);
        try {
            goodsDetials d = open("4");
            click(d.tevIncart);
            View w = window(dialog(d, guigeDialogGoodsDetials.class));
            click(find(w, "33枝"));
            waitFor(() -> texts(w).contains("¥199.00"));
            click(find(w, "礼盒"));
            // Prices add across groups: 33枝 gives 199.00, and adding 礼盒 gives 199.00 + 30.00 =
            // 229.00.
            waitFor(() -> texts(w).contains("¥229.00"));
        } finally {
            goods().put("4", g);
        }
    }

    @Test
    public void reviewWithoutPicturesShowsNoPictureCell() {
        pinjiaListActivty p = reviews("1");
        View row = (View) find(p.recyc, "李**").getParent();
        while (row.findViewById(R.id.recyc_pics) == null) row = (View) row.getParent();
        // This review has no pictures, so its picture list is empty.
        assertEquals(0, ((RecyclerView) row.findViewById(R.id.recyc_pics)).getAdapter().getItemCount());
    }

    @Test
    public void reviewPageThatFailedIsAskedAgain() throws Exception {
        pinjiaListActivty p = reviews("1");
        // The second-page request made inside offline fails with the network toast.
        offline(() -> {
            waitFor(() -> p.recyc.canScrollVertically(1));
            p.recyc.scrollToPosition(4);
            settle();
            p.recyc.smoothScrollBy(0, 50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> "网络连接错误".equals(toast()));
        });
        Thread.sleep(600); // fastClick：两次加载间隔要超过 500 ms
        // Another nudge after the pause asks for the same page again, and this time the sixth
        // review arrives.
        p.recyc.smoothScrollBy(0, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> p.recyc.getAdapter().getItemCount() == 6);
    }
}
