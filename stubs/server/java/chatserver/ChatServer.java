package chatserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.net.ServerSocket;

/**
 * 替身：代替客服聊天服务器（53KF 的 socket.io 服务），不是重做客服系统。
 * 按连接查询串里的 arg 分组，一个客户端在 com_eiisys_sdk 上发的消息转给同组的其他客户端
 * （客服坐席连在同一 arg 下），坐席的回复也这样转回访客。
 * 启动：java chatserver.ChatServer [端口]（默认 3000）
 */
public class ChatServer {
    private final SocketIOServer server;

    private ChatServer(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> client.joinRoom(arg(client)));
        server.addEventListener("com_eiisys_sdk", Object.class, (client, data, ack) -> {
            for (SocketIOClient other : server.getRoomOperations(arg(client)).getClients()) {
                if (!other.getSessionId().equals(client.getSessionId())) {
                    other.sendEvent("com_eiisys_sdk", data);
                }
            }
        });
        server.start();
    }

    private static String arg(SocketIOClient client) {
        String arg = client.getHandshakeData().getSingleUrlParam("arg");
        return arg == null ? "" : arg;
    }

    /** 在给定端口启动；0 表示找一个空闲端口 */
    public static ChatServer start(int port) throws Exception {
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        return new ChatServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getConfiguration().getPort();
    }

    public void stop() {
        server.stop();
    }

    public static void main(String[] args) throws Exception {
        ChatServer chat = start(args.length > 0 ? Integer.parseInt(args[0]) : 3000);
        System.out.println("chat server: " + chat.url());
    }
}
