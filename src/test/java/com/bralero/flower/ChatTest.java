package com.bralero.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bralero.flower.tools.SPUtils;
import com.bralero.flower.uifragment.Customizes;
import com.example.weblibrary.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.socket.SocketClient;
import chat.sdk.core.config.AppConfig;
import io.socket.client.IO;
import io.socket.client.Socket;

/** 客服聊天：启动时登录客服（访客 id 存起来），从“定制”页进聊天，消息经聊天服务器到坐席并收到回复 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {

    static String visitor() {
        return String.valueOf(SPUtils.get("single_visitorID" + AppConfig.arg, ""));
    }

    @Test
    public void visitorChatsWithAgentFromCustomizesTab() throws Exception {
        MainActivity main = launch();
        waitFor(() -> !visitor().isEmpty());
        String id = visitor();

        // 坐席：同一 arg 下的另一个 socket.io 客户端
        IO.Options o = new IO.Options();
        o.forceNew = true;
        o.transports = new String[]{"websocket"};
        o.query = "srv=kfsdk&arg=" + AppConfig.arg;
        Socket agent = IO.socket(chat.url(), o);
        List<Object> heard = new CopyOnWriteArrayList<>();
        agent.on("com_eiisys_sdk", a -> heard.add(a[0]));
        agent.connect();
        waitFor(agent::connected);

        try {
            click(main.lin3);
            Customizes customizes = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof Customizes) customizes = (Customizes) f;
            }
            click(customizes.getView().findViewById(R.id.re_kf1));
            ChatActivity screen = (ChatActivity) next(main);
            assertTrue(texts(screen).contains("欢迎您的咨询，期待为您服务"));

            // 聊天界面：消息列表在上，输入框和发送按钮在下
            LinearLayout root = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            LinearLayout bar = (LinearLayout) root.getChildAt(1);
            ((EditText) bar.getChildAt(0)).setText("想订一束玫瑰");
            click(bar.getChildAt(1));
            waitFor(() -> heard.contains("想订一束玫瑰"));
            assertTrue(texts(screen).contains("想订一束玫瑰"));

            agent.emit("com_eiisys_sdk", "您好，请问送到哪里？");
            waitFor(() -> texts(screen).contains("您好，请问送到哪里？"));
        } finally {
            agent.disconnect();
        }

        // 再次启动：用存着的访客 id 登录，id 不变
        launch();
        waitFor(() -> SocketClient.InstanceHolder.instance.socket.connected());
        settle();
        assertEquals(id, visitor());
    }

    @Test
    public void unreachableChatServerReportsLoginError() {
        String url = AppConfig.socketUrl;
        AppConfig.socketUrl = "http://127.0.0.1:1";
        try {
            launch();
            waitFor(() -> toast() != null && toast().startsWith("登录服务失败- "));
        } finally {
            AppConfig.socketUrl = url;
        }
    }
}
