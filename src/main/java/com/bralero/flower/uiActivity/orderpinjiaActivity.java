/*
 * Lets a user write and submit a text review for one order. The @BindView fields are filled by the
 * matching binding class. AddView sets the header title, shows the order number passed in the
 * launching Intent and starts the three star widgets at 5. The bottom button checks the text box
 * and passes its text to commentTxt, which posts it with the order id and closes the screen once
 * the server reports success.
 */
package com.bralero.flower.uiActivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.fiveStarPinjia;
import com.bralero.flower.tools.parmsA;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

    public class orderpinjiaActivity extends BaseActivity_ {
    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.tev_number)
    TextView tevNumber;
    @BindView(R.id.start_kefu)
    fiveStarPinjia startKefu;
    @BindView(R.id.start_peisong)
    fiveStarPinjia startPeisong;
    @BindView(R.id.start_ziliang)
    fiveStarPinjia startZiliang;
    @BindView(R.id.tev_bot)
    TextView tevBot;
    @BindView(R.id.edit_txt)
    EditText editText;

    @Override
    protected int getLayout() {
        return R.layout.activity_orderpinjia;
    }

    @Override
    protected void AddView() {
        dh.settext_("评价");
        // The "number" extra is only displayed here; the order id sent to the server comes from
        // the separate "orderid" extra, read when the request is built.
        tevNumber.setText(getIntent().getStringExtra("number"));
        startKefu.setstar(5);
        startPeisong.setstar(5);
        startZiliang.setstar(5);
    }

    @Override
    protected void SetViewListen() {
        tevBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty only rejects zero-length text, so text made only of spaces passes and is
                // sent.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    toaste_ut("请输入评价内容");
                } else {
                    commentTxt(editText.getText().toString());
                }
            }
        });
    }

    /**
     * Posts the review text as comment_content, together with the order_id extra and the
     * parameters from parmsA, with a 10000 ms connect timeout; showjdt runs before the request and
     * dissjdt runs in both callbacks.
     */
    private void commentTxt(String s) {
        showjdt();
        EasyHttp.post("/my.html?act=ajax_order_comment").params(parmsA.getParms()).params("comment_content", s).params("order_id", getIntent().getStringExtra("orderid")).connectTimeout(10000).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                        // On a network failure the screen stays open with the typed text kept, so
                        // the user can press the button again.
                        dissjdt();
                        toaste_ut("网络连接错误");
                    }

                    @Override
                    public void onSuccess(String response) {
                        dissjdt();
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString turns a numeric status into text, so both 1 and "1" count
                            // as success; if the key is missing, a JSONException is thrown and
                            // caught below.
                            if (object.getString("status").equals("1")) {
                                toaste_ut("评价成功");
                                finishAct();
                            } else {
                                // Any other status shows the server's msg text and leaves the
                                // screen open.
                                toaste_ut(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
