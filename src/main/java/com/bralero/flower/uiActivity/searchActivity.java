/*
 * Runs the product search screen. Hot search words from the server and the locally saved search
 * history are shown as tappable tags in two flow layouts, and a search from the keyboard or from a
 * tag opens classGoods. History is one shared-preference string under "searcwords", comma
 * separated, with "-1" meaning empty. addsearch appends to that string and addflowSearch rebuilds
 * the history tags from it, so each change to history is followed by addflowSearch. Hot words
 * arrive asynchronously: getNetData fills listHot and then calls addflowHot.
 */
package com.bralero.flower.uiActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.bean.hotWordsbean;
import com.bralero.flower.tools.parmsA;
import com.nex3z.flowlayout.FlowLayout;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class searchActivity extends BaseActivity_ {
    @BindView(R.id.edit_)
    EditText edit;
    @BindView(R.id.tev_cancel)
    TextView tevCancel;
    @BindView(R.id.flow_hot)
    FlowLayout flowHot;
    @BindView(R.id.img_detel)
    ImageView imgDetel;
    @BindView(R.id.flow_history)
    FlowLayout flowHistory;


    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    /**
     * listHot holds the hot words from the last successful response, each with its raw JSON for
     * the category query. listSearch mirrors the history tags in display order, so a tag's index
     * is also its index here.
     */
    List<hotWordsbean> listHot = new ArrayList<>();
    List<String> listSearch = new ArrayList<>();

    @Override
    protected void AddView() {
        // The history tags are built at once from local storage; the hot tags appear later, when
        // the request returns.
        getNetData();
        addflowSearch();
    }

    @Override
    protected void SetViewListen() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action lets the default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input is consumed with true, so nothing opens and no empty word enters
                    // the history.
                    if (TextUtils.isEmpty(edit.getText().toString())) {
                        return true;
                    }
                    // The word is saved before the tags are rebuilt, so it shows first in the
                    // history tags.
                    addsearch(edit.getText().toString());
                    addflowSearch();
                    closeKeybord(edit, searchActivity.this);
                    Intent intent = new Intent(searchActivity.this, classGoods.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "search");
                    bundle.putString("txt", edit.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tev_cancel, R.id.img_detel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_cancel:
                finishAct();
                break;
            case R.id.img_detel:
                // "-1" is the empty-history marker that addsearch and addflowSearch check. The
                // in-memory list and the tags are cleared too, because nothing rereads storage
                // here.
                sharePre("searcwords", "-1");
                listSearch.clear();
                flowHistory.removeAllViews();
                break;
        }
    }


    //// 热门流式布局
    public void addflowHot(List list) {
        List flows = new ArrayList<>();
        for (int i = 0; i < listHot.size(); i++) {
            TextView text = new TextView(this);
            text.setText(listHot.get(i).getTxt());
            text.setBackgroundResource(R.drawable.biankuangshap1);
            text.setTextColor(Color.parseColor("#333333"));
            text.setPadding(20, 10, 20, 10);
            flows.add(text);
        }

        for (int i = 0; i < flows.size(); i++) {
            flowHot.addView((View) flows.get(i));
            // This copy of i gives the anonymous listener an effectively final value. It indexes
            // both flows and listHot.
            int pos = i;

            ((TextView) flows.get(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addsearch(listHot.get(pos).getTxt());
                    addflowSearch();
                    // A hot word opens classGoods as a category listing ("fenlei") built from the
                    // word's JSON fields, not as a text search. Any missing field throws
                    // JSONException and nothing opens.
                    JSONObject jso = listHot.get(pos).getJso();
                    Bundle bundle = new Bundle();
                    try {
                        bundle.putString("type", "fenlei");
                        bundle.putString("title", jso.getString("text"));
                        bundle.putString("cid", jso.getString("cid"));
                        bundle.putString("order", jso.getString("order"));
                        bundle.putString("by", jso.getString("by"));
                        bundle.putString("filter_attr", jso.getString("filter_attr"));
                        startActivityByIntent(searchActivity.this, classGoods.class, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    ////历史记录流式布局
    public void addflowSearch() {
        flowHistory.removeAllViews();
        // The views and the list start empty, so repeated calls don't duplicate tags.
        listSearch.removeAll(listSearch);
        String history = getSharePre_1("searcwords");
        System.out.println(history);
        if (history.equals("-1") || TextUtils.isEmpty(history)) {
            return;
        }
        if ((!history.contains(","))) {
            listSearch.add(history);
        } else {
            // For example, "rose,lily,tulip" splits into three words.
            String[] words = history.split(",");
            for (int i = 0; i < words.length; i++) {
                listSearch.add(words[i]);
            }
        }
        // Words are stored oldest first, so reversing puts the newest first: "rose,lily,tulip"
        // shows tulip, lily, rose.
        Collections.reverse(listSearch);

        List flows = new ArrayList<>();
        for (int i = 0; i < listSearch.size(); i++) {
            TextView text = new TextView(this);
            text.setText(listSearch.get(i));
            text.setBackgroundResource(R.drawable.biankuangshap1);
            text.setTextColor(Color.parseColor("#333333"));
            text.setPadding(20, 10, 20, 10);
            flows.add(text);
        }

        for (int i = 0; i < flows.size(); i++) {
            flowHistory.addView((View) flows.get(i));
            int pos = i;

            ((TextView) flows.get(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(searchActivity.this, classGoods.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "search");
                    // listSearch is read at click time. Its order matches the tags, so the tapped
                    // tag's text is what gets sent.
                    bundle.putString("txt", listSearch.get(pos));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
        }
    }


    /**
     * Appends txt to the stored comma list, or stores it alone when the list is "-1". The
     * duplicate check is a substring match on the whole string: with "rose,lily" saved, both
     * "lily" and "ros" are skipped.
     */
    public void addsearch(String txt) {
        String history = getSharePre_1("searcwords");
        if (history.equals("-1")) {
            sharePre("searcwords", txt);
        } else {
            if (!history.contains(txt)) {
                sharePre("searcwords", history + "," + txt);
            }
        }
    }


    public void getNetData() {
        // Posts with the shared params from parmsA, a 10-second connect timeout and a timestamp. A
        // failure is only printed, so the hot section stays empty.
        EasyHttp.post("/category.html?act=search_hot_words")
                .params(parmsA.getParms())
                .connectTimeout(10000)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        System.out.println("eee");
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject response = new JSONObject(s);
                            // Only status "1" counts as success. listHot is cleared before it is
                            // refilled, so a repeat response replaces the old words.
                            if (response.getString("status").equals("1")) {
                                JSONArray array = response.getJSONObject("data").getJSONArray("words_list");
                                listHot.removeAll(listHot);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jso = array.getJSONObject(i);
                                    hotWordsbean bean = new hotWordsbean(jso.getString("text"), jso);
                                    listHot.add(bean);
                                }
                                addflowHot(listHot);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    //隐藏键盘
    public void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the soft keyboard with no extra options, using the window token of the
        // given field.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
