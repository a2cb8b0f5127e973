/*
 * Socket.IO listener that formats its event arguments with Arrays.toString and writes them to the
 * debug log, leaving all client state unchanged.
 */
package app.socket;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import chat.sdk.core.util.Logger;

// 收到 message 事件：记日志
public class MessageListener implements Emitter.Listener
{
    // 只记日志，用不到 client
    MessageListener(SocketClient client)
    {
    }

    @Override
    public void call(Object... args)
    {
        Logger.debug("SocketIOClient message " + Arrays.toString(args));
    }
}
