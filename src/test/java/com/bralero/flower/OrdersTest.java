/*
 * Exercises the order screens against the test shop server: each test logs in with a fresh phone
 * number, places its own orders through the same API calls the app makes, then drives the order
 * list, detail, review and lookup screens and checks both what they show and the order records the
 * server holds afterwards. order() builds an order in a given state, held() and sn() read server
 * records, open() starts a screen with string extras, and rows(), count() and tab() inspect the
 * order RecyclerView. The static phone is set by login(), so order() and search() only work after
 * login() in the same test.
 */
package com.bralero.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bralero.flower.App.App_;
import com.bralero.flower.uiActivity.OtherWeb;
import com.bralero.flower.uiActivity.orderdetailsActivity;
import com.bralero.flower.uiActivity.orderpinjiaActivity;
import com.bralero.flower.uiActivity.ordersActivity;
import com.bralero.flower.uiActivity.payChoose;
import com.bralero.flower.uiActivity.payFaile;
import com.bralero.flower.uifragment.personalCenter;
import com.bralero.flower.uifragment.uidialog.CancelOrder;
import com.bralero.flower.uifragment.uidialog.ConfirmOrder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 我的订单、订单详情、评价、订单查询（不用登录）；每个测试用自己新登录的用户和新下的订单，互不影响 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTest {

    @Test
    public void myOrdersListsEachTabAndActsOnOrders() throws Exception {
        MainActivity main = launch();
        String uid = login();
        // One order per state, oldest first: r reviewed, a unpaid, b paid, c received; so the 待付款
        // tab starts with just a, and 全部 holds three rows once a is cancelled.
        String r = order(3), a = order(0), b = order(1), c = order(2);

        // 个人中心的“待付款”打开订单页的待付款标签
        click(main.lin5);
        click(frag(main, personalCenter.class).getView().findViewById(R.id.lin_dzforder));
        Activity list = next(main);
        assertTrue(list instanceof ordersActivity);
        // The unpaid tab holds only a; waiting for an attached row as well as the count keeps
        // rows(list).get(0) from failing before layout.
        waitFor(() -> count(list) == 1 && rows(list).size() > 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_2).getVisibility());
        List<String> row = texts(rows(list).get(0));
        assertTrue(row.toString(), row.containsAll(List.of("订单编号：" + sn(uid, a), "待付款", "取消订单", "立即付款", "向日葵·阳光灿烂", "¥159.00")));

        // 立即付款 → 支付页按这笔订单付（ajax_order_pay），支付宝替身答未付
        click(rows(list).get(0).findViewById(R.id.tev_bot2));
        Activity pay = next(list);
        assertTrue(pay instanceof payChoose);
        click(pay.findViewById(R.id.tv_more_pay));
        click(pay.findViewById(R.id.lin_zfb));
        click(pay.findViewById(R.id.xiadan_teok));
        assertTrue(next(pay) instanceof payFaile);
        // The payment field the server stored on order a shows that ajax_order_pay reached it,
        // even though the payment itself failed.
        assertEquals("14", held(uid, a).get("payment").getAsString());

        // 取消订单：确认后订单没了，空标签显示推荐商品
        click(rows(list).get(0).findViewById(R.id.tev_bot1));
        click(dialog((FragmentActivity) list, CancelOrder.class).getView().findViewById(R.id.clear_teok));
        // With a gone the unpaid tab is empty, so the empty view appears and the recommended goods
        // list under it gets filled.
        waitFor(() -> list.findViewById(R.id.noorder).getVisibility() == View.VISIBLE);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyc_vertical)).getAdapter().getItemCount() > 0);
        assertEquals(null, held(uid, a));
        // The remaining orders r, b and c fill 全部, which hides the empty view again.
        tab(list, R.id.lin_1, 3);
        assertEquals(View.GONE, list.findViewById(R.id.noorder).getVisibility());

        // 待收货：确认收货后移到待评价
        tab(list, R.id.lin_3, 1);
        assertTrue(texts(rows(list).get(0)).containsAll(List.of("待收货", "查看订单", "确认收货")));
        click(rows(list).get(0).findViewById(R.id.tev_bot2));
        click(dialog((FragmentActivity) list, ConfirmOrder.class).getView().findViewById(R.id.clear_teok));
        // b leaves this tab, so the tab empties; the server then reports b as receipt confirmed.
        waitFor(() -> list.findViewById(R.id.noorder).getVisibility() == View.VISIBLE);
        assertEquals("收货确认", held(uid, b).get("shipping_status").getAsString());

        // 待评价：评价和点一行各打开自己的页面
        tab(list, R.id.lin_4, 2);
        assertTrue(texts(rows(list).get(0)).containsAll(List.of("待评价", "查看订单", "立即评价")));
        click(rows(list).get(0).findViewById(R.id.tev_bot2));
        // Robolectric records started activities instead of running them, so the intent can be
        // read back and checked for its target and its orderid extra.
        Intent go = shadowOf(list).getNextStartedActivity();
        assertEquals(orderpinjiaActivity.class.getName(), go.getComponent().getClassName());
        assertEquals(c, go.getStringExtra("orderid"));
        click(rows(list).get(0));
        go = shadowOf(list).getNextStartedActivity();
        assertEquals(orderdetailsActivity.class.getName(), go.getComponent().getClassName());
        assertEquals(c, go.getStringExtra("orderid"));

        // 全部：滚过前面的行（行是复用的），已评价的那一行显示已评价，没有按钮
        tab(list, R.id.lin_1, 3);
        RecyclerView all = list.findViewById(R.id.recyc_);
        // Position 2 is r, the oldest order; scrolling there binds it into a recycled row, so the
        // check shows that a reviewed order's row carries no action buttons.
        all.scrollToPosition(2);
        settle();
        List<String> last = texts(all.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(last.toString(), last.contains("订单编号：" + sn(uid, r)) && last.contains("已评价") && !last.contains("查看订单"));
    }

    @Test
    public void ordersOpenWithoutATabChosen() throws Exception {
        launch();
        login();
        order(0);
        // 没带 pos：不选标签，点“全部”照样列出订单
        Activity list = open(ordersActivity.class);
        assertFalse(list.findViewById(R.id.tev_1).isSelected());
        // Clicking 全部 afterwards still loads the single order.
        tab(list, R.id.lin_1, 1);
    }

    @Test
    public void ordersScrolledWhileATabLoads() throws Exception {
        launch();
        login();
        // Four unpaid orders make both 全部 and 待付款 hold four rows, so the final count is 4
        // whichever response the list ends up showing.
        for (int i = 0; i < 4; i++) order(0);
        Activity list = open(ordersActivity.class, "pos", "0");
        waitFor(() -> count(list) == 4);
        RecyclerView r = list.findViewById(R.id.recyc_);
        // 点“待付款”，回答还没到就往下滑
        Thread.sleep(550);
        // performClick and scrollBy run back to back on the test thread, so the scroll happens
        // while the tab request is still pending; the test passes if the list survives that and
        // settles on four rows.
        list.findViewById(R.id.lin_2).performClick();
        r.scrollBy(0, 2000);
        waitFor(() -> count(list) == 4);
    }

    @Test
    public void orderDetailShowsTheOrderAndActsForItsStatus() throws Exception {
        launch();
        String uid = login();
        String a = order(0), b = order(1);

        // 待收货：只有确认收货；确认后成了待评价，评价带上订单号
        Activity d = open(orderdetailsActivity.class, "orderid", b, "status", "1");
        waitFor(() -> texts(d).contains("待收货"));
        List<String> t = texts(d);
        // Every value written by order() must show up: consignee, phone, address, delivery date
        // and slot, card message, goods name, quantity and price.
        assertTrue(t.toString(), t.containsAll(List.of(sn(uid, b), "李雷", phone, "花园路1号", "2024-06-01 不限时段", "生日快乐",
                "向日葵·阳光灿烂", "X1", "¥159.00", "确认收货")));
        assertFalse(t.contains("查看订单"));
        click(d.findViewById(R.id.tev_bot2));
        click(dialog((FragmentActivity) d, ConfirmOrder.class).getView().findViewById(R.id.clear_teok));
        // Confirming receipt refreshes this same page into its awaiting-review state instead of
        // closing it.
        waitFor(() -> texts(d).contains("待评价"));
        assertEquals("确认收货成功", toast());
        click(d.findViewById(R.id.tev_bot2));
        Intent go = shadowOf(d).getNextStartedActivity();
        assertEquals(orderpinjiaActivity.class.getName(), go.getComponent().getClassName());
        // The review screen gets the order number (order_sn), not the order_id.
        assertEquals(sn(uid, b), go.getStringExtra("number"));

        // 待付款：立即付款带金额和这笔订单；取消后关掉本页，订单没了
        Activity u = open(orderdetailsActivity.class, "orderid", a, "status", "0");
        waitFor(() -> texts(u).contains("待付款"));
        click(u.findViewById(R.id.tev_bot2));
        go = shadowOf(u).getNextStartedActivity();
        assertEquals(payChoose.class.getName(), go.getComponent().getClassName());
        // payChoose receives the amount as text without the currency sign, and the order_id inside
        // a serializable map.
        assertEquals("159.00", go.getStringExtra("price"));
        assertEquals(a, ((Map) go.getSerializableExtra("map")).get("order_id"));
        click(u.findViewById(R.id.tev_bot1));
        click(dialog((FragmentActivity) u, CancelOrder.class).getView().findViewById(R.id.clear_teok));
        waitFor(u::isFinishing);
        assertEquals("取消订单成功", toast());
        assertEquals(null, held(uid, a));
    }

    @Test
    public void reviewNeedsTextThenTheOrderLeavesToReview() throws Exception {
        launch();
        String uid = login();
        String c = order(2);
        // The review screen is opened with both the order_id and the order number, and shows the
        // number.
        Activity r = open(orderpinjiaActivity.class, "orderid", c, "number", sn(uid, c));
        assertTrue(texts(r).contains(sn(uid, c)));

        click(r.findViewById(R.id.tev_bot));
        // Submitting with empty text is refused with a toast, and the server record stays 已确认.
        assertEquals("请输入评价内容", toast());
        assertEquals("已确认", held(uid, c).get("order_status_text").getAsString());

        ((EditText) r.findViewById(R.id.edit_txt)).setText("花很新鲜");
        click(r.findViewById(R.id.tev_bot));
        waitFor(r::isFinishing);
        assertEquals("评价成功", toast());
        assertEquals("已评价", held(uid, c).get("order_status_text").getAsString());
        // The order list queried with order_status 2 now comes back empty, so c has left that
        // list.
        assertEquals(0, api("/my.html?act=order_list", "order_status", "2").getJSONObject("data").getJSONArray("order_list").length());
    }

    @Test
    public void orderLookupByPhoneAndNumber() throws Exception {
        MainActivity main = launch();
        String uid = login();
        String a = order(0);
        click(main.lin5);
        click(frag(main, personalCenter.class).getView().findViewById(R.id.lin_orderchaxun));
        Activity s = next(main);

        click(s.findViewById(R.id.tev_quit));
        // Submitting with both fields empty gives a toast.
        assertEquals("请输入查询条件", toast());

        // Looks up by the login phone, which is also the consignee phone of a, plus its order
        // number; the result screen lists exactly order a.
        Activity l = search(s, sn(uid, a));
        waitFor(() -> count(l) == 1 && rows(l).size() > 0);
        assertTrue(texts(rows(l).get(0)).containsAll(List.of(sn(uid, a), "待付款", "¥159.00", "向日葵·阳光灿烂")));
        click(rows(l).get(0).findViewById(R.id.tev_orderdetials));
        Intent go = shadowOf(l).getNextStartedActivity();
        assertEquals(OtherWeb.class.getName(), go.getComponent().getClassName());
        // 详情页在所用的服务器上，网页写着这笔订单的编号
        String url = go.getStringExtra("url");
        // The link passes the order_id as order_sn and is built from server.baseUrl(), so it
        // points at the test server.
        assertEquals(server.baseUrl() + "ordersearch.php?order_sn=" + a + "&is_app=1", url);
        // Fetching the link over HTTP returns the page, which must print the real order number.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains("订单编号：" + sn(uid, a)));

        // 查不到：显示服务器的 msg
        Activity none = search(s, "19990101000000");
        waitFor(() -> "没有查到相关订单".equals(toast()));
        assertEquals(0, count(none));
    }

    // ---------- 帮手 ----------

    /** 最近一次登录用的手机号（也作订单的收货电话） */
    static String phone;

    /**
     * Posts the key/value pairs through post() and parses the body as a JSON object; a body that
     * is not a JSON object throws JSONException.
     */
    static JSONObject api(String path, String... kv) throws Exception {
        return new JSONObject(post(path, kv));
    }

    /** 用一个新手机号登录；返回 uid */
    static String login() throws Exception {
        // Builds an 11-digit number from the microsecond clock: nanoTime 123456789012345 gives
        // 123456789012 microseconds, mod 100000000 is 56789012, so 16656789012; %08d pads small
        // values, 42 becoming 16600000042.
        phone = String.format("166%08d", System.nanoTime() / 1000 % 100000000);
        return login(phone);
    }

    /** 下一单（向日葵 1 束，带贺卡留言），state 0 未付款、1 已付款、2 已收货、3 已评价；返回 order_id */
    static String order(int state) throws Exception {
        // Each order is one bunch of goods 5 added to the cart and checked out with fixed delivery
        // data; the later steps are cumulative, so state 3 runs paid, receive and comment in that
        // order.
        api("/buy.html?act=add_to_cart", "goods", "{\"goods_id\":\"5\",\"number\":\"1\"}");
        String id = api("/buy.html?act=done", "consignee", "李雷", "tel", phone, "address", "花园路1号",
                "best_time", "2024-06-01", "bast_time_info", "不限时段", "card_message", "生日快乐").getJSONObject("data").getString("order_id");
        if (state > 0) server.paid(id);
        if (state > 1) api("/my.html?act=ajax_order_receive", "order_id", id);
        if (state > 2) api("/my.html?act=ajax_order_comment", "order_id", id, "comment_content", "花很新鲜");
        return id;
    }

    /**
     * Throws NullPointerException when the order is no longer held, for example after it was
     * cancelled.
     */
    static String sn(String uid, String orderId) {
        return held(uid, orderId).get("order_sn").getAsString();
    }

    /** 像 App 那样带 extras 打开一个页面 */
    static Activity open(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(App_.getInstance(), cls);
        // Extras come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup() takes the activity through create, start and resume before the main looper is
        // settled.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** 订单查询页填上手机号和订单号点查询（防连点要隔 500 毫秒），打开结果页 */
    static Activity search(Activity s, String sn) throws InterruptedException {
        ((EditText) s.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) s.findViewById(R.id.edit_bianhao)).setText(sn);
        Thread.sleep(550);
        click(s.findViewById(R.id.tev_quit));
        return next(s);
    }

    /** 服务器上这个用户的某个订单，没有时为 null */
    static JsonObject held(String uid, String orderId) {
        // Linear scan of the user's orders comparing order_id strings; returning null instead of
        // throwing lets tests assert that an order was removed.
        for (JsonElement e : server.held(uid).getAsJsonArray("orders"))
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) return e.getAsJsonObject();
        return null;
    }

    static List<View> rows(Activity list) {
        RecyclerView r = list.findViewById(R.id.recyc_);
        List<View> out = new ArrayList<>();
        // Only attached children are collected, so the result can be shorter than count() while
        // rows are off screen or not yet laid out.
        for (int i = 0; i < r.getChildCount(); i++) out.add(r.getChildAt(i));
        return out;
    }

    /** 列表里的订单数 */
    static int count(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.recyc_)).getAdapter().getItemCount();
    }

    /** 点订单页的标签（防连点要隔 500 毫秒），等 n 个订单出来 */
    static void tab(Activity list, int id, int n) throws InterruptedException {
        Thread.sleep(550);
        click(list.findViewById(id));
        // The wait also needs an attached row, so callers can read rows(list).get(0) right after.
        waitFor(() -> count(list) == n && rows(list).size() > 0);
    }
}
