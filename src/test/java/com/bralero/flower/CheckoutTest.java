/*
 * Checkout tests that go from the cart to the order screen and on to payment, filling in delivery,
 * consignee, card, note, coupon and staff steps through their screens and dialogs. Each test
 * checks the totals shown on confirOrder, then the order the shop server stored for the session,
 * read through held("orders"). Phones supplies the address book for the contacts screen, delivery
 * and alipay hold the steps several tests share, and WeChat payment results are delivered through
 * AppTest.wechat.
 */
package com.bralero.flower;

import static com.bralero.flower.CartTest.addToCart;
import static com.bralero.flower.CartTest.cartTab;
import static com.bralero.flower.CartTest.held;
import static com.bralero.flower.CartTest.in;
import static com.bralero.flower.CartTest.row;
import static com.bralero.flower.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bralero.flower.App.App_;
import com.bralero.flower.tools.contact.SortModel;
import com.bralero.flower.tools.utils.MonthDateView;
import com.bralero.flower.uiActivity.beizuActivity;
import com.bralero.flower.uiActivity.confirOrder;
import com.bralero.flower.uiActivity.contacts;
import com.bralero.flower.uiActivity.editShouhuo;
import com.bralero.flower.uiActivity.hekaActivity;
import com.bralero.flower.uiActivity.kehuActivity;
import com.bralero.flower.uiActivity.payChoose;
import com.bralero.flower.uiActivity.payFaile;
import com.bralero.flower.uiActivity.paySuccess;
import com.bralero.flower.uiActivity.peiSongActivity;
import com.bralero.flower.uiActivity.tuijianyuActivity;
import com.bralero.flower.uifragment.myCart;
import com.bralero.flower.uifragment.uidialog.addressListDialog;
import com.bralero.flower.uifragment.uidialog.chooseTimeDialog;
import com.bralero.flower.uifragment.uidialog.dingshiDialog;
import com.bralero.flower.uifragment.uidialog.youhuiquandialog;
import com.bralero.flower.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;

