package com.example.weblibrary;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.weblibrary.CallBack.MessageCallback;
import com.example.weblibrary.Manager.ChatConfigManager;
import com.example.weblibrary.Manager.VP53Manager;

import java.util.ArrayList;
import java.util.List;

import app.socket.SocketClient;

/**
 * 替身：代替 53KF 客服 SDK 的聊天界面。界面在代码里搭：消息列表、输入框和发送按钮；
 * 发送走 SocketClient.send，收到的消息（VP53Manager 转来）显示在左边，自己发的在右边。
 * 界面打开时访客就读了消息：对登记的 MessageCallback 调 onUnreadMessageClear；
 * 界面开着时收到的消息也算读过，所以界面关上时再调一次。
 */
public class ChatActivity extends Activity {
    /** 本次运行的聊天记录，mine 为 true 的是自己发的 */
    private static final List<String> texts = new ArrayList<>();
    private static final List<Boolean> mine = new ArrayList<>();
    private static ChatActivity showing;

    private LinearLayout list;
    private ScrollView scroll;
    private ChatConfigManager config;

    /** 收到客服消息，主线程调用 */
    public static void receive(String text) {
        add(text, false);
    }

    private static void add(String text, boolean own) {
        texts.add(text);
        mine.add(own);
        if (showing != null) showing.show(text, own);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = VP53Manager.getInstance().getChatConfigManager();
        getWindow().setStatusBarColor(config.statusBarColor);
        int pad = dp(8);

        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        scroll = new ScrollView(this);
        scroll.addView(list);

        final EditText box = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = box.getText().toString().trim();
                if (text.isEmpty()) return;
                SocketClient.InstanceHolder.instance.send(text);
                add(text, true);
                box.setText("");
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);

        // 欢迎语作为系统提示放在最上面
        if (!config.welcomeText.isEmpty()) {
            TextView tip = new TextView(this);
            tip.setText(config.welcomeText);
            tip.setTextColor(config.systemTipsTextColor);
            tip.setBackgroundColor(config.systemTipsBackgroundColor);
            tip.setGravity(Gravity.CENTER);
            tip.setPadding(pad, pad / 2, pad, pad / 2);
            list.addView(tip);
        }
        for (int i = 0; i < texts.size(); i++) {
            show(texts.get(i), mine.get(i));
        }
        showing = this;
        clearUnread();
    }

    @Override
    protected void onDestroy() {
        if (showing == this) showing = null;
        clearUnread();
        super.onDestroy();
    }

    private void clearUnread() {
        MessageCallback callback = VP53Manager.getInstance().messageCallback;
        if (callback != null) callback.onUnreadMessageClear(VP53Manager.getInstance().visitorId);
    }

    /** 加一个气泡：自己的靠右，客服的靠左 */
    private void show(String text, boolean own) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(own ? config.rightTextColor : config.leftTextColor);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(own ? config.rightBubbleColor : config.leftBubbleColor);
        bg.setCornerRadius(dp(own ? config.rightRadius : config.leftRadius));
        tv.setBackground(bg);
        tv.setPadding(dp(10), dp(6), dp(10), dp(6));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = own ? Gravity.END : Gravity.START;
        lp.topMargin = dp(8);
        list.addView(tv, lp);
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
