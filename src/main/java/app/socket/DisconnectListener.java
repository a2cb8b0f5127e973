/*
 * Socket.IO listener for a disconnect: it sets the owning SocketClient's connected flag to false
 * and logs the event arguments at debug level.
 */
package app.socket;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import chat.sdk.core.util.Logger;

// 断开：标记未连接
public class DisconnectListener implements Emitter.Listener
{
    private final SocketClient client;

    DisconnectListener(SocketClient client)
    {
        this.client = client;
    }

    @Override
    public void call(Object... args)
    {
        client.connected = false;
        Logger.debug("SocketIOClient disconnected " + Arrays.toString(args));
    }
}
