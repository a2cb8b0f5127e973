/*
 * Shows a feedback form with a three-column grid of feedback types that acts as a single-choice
 * group, plus email, phone and message fields. AddView builds the grid and seeds five types with
 * the first one preselected. SetViewListen wires the submit button, which reads the chosen type's
 * key from the shared list and passes it with the text fields to confirom. confirom posts them and
 * shows a progress indicator until the request ends, then closes the screen one second after a
 * success status.
 */
package com.bralero.flower.uiActivity;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.yijianbean;
import com.bralero.flower.tools.DaoHang_top;
import com.bralero.flower.tools.parmsA;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class suggesstActivity extends BaseActivity_ {
    @BindView(R.id.dh_)
    DaoHang_top dh;
    @BindView(R.id.recyc_)
    RecyclerView recyc;
    @BindView(R.id.edit_youxiang)
    EditText editYouxiang;
    @BindView(R.id.edit_pho)
    EditText edPho;
    @BindView(R.id.edit_txt)
    EditText editTxt;
    @BindView(R.id.tev_ok)
    TextView tevOk;
    /**
     * Backs the type grid; each item's ischoose flag ("1" or "0") is the selection state read by
     * both the adapter and the submit handler.
     */
    List<yijianbean> list = new ArrayList<>();
    CommonAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_suggesst;
    }

    @Override
    protected void AddView() {
        dh.settext_("意见反馈");

        // Rows are bound in onBindViewHolder, so each rebind reads the flag from list and sets the
        // label's selected state from it.
        adapter = new CommonAdapter(this, R.layout.suggessttype, list) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                TextView tev = holder.itemView.findViewById(R.id.tev_);
                final yijianbean yijian = list.get(position);
                tev.setText(yijian.getTxt());
                if (yijian.getIschoose().equals("1")) {
                    tev.setSelected(true);
                } else {
                    tev.setSelected(false);
                }
                // single choice: selecting one type clears the others
                tev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an unselected label reacts, so tapping the current choice keeps it
                        // chosen; e.g. tapping position 2 sets items 0, 1, 3 and 4 to "0" and item
                        // 2 to "1".
                        if (!tev.isSelected()) {
                            for (int i = 0; i < list.size(); i++) {
                                if (position == i) {
                                    list.get(i).setIschoose("1");
                                } else {
                                    list.get(i).setIschoose("0");
                                }

                            }
                            // Rebinds every row so the previously chosen label is cleared too.
                            notifyDataSetChanged();
                        }

                    }
                });
            }
        };
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyc.setAdapter(adapter);
        recyc.setLayoutManager(manager);


        // Items are added after the adapter is attached, hence the notifyDataSetChanged below; the
        // first entry starts as "1", so a type is chosen from the start.
        list.add(new yijianbean("0", "留言", "1"));
        list.add(new yijianbean("1", "投诉", "0"));
        list.add(new yijianbean("2", "询问", "0"));
        list.add(new yijianbean("3", "售后", "0"));
        list.add(new yijianbean("4", "求购", "0"));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void SetViewListen() {
        tevOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msgtype = "";
                // Takes the key of the first chosen item; msgtype stays empty if none is flagged.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIschoose().equals("1")) {
                        msgtype = list.get(i).getKey();
                        break;
                    }
                }
                // Only the message text is required; email and phone are sent as typed, even when
                // empty.
                if (TextUtils.isEmpty(editTxt.getText().toString())) {
                    toaste_ut("请输入反馈的内容");
                    return;
                }
                confirom(msgtype, editYouxiang.getText().toString(), edPho.getText().toString(), editTxt.getText().toString());
            }
        });
    }

    private void confirom(String type, String youxiang, String pho, String conttent) {
        // The progress indicator shown here is dismissed in both onError and onSuccess.
        showjdt();
        // Common parameters from parmsA are sent alongside the form fields, with a 10000 ms
        // connect timeout.
        EasyHttp.post("/my.html?act=feedback_add")
                .params(parmsA.getParms())
                .params("type", type)
                .params("email", youxiang)
                .params("mobile", pho)
                .params("content", conttent)
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                System.out.println("eee");
                dissjdt();
            }

            @Override
            public void onSuccess(String response) {
                dissjdt();
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws JSONException when status or msg is absent, which falls
                    // through to the catch below, and that only prints the trace.
                    if (object.getString("status").equals("1")) {
                        toaste_ut("感谢您的反馈");
                        // Finishing is delayed by 1000 ms, leaving the toast on screen for a
                        // second before the activity closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishAct();
                            }
                        }, 1000);
                    } else {
                        // Any other status shows the server's msg text and keeps the form open.
                        toaste_ut(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
