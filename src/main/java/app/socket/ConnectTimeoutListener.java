/*
 * Socket.IO listener for a connect timeout: it sets the owning SocketClient's connected flag to
 * false and logs the event arguments at error level.
 */
package app.socket;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import chat.sdk.core.util.Logger;

// 连接超时：标记未连接
public class ConnectTimeoutListener implements Emitter.Listener
{
    private final SocketClient client;

    ConnectTimeoutListener(SocketClient client)
    {
        this.client = client;
    }

    @Override
    public void call(Object... args)
    {
        client.connected = false;
        Logger.error("SocketIOClient connect timeout " + Arrays.toString(args));
    }
}
