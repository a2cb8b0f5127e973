/*
 * Cart tests on top of AppTest: they fill the session's cart on the shop server by posting
 * add_to_cart, open the cart from the main tab or the goods page, press row buttons, and check
 * both the screen and what the server holds for the session through held. The small view helpers
 * here are reused by CheckoutTest.
 */
package com.bralero.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralero.flower.App.App_;
import com.bralero.flower.uiActivity.MyCart;
import com.bralero.flower.uiActivity.confirOrder;
import com.bralero.flower.uiActivity.goodsDetials;
import com.bralero.flower.uiActivity.loginActivity;
import com.bralero.flower.uifragment.myCart;
import com.google.gson.JsonArray;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** 购物车：空车、推荐条加购、加减数量（1 到 99）、删除要确认、去结算 */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTest {
    static void addToCart(String goodsId, int n) {
        // goods is JSON text built by hand; addToCart("5", 2) sends
        // {"goods_id":"5","number":"2","spec":[""]}, the number as a string.
        post("/buy.html?act=add_to_cart", "goods", "{\"goods_id\":\"" + goodsId + "\",\"number\":\"" + n + "\",\"spec\":[\"\"]}");
    }

    /** 服务器为这个会话存的东西：登录前按会话 id，登录后按 uid */
    static JsonArray held(String key) {
        // App_.uid "0" means no one is logged in, so the server's data is found by the session
        // cookie; after login, by the uid.
        String who = "0".equals(App_.uid) ? App_.getInstance().getcookie("cookie") : App_.uid;
        return server.held(who).getAsJsonArray(key);
    }

    static View row(View root, int recyc, int i) {
        // getChildAt counts rows attached to the list, which match adapter positions only while it
        // is scrolled to the top; past the last row it returns null.
        return ((RecyclerView) root.findViewById(recyc)).getChildAt(i);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View in(DialogFragment d, int id) {
        return d.getDialog().findViewById(id);
    }

    static myCart cartTab(MainActivity main) {
        click(main.lin4);
        // settle lets the tab's requests answer; frag gives null if no myCart is attached.
        settle();
        return frag(main, myCart.class);
    }

    @Test
    public void cartTabAddsChangesAndDeletesLines() {
        myCart c = cartTab(launch());
        View v = c.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.lin_nogoods).getVisibility());
        View strip = row(v, R.id.recyc_recommend, 0);
        String name = text(strip, R.id.tev_name);
        // Strips the currency sign, e.g. "¥159.00" gives 159.0, which the total check below
        // doubles and formats back with two decimals.
        double price = Double.parseDouble(text(strip, R.id.tev_price).replace("¥", ""));
        click(strip.findViewById(R.id.img_incart));
        settle();
        assertEquals("加入购物车成功", toast());
        assertEquals(View.GONE, v.findViewById(R.id.lin_nogoods).getVisibility());
        View line = row(v, R.id.recyc_cart, 0);
        assertEquals(name, text(line, R.id.tev_name));
        assertEquals("1", text(line, R.id.tev_num));
        assertEquals("去结算(1)", text(v, R.id.tev_go));

        click(line.findViewById(R.id.img_jia));
        settle();
        assertEquals("2", text(row(v, R.id.recyc_cart, 0), R.id.tev_num));
        assertEquals(String.format("¥%.2f", 2 * price), text(v, R.id.tev_allprice));
        // The server's line must also read 2, so the plus button updates the server and not only
        // the screen.
        assertEquals(2, held("cart").get(0).getAsJsonObject().get("number").getAsInt());

        click(row(v, R.id.recyc_cart, 0).findViewById(R.id.img_detel));
        // The confirm dialog lives in the fragment's child manager under "detel", which frag would
        // not search.
        DialogFragment ask = (DialogFragment) c.getChildFragmentManager().findFragmentByTag("detel");
        click(in(ask, R.id.clear_teok));
        settle();
        assertEquals(0, held("cart").size());
        assertEquals(View.VISIBLE, v.findViewById(R.id.lin_nogoods).getVisibility());
    }

    @Test
    public void goodsGridShowsEachRecommendedItemOnce() throws Exception {
        // Filled before launch so the first cart request already returns a line.
        addToCart("5", 1);
        launch();
        // 应用刚打开就点购物车：两次购物车请求的回答都先于推荐商品的回答
        View v = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get()).getView();
        int n = new JSONObject(post("/index.html?act=common_recommend_goods_list")).getJSONObject("data").getJSONArray("goods_list").length();
        // The grid must hold exactly as many items as the server lists; an answer applied twice
        // would show as a larger count.
        assertEquals(n, ((RecyclerView) v.findViewById(R.id.recyc_goods)).getAdapter().getItemCount());
    }

    @Test
    public void checkoutAsksGuestToLogInButNotAUser() throws Exception {
        addToCart("5", 1);
        MainActivity main = launch();
        myCart c = cartTab(main);
        click(c.getView().findViewById(R.id.tev_go));
        // For a guest the checkout button shows the "gg" dialog, whose login button leads to
        // loginActivity.
        DialogFragment ask = (DialogFragment) c.getChildFragmentManager().findFragmentByTag("gg");
        click(in(ask, R.id.tev_login));
        assertTrue(next(main) instanceof loginActivity);

        login("13522220001");
        // After logging in on the same session, the same button opens confirOrder directly.
        click(c.getView().findViewById(R.id.tev_go));
        confirOrder co = (confirOrder) next(main);
        assertEquals("0", co.getIntent().getStringExtra("type"));
        assertTrue(texts(co).contains("向日葵·阳光灿烂"));
    }

    @Test
    public void goodsPageOpensCartWhereQuantityStaysWithin1To99() {
        // 99 and 1 are the two bounds, so the plus on the first line and the minus on the second
        // must both be refused.
        addToCart("3", 99);
        addToCart("5", 1);
        launch();
        goodsDetials g = Robolectric.buildActivity(goodsDetials.class, new Intent().putExtra("goodsid", "3")).setup().get();
        settle();
        click(g.findViewById(R.id.lin_gowuche));
        MyCart mc = (MyCart) next(g);
        View root = mc.getWindow().getDecorView();
        // Row 0 is goods 3 and row 1 goods 5, the order they were added in, as the held checks
        // below confirm.
        click(row(root, R.id.recyc_cart, 0).findViewById(R.id.img_jia));
        click(row(root, R.id.recyc_cart, 1).findViewById(R.id.img_jian));
        settle();
        assertNull(toast());
        assertEquals(99, held("cart").get(0).getAsJsonObject().get("number").getAsInt());
        assertEquals(1, held("cart").get(1).getAsJsonObject().get("number").getAsInt());
        // Two lines holding 100 units show "(2)", so the count is of lines, not units.
        assertEquals("去结算(2)", text(root, R.id.tev_go));
    }
}
