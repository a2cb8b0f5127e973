/*
 * Shows coupons fetched from the server in three status tabs. AddView builds a RecyclerView
 * adapter over the shared list and loads status "1". Tapping a tab row marks it selected, clears
 * list and calls getBonus with that tab's status. The request callback appends rows and rewrites
 * all three tab counts, and it shows or hides the empty view. Every row bind reads the activity's
 * status field, so each row's use button and status image follow the tab now selected.
 */
package com.bralero.flower.uiActivity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.MainActivity;
import com.bralero.flower.R;
import com.bralero.flower.bean.youhuiquanbean;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.paramsDataBean;
import com.bralero.flower.tools.parmsA;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class youhuiquanActivity extends BaseActivity_ {

    @BindView(R.id.dh_)
    DaoHang_top dh;

    @BindView(R.id.tev_1)
    TextView tev1;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.tev_2)
    TextView tev2;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.lin_2)
    LinearLayout lin2;
    @BindView(R.id.tev_3)
    TextView tev3;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.lin_3)
    LinearLayout lin3;
    @BindView(R.id.recyc_)
    RecyclerView recyc;

    @BindView(R.id.noyouhuiq)
    LinearLayout linNodata;

    /**
     * Raw CommonAdapter over list. Rows are filled in the overridden onBindViewHolder, not in
     * convert.
     */
    CommonAdapter adapterYouhuiquan;
    /**
     * The adapter's only data source. It is changed in place (cleared in onViewClicked, appended
     * in onSuccess), so the adapter always reads this same instance.
     */
    List<youhuiquanbean> list = new ArrayList<>();

    /**
     * The selected tab's code: "1", "2" or "3". It starts at "1" to match the first request in
     * AddView. Both getBonus's status parameter and every row bind read it.
     */
    String status="1";

    @Override
    protected void AddView() {
        dh.settext_("我的优惠券");
        adapterYouhuiquan = new CommonAdapter(this, R.layout.adapteryouhuiquan, list) {
            // Left empty because onBindViewHolder below does all the binding and does not call
            // super.
            @Override
            protected void convert(ViewHolder holder, Object o, int Position) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
                TextView tevnum=holder.itemView.findViewById(R.id.tev_num);
                TextView tevman=holder.itemView.findViewById(R.id.tev_man);
                TextView tevtype=holder.itemView.findViewById(R.id.tev_type);
                TextView tevhuanwei=holder.itemView.findViewById(R.id.tev_huanwei);
                TextView tevtime=holder.itemView.findViewById(R.id.tev_time);
                TextView tevuse=holder.itemView.findViewById(R.id.tev_use);
                ImageView img_status=holder.itemView.findViewById(R.id.img_status);
                // The adapter position indexes list directly. This is why each change to list is
                // followed by notifyDataSetChanged, which keeps the adapter's count in step.
                youhuiquanbean bean=list.get(i);
                tevnum.setText(bean.getPrice()+"元");
                tevman.setText(bean.getMan());
                tevtype.setText(bean.getType());
                tevtime.setText(bean.getTime());

                // Tests the activity-wide status, not the status stored in the bean, so every row
                // shows the same state. Only tab "1" shows the use button.
                if(status.equals("1")){
                    tevuse.setVisibility(View.VISIBLE);
                }else{
                    tevuse.setVisibility(View.GONE);
                }
                // Each of the three tab codes loads its own mipmap image into the row's status
                // view.
                if(status.equals("1")){
                    Glide.with(youhuiquanActivity.this).load(R.mipmap.wsy).into(img_status);
                }else if (status.equals("2")){
                    Glide.with(youhuiquanActivity.this).load(R.mipmap.ysy).into(img_status);
                }else if (status.equals("3")){
                    Glide.with(youhuiquanActivity.this).load(R.mipmap.ygq).into(img_status);
                }
                // A new listener is set on every bind. It replaces the one left by the recycled
                // view's previous row.
                tevuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //刷新首页数据并跳转到首页
                        paramsDataBean paramsDataBean=new paramsDataBean();
                        // The event carries configParams.home and is posted on the default
                        // EventBus before MainActivity is started.
                        paramsDataBean.setMsg(configParams.home);
                        EventBus.getDefault().post(paramsDataBean);
                        startActivityByIntent(youhuiquanActivity.this, MainActivity.class, null);
                    }
                });
            }

        };
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc.setLayoutManager(manager);
        recyc.setAdapter(adapterYouhuiquan);
        // First load for tab "1". The list is still empty here, so unlike the tab handlers nothing
        // has to be cleared first.
        getBonus("1");
    }

    @Override
    protected void SetViewListen() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_youhuiquan;
    }

    /**
     * One handler for the three tab rows. Each case runs only if that tab's text is not already
     * selected, so tapping the current tab sends no request. Otherwise it selects that tab's text
     * and indicator, hides the other two and reloads.
     */
    @OnClick({R.id.lin_1, R.id.lin_2, R.id.lin_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_1:
                if(!tev1.isSelected()){
                    tev1.setSelected(true);
                    tev2.setSelected(false);
                    tev3.setSelected(false);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    view3.setVisibility(View.INVISIBLE);
                    status="1";
                    // The list is emptied before fetching because onSuccess appends to it. Without
                    // this, rows from the previous tab would stay. getBonus tells the adapter about
                    // the clear before its request goes out.
                    list.removeAll(list);
                    getBonus(status);

                }
                break;
            case R.id.lin_2:
                if(!tev2.isSelected()){
                    tev2.setSelected(true);
                    tev1.setSelected(false);
                    tev3.setSelected(false);
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.INVISIBLE);
                    view3.setVisibility(View.INVISIBLE);
                    status="2";
                    list.removeAll(list);
                    getBonus(status);
                }
                break;
            case R.id.lin_3:
                if(!tev3.isSelected()){
                    tev3.setSelected(true);
                    tev2.setSelected(false);
                    tev1.setSelected(false);
                    view3.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    view1.setVisibility(View.INVISIBLE);
                    status="3";
                    list.removeAll(list);
                    getBonus(status);
                }
                break;
        }
    }

    /**
     * Loads one status page of coupons into list. The caller must empty list first; the adapter is
     * told here, so an empty or failed response leaves no old rows. The connect timeout is 10000
     * ms, i.e. 10 s.
     */
    private void getBonus(String sta) {
        // Each callback pairs showjdt with a dissjdt call, whether the request succeeds or fails.
        showjdt();
        adapterYouhuiquan.notifyDataSetChanged();
        // The request sends the map from parmsA.getParms() plus the selected status, with a time
        // stamp added.
        EasyHttp.post("/my.html?act=bonus")
                .params(parmsA.getParms())
                .params("status", sta)
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Failure only logs and closes the indicator. The list stays as it was
                        // cleared, and linNodata keeps whatever visibility it had last.
                        System.out.println("eee");
                        dissjdt();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dissjdt();
                        JSONObject object= null;
                        try {
                            object = new JSONObject(s);
                            // Only a response whose "status" is "1" is parsed. For any other value
                            // the server's "msg" is shown through toaste_ut and no rows are added.
                            if (object.getString("status").equals("1")) {
                                JSONArray jsonArray = object.getJSONObject("data").getJSONArray("bonus_list");
                                // All three tab labels are rewritten on every successful load,
                                // whichever tab asked. For example, count1 "3" makes the first
                                // label end in "(3)".
                                tev1.setText("未使用("+object.getJSONObject("data").getString("count1")+")");
                                tev2.setText("已使用("+object.getJSONObject("data").getString("count2")+")");
                                tev3.setText("已失效("+object.getJSONObject("data").getString("count3")+")");
                                if(jsonArray.length()>=1) {
                                    linNodata.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject bonus = jsonArray.getJSONObject(i);
                                        // Rows are appended in array order, so a bonus_list of two
                                        // entries gives two rows. The fourth constructor argument
                                        // is always an empty string.
                                        list.add(new youhuiquanbean(bonus.getString("type_money"), bonus.getString("type_name"), bonus.getString("type_category_name"), "", bonus.getString("use_time_deadline") + "", sta));
                                    }
                                    adapterYouhuiquan.notifyDataSetChanged();
                                    if (list.size()>=1){
                                        linNodata.setVisibility(View.GONE);
                                    }else{
                                        linNodata.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    // An empty bonus_list shows the empty view. The adapter was
                                    // already notified of the cleared list in getBonus, so no rows
                                    // remain on screen.
                                    linNodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                toaste_ut(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A missing key or malformed body ends parsing at that point and is
                            // only printed.
                            e.printStackTrace();
                        }

                    }
                });
    }
}
