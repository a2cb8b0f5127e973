/*
 * Socket.IO listener for a successful reconnect: it sets the owning SocketClient's connected flag
 * back to true and logs the event arguments at debug level.
 */
package app.socket;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import chat.sdk.core.util.Logger;

// 重连上：标记已连接
public class ReconnectListener implements Emitter.Listener
{
    private final SocketClient client;

    ReconnectListener(SocketClient client)
    {
        this.client = client;
    }

    @Override
    public void call(Object... args)
    {
        client.connected = true;
        Logger.debug("SocketIOClient reconnected " + Arrays.toString(args));
    }
}
