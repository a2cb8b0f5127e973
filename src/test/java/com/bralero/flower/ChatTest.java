/*
 * Chat tests against the local ChatServer. The test joins as the agent with its own socket.io
 * client under the app's arg and trades "com_eiisys_sdk" events with the app, checking the home
 * badge, the chat screen and that the stored visitor id survives a relaunch. A second test points
 * AppConfig.socketUrl at an address that refuses connections and expects the login error toast.
 */
package com.bralero.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralero.flower.tools.SPUtils;
import com.bralero.flower.uifragment.Customizes;
import com.bralero.flower.uifragment.homepage;
import com.example.weblibrary.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.socket.SocketClient;
import chat.sdk.core.config.AppConfig;
import io.socket.client.IO;
import io.socket.client.Socket;

/** 客服聊天：启动时登录客服（访客 id 存起来），首页角标数坐席的新消息，从首页和“定制”页进聊天，消息经聊天服务器到坐席并收到回复 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {

    static String visitor() {
        // The key includes AppConfig.arg; "" means no visitor id has been stored yet.
        return String.valueOf(SPUtils.get("single_visitorID" + AppConfig.arg, ""));
    }

    @Test
    public void visitorChatsWithAgentFromCustomizesTab() throws Exception {
        MainActivity main = launch();
        waitFor(() -> !visitor().isEmpty());
        String id = visitor();

        // 坐席：同一 arg 下的另一个 socket.io 客户端
        IO.Options o = new IO.Options();
        // forceNew gives the agent its own connection instead of a manager cached for the same URL
        // inside this JVM.
        o.forceNew = true;
        o.transports = new String[]{"websocket"};
        o.query = "srv=kfsdk&arg=" + AppConfig.arg;
        Socket agent = IO.socket(chat.url(), o);
        // Thread-safe list, because the listener runs on the socket's thread while waitFor reads
        // it on the test thread.
        List<Object> heard = new CopyOnWriteArrayList<>();
        agent.on("com_eiisys_sdk", a -> heard.add(a[0]));
        agent.connect();
        waitFor(agent::connected);

        try {
            // 聊天关着时坐席发两条：首页客服角标显示 2；从首页打开聊天，角标隐藏
            agent.emit("com_eiisys_sdk", "在吗？");
            agent.emit("com_eiisys_sdk", "新品玫瑰到了");
            View home = frag(main, homepage.class).getView();
            TextView badge = home.findViewById(R.id.per_te_numkefu);
            // Waited for because both messages travel through the server on other threads.
            waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));
            click(home.findViewById(R.id.img_kf2));
            // idleFor moves the main looper clock one second ahead so delayed tasks posted by the
            // click run too, which a plain idle would not do.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(texts(next(main)).contains("新品玫瑰到了"));
            assertEquals(View.GONE, badge.getVisibility());

            click(main.lin3);
            click(frag(main, Customizes.class).getView().findViewById(R.id.re_kf1));
            ChatActivity screen = (ChatActivity) next(main);
            assertTrue(texts(screen).contains("欢迎您的咨询，期待为您服务"));

            // 聊天界面：消息列表在上，输入框和发送按钮在下
            LinearLayout root = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            LinearLayout bar = (LinearLayout) root.getChildAt(1);
            ((EditText) bar.getChildAt(0)).setText("想订一束玫瑰");
            click(bar.getChildAt(1));
            // The message counts as sent only once it reaches the agent through the chat server.
            waitFor(() -> heard.contains("想订一束玫瑰"));
            assertTrue(texts(screen).contains("想订一束玫瑰"));

            agent.emit("com_eiisys_sdk", "您好，请问送到哪里？");
            waitFor(() -> texts(screen).contains("您好，请问送到哪里？"));
        } finally {
            // Disconnecting in finally keeps the agent off the shared server after the test, pass
            // or fail.
            agent.disconnect();
        }

        // 再次启动：用存着的访客 id 登录，id 不变
        launch();
        // Waits for the app's shared SocketClient to connect before reading the id again.
        waitFor(() -> SocketClient.InstanceHolder.instance.socket.connected());
        settle();
        assertEquals(id, visitor());
    }

    @Test
    public void unreachableChatServerReportsLoginError() {
        String url = AppConfig.socketUrl;
        // socketUrl is static, so it is restored in finally; port 1 on loopback is expected to
        // refuse the connection.
        AppConfig.socketUrl = "http://127.0.0.1:1";
        try {
            launch();
            // The error text follows the prefix, so only the start is compared.
            waitFor(() -> toast() != null && toast().startsWith("登录服务失败- "));
        } finally {
            AppConfig.socketUrl = url;
        }
    }
}
