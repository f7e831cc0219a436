/*
 * Wraps a java_websocket client behind fluent url/callBack setters and a listener interface. Each
 * connect closes the current client and creates a new one. Every callback first checks that its
 * client is still the one held in the volatile field, so events from a replaced or closed
 * connection are ignored. Set url and callBack before connect, because both are read there and in
 * the callbacks.
 */
package com.example.obs.applibrary.http;

import com.example.obs.applibrary.log.LogHelper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;

/**
 * 弹幕socket. connect()每次新建连接, closed()关闭后旧连接不再回调.
 * 回调在socket线程: 服务器正常关闭 -> onClosed, 连不上或异常断开 -> onFail (每个连接一次)
 */
public class AndWebSocket {
    private String url;
    private AndWebSocketListener listener;
    private volatile Client client;

    public AndWebSocket url(String url) {
        this.url = url;
        return this;
    }

    public AndWebSocket callBack(AndWebSocketListener listener) {
        this.listener = listener;
        return this;
    }

    public synchronized void connect() {
        // Closing first nulls the field, so pending callbacks of the old client fail the client ==
        // this check.
        closed();
        try {
            client = new Client(new URI(url));
        } catch (Exception e) {
            LogHelper.e("socket", url + " " + e);
            // A malformed URL is reported here on the caller's thread, not on the socket thread.
            listener.onFail();
            return;
        }
        client.connect();
    }

    /**
     * 未连上时丢弃
     */
    public void send(String text) {
        // The field is read once into a local because closed can null it from another thread
        // between the check and the send.
        Client c = client;
        if (c != null && c.isOpen()) {
            c.send(text);
        }
    }

    public synchronized void closed() {
        Client c = client;
        client = null;
        if (c != null) {
            c.close();
        }
    }

    private class Client extends WebSocketClient {
        /**
         * Guards onFail so that an error and a later abnormal close of the same client report only
         * once.
         */
        private boolean failed;

        Client(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            if (client == this) {
                listener.onConnectSuccess();
            }
        }

        @Override
        public void onMessage(String message) {
            if (client == this) {
                listener.onMessage(message);
            }
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            if (client == this) {
                byte[] data = new byte[bytes.remaining()];
                bytes.get(data);
                listener.onMessage(data);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (client != this) {
                return;
            }
            // Only CloseFrame.NORMAL (1000) is reported as onClosed; any other close code goes to
            // fail.
            if (code == CloseFrame.NORMAL) {
                listener.onClosed();
            } else {
                fail();
            }
        }

        @Override
        public void onError(Exception ex) {
            // Errors are logged even for stale clients, but only the current client reports them.
            LogHelper.e("socket", String.valueOf(ex));
            if (client == this) {
                fail();
            }
        }

        private synchronized void fail() {
            if (!failed) {
                failed = true;
                listener.onFail();
            }
        }
    }

    public interface AndWebSocketListener {
        void onClosed();

        void onConnectSuccess();

        void onFail();

        void onMessage(byte[] bytes);

        void onMessage(String message);
    }
}