/** 结算：确认订单、收货人（通讯录、省市区）、配送、贺卡、备注、优惠券、支付与支付结果 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTest {

    /** 手机通讯录（只在测试里）：一个号码一行 */
    public static class Phones extends ContentProvider {
        /**
         * Registered by the tests with Robolectric.setupContentProvider under
         * ContactsContract.AUTHORITY, so the app's contacts queries reach it.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores URI, selection and sort order and always returns the same three rows; each row
         * has four values, so MatrixCursor.addRow throws unless exactly four columns are asked
         * for.
         */
        public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            // The spaced number checks that the app strips spaces: picking this row fills
            // "13800001111".
            c.addRow(new Object[]{"张三", "138 0000 1111", 0, 1});
            c.addRow(new Object[]{"李四", "13900002222", 0, 2});
            c.addRow(new Object[]{"Amy", "13700003333", 0, 3});
            return c;
        }

        /**
         * Only query is used by the tests; the other operations return null or 0.
         */
        public String getType(Uri u) {
            return null;
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    static DialogFragment dlg(Activity a, Class<? extends DialogFragment> cls) {
        // Searches top-level fragments only, like frag; a missing dialog fails with its class name
        // as the message.
        DialogFragment d = dialog((FragmentActivity) a, cls);
        assertNotNull(cls.getSimpleName(), d);
        return d;
    }

    static View item(Activity a, Class<? extends DialogFragment> cls, int recyc, int i) {
        // Rows are found in the dialog's own window, since its views are not in the activity's
        // window.
        return row(dlg(a, cls).getDialog().getWindow().getDecorView(), recyc, i);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** 底栏的合计（商品行里也有 tev_price） */
    static String total(confirOrder co) {
        // Goods rows also have a tev_price, so the search starts at the bar holding the confirm
        // button to reach the total.
        return text((View) co.findViewById(R.id.tev_comfirm).getParent(), R.id.tev_price);
    }

    static JsonObject lastOrder() {
        // Element 0 of the session's stored orders; each test places at most one order in its
        // session.
        return held("orders").get(0).getAsJsonObject();
    }

    /** 配送：选区域和时段，确定 */
    static void delivery(confirOrder co, int area, int slot) {
        // area picks the delivery zone and slot a row of the time dialog: slot 1 gives
        // "12:00-18:00", and slot 4 opens a second dialog for an exact time whose ok must be
        // pressed too, recorded in the user test as "定时 8:00".
        click(co.findViewById(R.id.lin_nopeisong));
        peiSongActivity ps = (peiSongActivity) next(co);
        // E.g. R.id.day_tejq is the suburb area, shown as "郊区(+30元)" and adding 30 to the total.
        click(ps.findViewById(area));
        click(ps.findViewById(R.id.day_tepssj));
        click(item(ps, chooseTimeDialog.class, R.id.recyc_, slot));
        click(in(dlg(ps, chooseTimeDialog.class), R.id.tev_ok));
        if (slot == 4) click(in(dlg(ps, dingshiDialog.class), R.id.tev_ok));
        // Leaving hands the choice back to confirOrder; settle lets its total update.
        click(ps.findViewById(R.id.day_tequit));
        settle();
    }

    /** 支付宝：更多支付 → 支付宝 → 确认支付，替身答未支付 */
    static Activity alipay(payChoose pc) {
        // Alipay sits behind the more-payments button; the "支付失败" toast is expected before the
        // screen opened next is returned.
        click(pc.findViewById(R.id.tv_more_pay));
        click(pc.findViewById(R.id.lin_zfb));
        click(pc.findViewById(R.id.xiadan_teok));
        settle();
        assertEquals("支付失败", toast());
        return next(pc);
    }

    @Test
    public void guestChecksOutAndAlipayLeavesTheOrderUnpaid() {
        // Two of goods 5 at 159 each give the ¥318.00 checked below.
        addToCart("5", 2);
        MainActivity main = launch();
        myCart cart = cartTab(main);
        click(cart.getView().findViewById(R.id.tev_go));
        click(in((DialogFragment) cart.getChildFragmentManager().findFragmentByTag("gg"), R.id.tev_buy));
        confirOrder co = (confirOrder) next(main);
        assertEquals("¥318.00", total(co));
        // One message per press: first for missing delivery, and once delivery is set, for the
        // missing consignee.
        click(co.findViewById(R.id.tev_comfirm));
        assertEquals("请添加配送信息", toast());
        click(co.findViewById(R.id.lin_youhuiquan));
        // A guest has no coupons, so the coupon row only shows a toast.
        assertEquals("暂无优惠券可使用", toast());

        delivery(co, R.id.day_tejq, 1);
        assertTrue(texts(co).containsAll(java.util.Arrays.asList("郊区(+30元)", "12:00-18:00")));
        click(co.findViewById(R.id.tev_comfirm));
        assertEquals("请添加收货信息", toast());

        // 收货人：通讯录里搜 z 选张三，省市区逐级选，写详细地址，保存
        click(co.findViewById(R.id.lin_noaddress));
        editShouhuo es = (editShouhuo) next(co);
        // Provider and permission are both in place before the contacts screen opens, so it loads
        // rows without asking.
        Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(es.findViewById(R.id.re_tongxunl));
        contacts ct = (contacts) next(es);
        ListView list = ct.findViewById(R.id.country_lvcountry);
        // Sorted by initial letter: Amy (A), 李四 (L), 张三 (Z), so 张三 is index 2.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Amy", ((SortModel) list.getAdapter().getItem(0)).getName());
        assertEquals("张三", ((SortModel) list.getAdapter().getItem(2)).getName());
        // Typing z leaves only 张三, whose name starts with Z in pinyin.
        type(ct, R.id.filter_edit, "z");
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 of the filtered list is 张三; picking it returns to the form with the number's
        // spaces removed.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800001111", text(es.getWindow().getDecorView(), R.id.edit_phoneshou));
        click(es.findViewById(R.id.tev_ssqu));
        settle();
        // Province, city and district lists in turn; each choice loads the next list from the
        // server, hence settle after each, and the first rows give "北京市-北京市-东城区".
        for (int recyc : new int[]{R.id.addyhkssq_recyc, R.id.addyhkssq_recyc1, R.id.addyhkssq_recyc2}) {
            click(item(es, addressListDialog.class, recyc, 0));
            settle();
        }
        assertEquals("北京市-北京市-东城区", text(es.getWindow().getDecorView(), R.id.tev_ssqu));
        type(es, R.id.edit_address, "幸福路1号");
        click(es.findViewById(R.id.tev_ok));
        settle();
        assertTrue(es.isFinishing());
        assertEquals("张三 13800001111", text(co.getWindow().getDecorView(), R.id.tev_shouhuoren));
        // With delivery and consignee both set the total is 318 plus the 30 suburb fee, 348.
        assertEquals("¥348.00", total(co));

        // 贺卡（推荐语）、备注、客服工号、匿名
        click(co.findViewById(R.id.lin_heka));
        hekaActivity heka = (hekaActivity) next(co);
        click(heka.findViewById(R.id.lin_tuijian));
        tuijianyuActivity tj = (tuijianyuActivity) next(heka);
        // tev_2 selects a set of phrases and row 1 one phrase; choosing it closes the list and
        // fills the card text.
        click(tj.findViewById(R.id.tev_2));
        click(row(tj.getWindow().getDecorView(), R.id.recyc_, 1));
        assertTrue(tj.isFinishing());
        assertEquals("又长一岁，愿你眼里有光，心中有爱，所求皆如愿。", text(heka.getWindow().getDecorView(), R.id.heka_edheka));
        // Keeps the card text and goes back; the note screen uses the same ids.
        click(heka.findViewById(R.id.day_tequit));
        click(co.findViewById(R.id.lin_beizu));
        beizuActivity note = (beizuActivity) next(co);
        type(note, R.id.heka_edheka, "请下午送");
        click(note.findViewById(R.id.day_tequit));
        click(co.findViewById(R.id.lin_kefu));
        assertTrue(next(co) instanceof kehuActivity);
        click(co.findViewById(R.id.switch_niming));

        click(co.findViewById(R.id.tev_comfirm));
        payChoose pc = (payChoose) next(co);
        // Placing the order closes the order screen and opens payment at the same 348.
        assertTrue(co.isFinishing());
        assertEquals("¥348.00", text(pc.getWindow().getDecorView(), R.id.duizhang_teprice));
        // 默认微信：这里没装微信；按钮还能再按
        click(pc.findViewById(R.id.xiadan_teok));
        assertEquals("请先安装微信", toast());
        assertTrue(pc.findViewById(R.id.xiadan_teok).isEnabled());
        assertTrue(alipay(pc) instanceof payFaile);

        JsonObject o = lastOrder();
        // Still unpaid after the failed Alipay attempt, with payment "14".
        assertEquals("未付款", o.get("pay_status").getAsString());
        assertEquals("14", o.get("payment").getAsString());
        assertEquals("张三", o.get("consignee").getAsString());
        // Fees are stored in cents: the 30 yuan suburb fee is 3000.
        assertEquals(3000, o.get("shipping_fee").getAsInt());
        assertTrue(o.get("best_time").getAsString().endsWith("按时段 12:00-18:00"));
        assertTrue(o.get("card_message").getAsString().startsWith("又长一岁"));
        assertEquals("请下午送", o.get("postscript").getAsString());
        // Placing the order empties the server-side cart.
        assertEquals(0, held("cart").size());
    }

    @Test
    public void userCouponAndExactTimeSetTheTotalAndTheOrderIsPaidAgain() throws Exception {
        MainActivity main = launch();
        // Each test logs in with its own phone number, since the shop server is shared by every
        // test in the JVM.
        login("13522220002");
        // Coupon and address are set up by direct requests, so the order screen opens with the
        // address already chosen.
        post("/index.html?act=receive_bonus", "field", "xinren150");
        post("/addr.html?act=add_address", "consignee", "王五", "tel", "13522220002", "province_id", "2", "city_id", "52", "district_id", "500", "address", "长安街1号");
        addToCart("5", 2);
        View cart = cartTab(main).getView();
        click(cart.findViewById(R.id.tev_go));
        confirOrder co = (confirOrder) next(main);
        assertEquals("王五 13522220002", text(co.getWindow().getDecorView(), R.id.tev_shouhuoren));

        // 满 199 减 50 可用，满 399 的不列出
        click(co.findViewById(R.id.lin_youhuiquan));
        // Two coupons are listed; row 1 is the 50 yuan one applied next.
        assertEquals(2, ((RecyclerView) in(dlg(co, youhuiquandialog.class), R.id.recyc_)).getAdapter().getItemCount());
        click(item(co, youhuiquandialog.class, R.id.recyc_, 1));
        click(in(dlg(co, youhuiquandialog.class), R.id.tev_ok));
        settle();
        // 318 minus 50 gives 268.
        assertEquals("¥268.00", total(co));
        assertEquals("50元  新人专享券", text(co.getWindow().getDecorView(), R.id.tev_youhuiquan));
        // 定时配送加 20
        delivery(co, R.id.day_tesq, 4);
        // The exact-time slot adds 20: 268 + 20 = 288.
        assertEquals("¥288.00", total(co));
        click(co.findViewById(R.id.tev_comfirm));
        assertTrue(alipay((payChoose) next(co)) instanceof payFaile);
        JsonObject o = lastOrder();
        // In cents: the 20 yuan service fee is 2000 and the 50 yuan coupon 5000.
        assertEquals(2000, o.get("service_fee").getAsInt());
        assertEquals(5000, o.get("bonus").getAsInt());
        assertTrue(o.get("best_time").getAsString().endsWith("定时 8:00"));

        // 待付款订单再付：和订单列表一样只带 order_id
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", o.get("order_id").getAsString());
        Intent pay = new Intent(main, payChoose.class).putExtra("price", "288.00").putExtra("map", map);
        // Built directly rather than through confirOrder, so only the extras given here reach it.
        payChoose again = Robolectric.buildActivity(payChoose.class, pay).setup().get();
        // 第一次没连上服务器，再按一次
        click(again.findViewById(R.id.tv_more_pay));
        click(again.findViewById(R.id.lin_zfb));
        // Only the confirm press runs against the closed port; Alipay is already selected, and the
        // retry below runs with the URLs restored.
        offline(() -> {
            click(again.findViewById(R.id.xiadan_teok));
            settle();
        });
        assertTrue(alipay(again) instanceof payFaile);
        // The stored order is still unpaid with payment "14" after the retry.
        assertEquals("未付款", lastOrder().get("pay_status").getAsString());
        assertEquals("14", lastOrder().get("payment").getAsString());
    }

    @Test
    public void consigneeFormAsksForContactsPermissionAndEachField() {
        launch();
        // Built directly with an empty "address" extra rather than reached from confirOrder.
        editShouhuo es = Robolectric.buildActivity(editShouhuo.class, new Intent().putExtra("address", "")).setup().get();
        click(es.findViewById(R.id.re_tongxunl));
        // Without the permission, pressing the contacts row asks for it with request code 1
        // instead of opening the list.
        assertEquals(1, shadowOf(es).getLastRequestedPermission().requestCode);
        // The result is delivered by hand: denied gives a toast, granted starts the contacts
        // screen.
        es.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请设置app允许读写权限，然后重试", toast());
        es.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(shadowOf(es).getNextStartedActivity().getComponent().getClassName().endsWith("contacts"));

        // Each press reports the first empty field, in the order name, phone, region, address.
        click(es.findViewById(R.id.tev_ok));
        assertEquals("请输入收货人姓名", toast());
        type(es, R.id.edit_nameshou, "王五");
        click(es.findViewById(R.id.tev_ok));
        assertEquals("请输入收货人电话", toast());
        type(es, R.id.edit_phoneshou, "13500000000");
        click(es.findViewById(R.id.tev_ok));
        assertEquals("请选择省市区", toast());
        click(es.findViewById(R.id.tev_ssqu));
        settle();
        for (int recyc : new int[]{R.id.addyhkssq_recyc, R.id.addyhkssq_recyc1, R.id.addyhkssq_recyc2}) {
            click(item(es, addressListDialog.class, recyc, 0));
            settle();
        }
        click(es.findViewById(R.id.tev_ok));
        assertEquals("请输入详细地址", toast());
        // The form never reached the server, so no address is stored for this session.
        assertEquals(0, held("addresses").size());
    }

    @Test
    public void contactsLoadOnceAccessIsGranted() {
        launch();
        Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
        contacts ct = Robolectric.buildActivity(contacts.class).setup().get();
        // The contacts screen itself asks for the permission with code 1 when it opens.
        assertEquals(1, shadowOf(ct).getLastRequestedPermission().requestCode);
        // Granted before the result is delivered, so the reload can read the provider's three
        // rows.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ct.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(3, ((ListView) ct.findViewById(R.id.country_lvcountry)).getAdapter().getCount());
    }

    @Test
    public void regionListTellsOfANetworkError() throws Exception {
        launch();
        editShouhuo es = Robolectric.buildActivity(editShouhuo.class, new Intent().putExtra("address", "")).setup().get();
        // Only the region request goes to the closed port; the toast is checked after the URLs are
        // restored.
        offline(() -> {
            click(es.findViewById(R.id.tev_ssqu));
            settle();
        });
        assertEquals("网络连接错误", toast());
    }

    @Test
    public void deliveryRefusesAPastDayAndAMissingTime() throws Exception {
        launch();
        addToCart("5", 1);
        // The order configuration is fetched directly and passed on as JSON text in the "time"
        // extra.
        String config = new JSONObject(post("/buy.html?act=get_order_config", "from_direct_buy", "0")).getJSONObject("data").toString();
        peiSongActivity ps = Robolectric.buildActivity(peiSongActivity.class, new Intent().putExtra("time", config)).setup().get();
        // Leaving with no time chosen gives a toast, and a time dialog is then on screen.
        click(ps.findViewById(R.id.day_tequit));
        assertEquals("请选择配送时间", toast());
        // ok in that dialog with no row selected gives a second toast; the dialog is then
        // dismissed by hand.
        click(in(dlg(ps, chooseTimeDialog.class), R.id.tev_ok));
        assertEquals("请选择时间", toast());
        dlg(ps, chooseTimeDialog.class).dismiss();

        // 翻到上个月，点 1 号
        click(ps.findViewById(R.id.iv_left));
        MonthDateView m = ps.findViewById(R.id.monthDateView);
        m.draw(new Canvas(Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DATE, 1);
        first.add(Calendar.MONTH, -1);
        // The tap assumes the 1st of last month is in the first week row, in its weekday's column
        // with Sunday as 0. E.g. width 700 and the 1st on a Wednesday (DAY_OF_WEEK 4): cell 3, x =
        // 100 × 3.5 = 350; cell/7 is always 0 here, so y is 1.5 row heights down.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1;
        float x = m.getWidth() / 7 * (cell % 7 + 0.5f), y = m.getHeight() / 7 * (cell / 7 + 1.5f);
        // A DOWN then an UP at the same point make one tap.
        m.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        m.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A past date is refused with a toast and no time dialog opens.
        assertEquals("当前日期已过期,请重新选择", toast());
        assertNull(dialog(ps, chooseTimeDialog.class));
    }

    /** 微信带回支付结果 */
    static Intent wechat(int errCode) {
        PayResp r = new PayResp();
        r.errCode = errCode;
        return wechat(r, WXPayEntryActivity.class, "weixin://sendresp");
    }

    @Test
    public void wechatPayResultOpensSuccessOrFailure() {
        launch();
        // errCode 0 leads to paySuccess; -2 and -1 both lead to payFaile.
        Activity ok = Robolectric.buildActivity(WXPayEntryActivity.class, wechat(0)).setup().get();
        // Moves the main looper clock 20 ms ahead so delayed work of the first screen runs before
        // its next screen is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(next(ok) instanceof paySuccess);
        Activity cancel = Robolectric.buildActivity(WXPayEntryActivity.class, wechat(-2)).setup().get();
        assertTrue(next(cancel) instanceof payFaile);
        Activity error = Robolectric.buildActivity(WXPayEntryActivity.class, wechat(-1)).setup().get();
        assertTrue(next(error) instanceof payFaile);
    }
}
