/*
 * Shows the amount to pay, lets the user choose WeChat Pay (selected first) or Alipay, and starts
 * the chosen payment. AddView reads "price", "order_id" and a serializable "map" from the
 * launching intent, then formats the price and puts "13" under map's "payment". Taps on the two
 * rows switch that value between "13" and "14". The confirm tap posts the map to one of two server
 * endpoints, chosen by the map's size. On status "1", zfb runs the Alipay SDK on a worker thread
 * and returns its result to mHandler, or weixin sends a PayReq through the IWXAPI created in
 * AddView. mHandler then opens paySuccess or payFaile.
 */
package com.bralero.flower.uiActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.App.PayResult;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.parmsA;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class payChoose extends BaseActivity_ {
    @BindView(R.id.pay_dh)
    DaoHang_top buyDh;
    @BindView(R.id.duizhang_teprice)
    TextView te_price;
    @BindView(R.id.ima_zfb)
    ImageView imaZfb;
    @BindView(R.id.ima_wx)
    ImageView imaWx;
    @BindView(R.id.xiadan_teok)
    TextView xiadanTeok;
    @BindView(R.id.lin_zfb)
    LinearLayout lin_zfb;
    @BindView(R.id.lin_wx)
    LinearLayout lin_wx;
    @BindView(R.id.te_t)
    TextView te_;
    String order_id = "";//订单id
    String oder_info = "";//支付宝支付信息
    String bag_id = "";
    int num = 1;
    /**
     * Request parameters from the intent, shared by AddView, onViewClicked and the confirm calls.
     * After AddView it always holds a "payment" key.
     */
    HashMap<String, String> map;
    @BindView(R.id.tv_more_pay)
    TextView tv_more_pay;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_choose;
    }

    @Override
    protected void AddView() {
        buyDh.settext_("支付");
        // Creates and registers the WeChat API object that weixin later sends through. AddView
        // must therefore run before any WeChat payment.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // The "price" extra must be present. A price of "12.50" is shown as "¥12.50", while
        // "¥12.50" is shown unchanged.
        if (!getIntent().getStringExtra("price").contains("¥")) {
            te_price.setText("¥" + getIntent().getStringExtra("price"));
        } else {
            te_price.setText(getIntent().getStringExtra("price"));
        }
        // Passes sharePre the name "priceInfo" and the price with every ¥ removed, so "¥12.50" is
        // passed as "12.50".
        sharePre("priceInfo", getIntent().getStringExtra("price").replace("¥", ""));
        Spannable WordtoSpan = new SpannableString(te_price.getText().toString());
        // Assumes the sign is the first character. For "¥12.50" the span 0–1 gets 24dp and the
        // span 1–6 gets 36dp (true makes the size dip).
        WordtoSpan.setSpan(new AbsoluteSizeSpan(24, true), 0, "¥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(36, true), "¥".length(), te_price.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        te_price.setText(WordtoSpan);
        order_id = getIntent().getStringExtra("order_id");
        // Selecting WeChat here matches the "13" put into map below. The confirm tap reads the
        // row's selected state, not the map.
        lin_wx.setSelected(true);
        imaWx.setSelected(true);
        // The intent must carry a HashMap under "map", or the cast or the put below throws.
        map = (HashMap<String, String>) getIntent().getExtras().getSerializable("map");
        map.put("payment", "13");
    }

    @Override
    protected void SetViewListen() {
        // Tapping "more" hides itself and reveals the Alipay row.
        tv_more_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_more_pay.setVisibility(View.GONE);
                lin_zfb.setVisibility(View.VISIBLE);

            }
        });

    }

    @OnClick({R.id.lin_zfb, R.id.lin_wx, R.id.xiadan_teok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_zfb:
                // Acts only when the row is not already selected. It switches both rows and both
                // icons together so the selection always matches map's "payment".
                if (!lin_zfb.isSelected()) {
                    lin_zfb.setSelected(true);
                    lin_wx.setSelected(false);
                    imaZfb.setSelected(true);
                    imaWx.setSelected(false);
                    map.put("payment", "14");
                }
                break;
            case R.id.lin_wx:
                if (!lin_wx.isSelected()) {
                    lin_zfb.setSelected(false);
                    lin_wx.setSelected(true);
                    imaZfb.setSelected(false);
                    imaWx.setSelected(true);
                    map.put("payment", "13");
                }
                break;

            case R.id.xiadan_teok:
                // The requests run asynchronously, so the button is enabled again as soon as the
                // request has been started.
                xiadanTeok.setEnabled(false);
                if (lin_zfb.isSelected()) {
                    // Because "payment" is always present, size 3 means at least two other
                    // entries. A map with one other entry has size 2 and goes to
                    // ConfirOrderFormOrder with "payment" renamed to "payment_id".
                    if (map.size() >= 3) {
                        ConfirOrder(map, "14");
                    } else {
                        // A copy is sent, so map keeps "payment" for another tap or method.
                        // Put comes before remove, so the value is copied before its old key
                        // disappears.
                        HashMap<String, String> pay = new HashMap<>(map);
                        pay.put("payment_id", pay.get("payment"));
                        pay.remove("payment");
                        ConfirOrderFormOrder(pay, "14");
                    }
                } else {
                    // Without WeChat installed, only a toast is shown and no request is sent.
                    if (isWeixinAvilible(payChoose.this)) {
                        if (map.size() >= 3) {
                            ConfirOrder(map, "13");
                        } else {
                            HashMap<String, String> pay = new HashMap<>(map);
                            pay.put("payment_id", pay.get("payment"));
                            pay.remove("payment");
                            ConfirOrderFormOrder(pay, "13");
                        }
                    } else {
                        toaste_ut("请先安装微信");
                    }

                }
                xiadanTeok.setEnabled(true);
                break;
        }
    }

    /**
     * Posts the shared parameters from parmsA plus map to the buy endpoint, adding a timestamp and
     * a 10 000 ms connect timeout. The progress shown by showjdt is dismissed in both callbacks.
     * The payment argument decides which block of the response is read.
     */
    private void ConfirOrder(HashMap<String, String> map, String payment) {
        showjdt();
        EasyHttp.post("/buy.html?act=done")
                .params(parmsA.getParms())
                .params(map)
                .timeStamp(true)
                .connectTimeout(10 * 1000)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        try {
                            JSONObject object = new JSONObject(s);
                            // A status other than "1" shows the server's msg and stops. A missing
                            // key throws JSONException, which is only printed after the progress
                            // has already been dismissed.
                            if (!object.getString("status").equals("1")) {
                                toaste_ut(object.getString("msg"));
                                return;
                            }
                            if(object.getString("status").equals("1")) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                // "14" reads data.alipay.order_string. Any other value reads the
                                // five fields of data.wechat.
                                if (payment.equals("14")) {
                                    zfb(jsonObject.getJSONObject("alipay").getString("order_string"));
                                } else {
                                    JSONObject wechat = object.getJSONObject("data").getJSONObject("wechat");
                                    weixin(wechat.getString("mch_id"), wechat.getString("prepay_id"), wechat.getString("nonce_str"), wechat.getString("timestamp"), wechat.getString("sign"));
                                }
                            }else {
                                toaste_ut(object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as ConfirOrder but against the order-pay endpoint. It receives the copy in which
     * "payment" has become "payment_id".
     */
    private void ConfirOrderFormOrder(HashMap<String, String> map, String payment) {
        showjdt();
        EasyHttp.post("/my.html?act=ajax_order_pay")
                .params(parmsA.getParms())
                .params(map)
                .timeStamp(true)
                .connectTimeout(10 * 1000)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        try {
                            JSONObject object = new JSONObject(s);
                            if (!object.getString("status").equals("1")) {
                                toaste_ut(object.getString("msg"));
                                return;
                            }
                            if(object.getString("status").equals("1")) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                if (payment.equals("14")) {
                                    zfb(jsonObject.getJSONObject("alipay").getString("order_string"));
                                } else {
                                    JSONObject wechat = object.getJSONObject("data").getJSONObject("wechat");
                                    weixin(wechat.getString("mch_id"), wechat.getString("prepay_id"), wechat.getString("nonce_str"), wechat.getString("timestamp"), wechat.getString("sign"));
                                }
                            }else {
                                toaste_ut(object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The raw result
     * map is then handed to mHandler.
     */
    public void zfb(final String oder_info) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(payChoose.this);
                // The true argument asks the SDK to show its own loading view.
                Map<String, String> result = alipay.payV2(oder_info, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在后台线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument Handler constructor during field initialisation on the main
     * thread. handleMessage therefore runs there and can start activities and finish this one.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                        Intent intent = new Intent();
                        intent.setClass(payChoose.this, paySuccess.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        finish();
                    } else {
                        Toast.makeText(payChoose.this, "支付失败", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setClass(payChoose.this, payFaile.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Tag that zfb puts on its message and handleMessage matches.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * Set in AddView; weixin relies on it.
     */
    private IWXAPI api;

    /**
     * 微信支付
     */
    public void weixin(String mch_id, String prepay_id, String nonce_str, String timeStamp, String sign) {
        // Every value except appId, packageValue and extData comes from the server's wechat block
        // and is passed through unchanged. Sign covers those values, so none of them may be
        // altered.
        PayReq req = new PayReq();
        req.appId = "WECHAT_APP_ID_PLACEHOLDER";
        req.partnerId = mch_id;
        req.prepayId = prepay_id;
        req.nonceStr = nonce_str;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        req.extData = "app data";
        api.sendReq(req);
    }

    /**
     * Walks the full list of installed packages looking for WeChat's package name. If the list is
     * null or has no match, it returns false.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }
}
