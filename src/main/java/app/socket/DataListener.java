/*
 * Socket.IO listener that writes its event arguments, formatted by Arrays.toString, to the debug
 * log and never touches the client's connected flag.
 */
package app.socket;

import io.socket.emitter.Emitter;

import java.util.Arrays;

import chat.sdk.core.util.Logger;

// 收到 com_eiisys_sdk 数据：记日志
public class DataListener implements Emitter.Listener
{
    // 只记日志，用不到 client
    DataListener(SocketClient client)
    {
    }

    @Override
    public void call(Object... args)
    {
        Logger.debug("SocketIOClient data " + Arrays.toString(args));
    }
}
