/*
 * Collects a receiver's name, phone, region and street address, plus an optional orderer name and
 * phone, and saves them to the server as an address record. AddView registers for EventBus events
 * and fills the form from the JSON "address" extra when one is given. getContactSSQ then fills the
 * receiver fields from a contact pick and the region from a region pick. The tev_ok click checks
 * the form and calls upDateInfo, which posts it. On success, upDateInfo broadcasts the saved
 * values as one comma-joined paramsDataBean and closes the screen. ssquid and addressid are the
 * state shared between these steps.
 */
package com.bralero.flower.uiActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.retrofit.retrofitApi;
import com.bralero.flower.retrofit.retrofit_single;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;
import com.bralero.flower.tools.parmsA;
import com.bralero.flower.uifragment.uidialog.addressListDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class editShouhuo extends BaseActivity_ {
    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.edit_nameshou)
    EditText editNameshou;
    @BindView(R.id.edit_phoneshou)
    EditText editPhoneshou;
    @BindView(R.id.tev_ssqu)
    TextView tevSsqu;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_nameding)
    EditText editNameding;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tev_ok)
    TextView tevOk;
    @BindView(R.id.re_tongxunl)
    RelativeLayout reTongxunl;
    retrofitApi api;
    /**
     * Holds "provinceId,cityId,districtId", and only getContactSSQ sets it. While it is empty the
     * confirm click stops at the region check.
     */
    String ssquid = "";
    @Override
    protected void AddView() {
    // Registering here, before any click can open the contacts screen or the region dialog, lets
    // getContactSSQ receive their events.
    EventBus.getDefault().register(this);
        api = retrofit_single.getInstence().getserivce();
        dh.settext_("添加收货人信息");
        address = getIntent().getStringExtra("address");
        // An empty extra means a new address: the form stays blank and addressid stays "", which
        // upDateInfo sends as address_id.
        if (address.length()>=1){
            try {
                // getString throws JSONException on a missing key, so fields after the first
                // missing one are left unfilled. The region label and ssquid are not filled from
                // this JSON, so the region must still be picked before saving.
                JSONObject object = new JSONObject(address);
                addressid = object.getString("address_id");
                editNameshou.setText(object.getString("consignee"));
                editPhoneshou.setText(object.getString("tel"));
                editAddress.setText(object.getString("address"));
                editNameding.setText(object.getString("order_username"));
                editPhone.setText(object.getString("order_mobile"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void SetViewListen() {

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_edit_shouhuo;
    }
    addressListDialog ssqDialog = new addressListDialog();
    /**
     * Passed to requestPermissions with request code 1, the code onRequestPermissionsResult checks
     * for.
     */
    private String[] PERMISSIONS_CONTACTS = {
            Manifest.permission.READ_CONTACTS
    };
    @OnClick({R.id.re_tongxunl, R.id.tev_ssqu, R.id.tev_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_tongxunl:
                // Runtime permission checks exist only from API 23 (M). On older versions the
                // contacts screen opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //校验是否已具有通讯录权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        //申请读取通讯录权限
                        ActivityCompat.requestPermissions(this, PERMISSIONS_CONTACTS, 1);
                    } else {

                        startActivityByIntent(this, contacts.class, null);
                    }
                } else {
                    startActivityByIntent(this, contacts.class, null);
                }
                break;
            case R.id.tev_ssqu:
                // A fresh dialog is built on each tap. Only getContactSSQ's SSQA branch sets
                // tevSsqu and ssquid from a region choice.
                ssqDialog =  new addressListDialog();
                if (! ssqDialog.isAdded()) {
                    ssqDialog.show(getSupportFragmentManager(), "ssq");
                }
                break;
            case R.id.tev_ok:
                // Receiver name, receiver phone, region and detailed address are required, checked
                // in that order. The first empty one shows its prompt and stops. The orderer name
                // and phone may be empty.
                if (TextUtils.isEmpty(editNameshou.getText().toString())) {
                    toaste_ut("请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(editPhoneshou.getText().toString())) {
                    toaste_ut("请输入收货人电话");
                    return;
                }
                if (TextUtils.isEmpty(ssquid)) {
                    toaste_ut("请选择省市区");
                    return;
                }
                if (TextUtils.isEmpty(editAddress.getText().toString())) {
                    toaste_ut("请输入详细地址");
                    return;
                }
                // ssquid is split into its three ids. For example, "11,22,33" sends province 11,
                // city 22 and district 33.
                upDateInfo(editNameshou.getText().toString(), editPhoneshou.getText().toString(), editNameding.getText().toString(),
                        editPhone.getText().toString(), ssquid.split(",")[0], ssquid.split(",")[1], ssquid.split(",")[2], addressid,
                        editAddress.getText().toString());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1 is the request code used in onViewClicked. Only grantResults[0] is read because a
        // single permission was asked for; a cancelled request has no result and counts as refused.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意
                startActivityByIntent(this, contacts.class, null);
            } else {//拒绝

                Toast.makeText(this, "请设置app允许读写权限，然后重试", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    String address = "";
    String addressid = "";
    private void upDateInfo(String consignee, String tel, String buyer_name,
                            String buyer_tel, String provinceId, String cityId, String districtId, String addressIdParam, String detailAddress) {
        // showjdt is paired with dissjdt, which both callbacks call first, so the indicator closes
        // on success and on error.
        showjdt();
        // Starts from the map parmsA.getParmsMap returns and adds the form values under the
        // server's field names.
        HashMap<String, String> parmsMap = parmsA.getParmsMap();
        parmsMap.put("consignee", consignee);
        parmsMap.put("tel", tel);
        parmsMap.put("order_username", buyer_name);
        parmsMap.put("order_mobile", buyer_tel);
        parmsMap.put("province_id", provinceId);
        parmsMap.put("city_id", cityId);
        parmsMap.put("address", detailAddress);
        parmsMap.put("district_id", districtId);
        parmsMap.put("address_id", addressIdParam);

        // POST to the add_address action with a 10-second connect timeout and EasyHttp's timestamp
        // option on.
        EasyHttp.post("/addr.html?act=add_address")
                .params(parmsMap)
                .connectTimeout(10000)
                .timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                System.out.println("eee");
                dissjdt();
                toaste_ut("网络连接错误");
            }

            @Override
            public void onSuccess(String response) {
                dissjdt();
                try {
                    JSONObject object = new JSONObject(response);
                        // A status of "1" counts as saved. Any other status shows the server's msg
                        // and keeps the screen open for correction. A body that is not JSON or
                        // lacks status is only logged.
                        if (object.getString("status").equals("1")) {
                            toaste_ut(object.getString("msg"));
                            paramsDataBean dataBean = new paramsDataBean();
                            dataBean.setMsg(configParams.getnametel);
                            // Joins consignee, tel, orderer name, orderer phone, the region label,
                            // the three ids from ssquid and the detailed address with commas. With
                            // no commas inside the fields, that gives nine parts in this order.
                            dataBean.setT(consignee+","+tel+","+buyer_name+","+buyer_tel+","+tevSsqu.getText().toString()+","+ssquid+","+editAddress.getText().toString());
                            EventBus.getDefault().post(dataBean);
                            // The event is posted before finishing, so a main-thread subscriber
                            // sees it while this screen closes.
                            finishAct();
                        } else {
                            toaste_ut(object.getString("msg"));
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }
    /**
     * MAIN thread mode lets the handler set view text directly. Messages other than getContacts
     * and SSQA are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
public void getContactSSQ(paramsDataBean dataBean){
    if (dataBean!=null){
        if (dataBean.getMsg().equals(configParams.getContacts)){
            // A contact pick arrives as "name,phone". The first two parts become the receiver's
            // name and phone.
            String[] ss = dataBean.getT().toString().split(",");
            editNameshou.setText(ss[0]);
            editPhoneshou.setText(ss[1]);
        }else {
            if (dataBean.getMsg().equals(configParams.SSQA)){
                System.out.println(dataBean.getT().toString());
                // A region pick arrives as "label,province,city,district". For example,
                // "A,11,22,33" shows "A" and sets ssquid to "11,22,33".
                String[] ss = dataBean.getT().toString().split(",");
            tevSsqu.setText(ss[0]);
            ssquid=ss[1]+","+ss[2]+","+ss[3];
            }
        }


    }
}
}
