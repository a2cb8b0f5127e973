/*
 * Socket.IO listener for a successful connect: it sets the owning SocketClient's connected flag to
 * true and logs the event arguments at debug level.
 */
package app.socket;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import chat.sdk.core.util.Logger;

// 连上：标记已连接
public class ConnectListener implements Emitter.Listener
{
    private final SocketClient client;

    ConnectListener(SocketClient client)
    {
        this.client = client;
    }

    @Override
    public void call(Object... args)
    {
        client.connected = true;
        Logger.debug("SocketIOClient connected " + Arrays.toString(args));
    }
}
