package com.bralero.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralero.flower.App.App_;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uiActivity.MyCart;
import com.bralero.flower.uiActivity.confirOrder;
import com.bralero.flower.uiActivity.goodsDetials;
import com.bralero.flower.uiActivity.loginActivity;
import com.bralero.flower.uifragment.myCart;
import com.google.gson.JsonArray;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

/** 购物车（job 15）：空车、推荐条加购、加减数量（1 到 99）、删除要确认、去结算 */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTest {
    /** 本测试的会话：parmsA.openid 与 EasyHttp 的 cookie 是静态的，会跨测试留下，所以前后都换新的。
     *  held 的键：会话 id，登录后是 uid */
    static String sid;

    @Before
    @After
    public void freshSession() throws Exception {
        sid = UUID.randomUUID().toString().replace("-", "");
        Field f = parmsA.class.getDeclaredField("openid");
        f.setAccessible(true);
        f.set(null, sid);
        f = EasyHttp.class.getDeclaredField("cookies");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /** 像 App 一样带公共参数发请求，等回答 */
    static String post(String path, String... kv) {
        final String[] out = {null};
        PostRequest r = EasyHttp.post(path).params(parmsA.getParms());
        for (int i = 0; i < kv.length; i += 2) r.params(kv[i], kv[i + 1]);
        r.execute(new SimpleCallBack<String>() {
            public void onError(ApiException e) {
                out[0] = "";
            }

            public void onSuccess(String s) {
                out[0] = s;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    static void addToCart(String goodsId, int n) {
        post("/buy.html?act=add_to_cart", "goods", "{\"goods_id\":\"" + goodsId + "\",\"number\":\"" + n + "\",\"spec\":[\"\"]}");
    }

    /** 像 loginActivity 一样短信登录，uid 存进 prefs 和 App_.uid */
    static void login(String phone) throws Exception {
        post("/my.html?act=app_send_sms_login", "mobile_phone", phone);
        String uid = new JSONObject(post("/my.html?act=app_ajax_quick_login", "mobile_phone", phone, "captcha", server.smsCode(phone))).getString("uid");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("uid", uid).commit();
        App_.uid = uid;
        sid = uid;
    }

    static JsonArray held(String key) {
        return server.held(sid).getAsJsonArray(key);
    }

    static View row(View root, int recyc, int i) {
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
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof myCart) return (myCart) f;
        return null;
    }

    @Test
    public void cartTabAddsChangesAndDeletesLines() {
        myCart c = cartTab(launch());
        View v = c.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.lin_nogoods).getVisibility());
        View strip = row(v, R.id.recyc_recommend, 0);
        String name = text(strip, R.id.tev_name);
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
        assertEquals(2, held("cart").get(0).getAsJsonObject().get("number").getAsInt());

        click(row(v, R.id.recyc_cart, 0).findViewById(R.id.img_detel));
        DialogFragment ask = (DialogFragment) c.getChildFragmentManager().findFragmentByTag("detel");
        click(in(ask, R.id.clear_teok));
        settle();
        assertEquals(0, held("cart").size());
        assertEquals(View.VISIBLE, v.findViewById(R.id.lin_nogoods).getVisibility());
    }

    @Test
    public void checkoutAsksGuestToLogInButNotAUser() throws Exception {
        addToCart("5", 1);
        MainActivity main = launch();
        myCart c = cartTab(main);
        click(c.getView().findViewById(R.id.tev_go));
        DialogFragment ask = (DialogFragment) c.getChildFragmentManager().findFragmentByTag("gg");
        click(in(ask, R.id.tev_login));
        assertTrue(next(main) instanceof loginActivity);

        login("13522220001");
        click(c.getView().findViewById(R.id.tev_go));
        confirOrder co = (confirOrder) next(main);
        assertEquals("0", co.getIntent().getStringExtra("type"));
        assertTrue(texts(co).contains("向日葵·阳光灿烂"));
    }

    @Test
    public void goodsPageOpensCartWhereQuantityStaysWithin1To99() {
        addToCart("3", 99);
        addToCart("5", 1);
        launch();
        goodsDetials g = Robolectric.buildActivity(goodsDetials.class, new Intent().putExtra("goodsid", "3")).setup().get();
        settle();
        click(g.findViewById(R.id.lin_gowuche));
        MyCart mc = (MyCart) next(g);
        View root = mc.getWindow().getDecorView();
        click(row(root, R.id.recyc_cart, 0).findViewById(R.id.img_jia));
        click(row(root, R.id.recyc_cart, 1).findViewById(R.id.img_jian));
        settle();
        assertNull(toast());
        assertEquals(99, held("cart").get(0).getAsJsonObject().get("number").getAsInt());
        assertEquals(1, held("cart").get(1).getAsJsonObject().get("number").getAsInt());
        assertEquals("去结算(2)", text(root, R.id.tev_go));
    }
}
