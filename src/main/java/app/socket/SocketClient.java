/*
 * Keeps one process-wide Socket.IO connection and sends data to the server as "com_eiisys_sdk"
 * events. connect builds a websocket-only socket from AppConfig, attaches the listener objects and
 * starts connecting, then stops SocketService. send and close share lock, so an emit never
 * overlaps the teardown of the socket. Callers reach the single client through
 * InstanceHolder.instance, because the constructor is private.
 */
package app.socket;

import android.content.Intent;

import com.example.weblibrary.SocketAndService.SocketService;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import chat.sdk.core.config.AppConfig;
import chat.sdk.core.util.Logger;

public class SocketClient
{
    /**
     * Replaced by each connect and set to null by close, so any code reading it must handle null.
     */
    public Socket socket;
    /**
     * send emits only while this is true.
     */
    public boolean connected = false;
    public final Object lock = new Object();

    /**
     * off() matches listeners by reference, so these fields must keep the same objects between
     * connect and close.
     */
    public Emitter.Listener errorListener = new ErrorListener(this);
    public Emitter.Listener messageListener = new MessageListener(this);
    public Emitter.Listener disconnectListener = new DisconnectListener(this);
    public Emitter.Listener connectErrorListener = new ConnectErrorListener(this);
    public Emitter.Listener connectTimeoutListener = new ConnectTimeoutListener(this);
    public Emitter.Listener connectListener = new ConnectListener(this);
    public Emitter.Listener reconnectListener = new ReconnectListener(this);
    public Emitter.Listener dataListener = new DataListener(this);

    // lazily created singleton
    public static class InstanceHolder
    {
        /**
         * The JVM runs this initializer once, when InstanceHolder is first used, so every caller
         * gets the same client.
         */
        public final static SocketClient instance = new SocketClient();
    }

    private SocketClient() { }

    public void send(Object data)
    {
        // The flag is checked before the lock is taken, and the null check runs inside it, so a
        // send racing close either emits first or sees null.
        if (connected)
        {
            synchronized (lock)
            {
                if (socket != null)
                {
                    // The payload goes out as the single argument of the event.
                    socket.emit("com_eiisys_sdk", new Object[]{ data });
                }
            }
        }
    }

    public void close()
    {
        Logger.debug("SocketIOClient close");
        // Holds the lock send holds, so send never emits on a socket being closed or cleared.
        synchronized (lock)
        {
            if (socket != null)
            {
                socket.off(Socket.EVENT_CONNECT, connectListener);
                socket.off(Socket.EVENT_DISCONNECT, disconnectListener);
                socket.off(Socket.EVENT_CONNECT_ERROR, connectErrorListener);
                socket.off(Socket.EVENT_CONNECT_TIMEOUT, connectTimeoutListener);
                socket.off(Socket.EVENT_RECONNECT, reconnectListener);
                socket.off("com_eiisys_sdk", dataListener);
                socket.disconnect();

                // Clearing the field makes later sends skip the emit and stops the next connect
                // from closing this socket again.
                socket = null;
            }
        }
    }

    public void connect()
    {
        try
        {
            IO.Options options = new IO.Options();

            // Websocket transport only, a retry every 1000 ms after a drop, and a 500 ms connect
            // timeout; the query string carries AppConfig.arg.
            options.transports = new String[]{"websocket"};
            options.reconnection = true;
            options.reconnectionDelay = 1000;
            options.timeout = 500;
            options.query = "srv=kfsdk&arg=" + AppConfig.arg;
            String url = AppConfig.socketUrl;
            Logger.debug("SocketIOClient connecting " + url);

            // An existing socket is closed and detached first, so its listeners stop firing before
            // the new socket is built.
            if (socket != null)
            {
                close();
            }

            socket = IO.socket(url, options);
            socket.on(Socket.EVENT_ERROR, errorListener);
            socket.on("message", messageListener);

            socket.on(Socket.EVENT_CONNECT, connectListener);
            socket.on(Socket.EVENT_DISCONNECT, disconnectListener);
            socket.on(Socket.EVENT_CONNECT_ERROR, connectErrorListener);
            socket.on(Socket.EVENT_CONNECT_TIMEOUT, connectTimeoutListener);
            socket.on(Socket.EVENT_RECONNECT, reconnectListener);
            socket.on("com_eiisys_sdk", dataListener);

            // connect() returns at once; the outcome arrives through connectListener or the error
            // and timeout listeners.
            socket.connect();

            // The service is stopped only after a socket was created and told to connect.
            Intent intent = new Intent(AppConfig.mContext, SocketService.class);
            Logger.debug("SocketIOClient stop service");
            AppConfig.mContext.stopService(intent);

        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
            Logger.error(e.getLocalizedMessage());
        }
    }
}
