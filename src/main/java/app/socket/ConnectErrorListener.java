/*
 * Socket.IO listener for connect errors: it clears the owning SocketClient's connected flag and
 * then logs the event arguments at error level.
 */
package app.socket;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import chat.sdk.core.util.Logger;

// 连接出错：标记未连接
public class ConnectErrorListener implements Emitter.Listener
{
    /**
     * Client whose connected flag this listener writes.
     */
    private final SocketClient client;

    ConnectErrorListener(SocketClient client)
    {
        this.client = client;
    }

    @Override
    public void call(Object... args)
    {
        client.connected = false;
        Logger.error("SocketIOClient connect error " + Arrays.toString(args));
    }
}
