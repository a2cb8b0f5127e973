/*
 * Socket.IO listener for a general error: it sets the owning SocketClient's connected flag to
 * false and logs the event arguments at error level.
 */
package app.socket;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import chat.sdk.core.util.Logger;

// 出错：标记未连接
public class ErrorListener implements Emitter.Listener
{
    private final SocketClient client;

    ErrorListener(SocketClient client)
    {
        this.client = client;
    }

    @Override
    public void call(Object... args)
    {
        client.connected = false;
        Logger.error("SocketIOClient error " + Arrays.toString(args));
    }
}
