package app.socket;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import chat.sdk.core.util.Logger;

// 收到 message 事件：记日志
public class MessageListener implements Emitter.Listener
{
    private final SocketClient client;

    MessageListener(SocketClient client)
    {
        this.client = client;
    }

    @Override
    public void call(Object... args)
    {
        Logger.debug("SocketIOClient message " + Arrays.toString(args));
    }
}
