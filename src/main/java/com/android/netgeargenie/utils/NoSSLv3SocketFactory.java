/*
 * Wraps another SSLSocketFactory so that each socket it creates that is an SSLSocket comes back
 * wrapped in TlsOnlySocket, which overrides protocol selection. Every createSocket overload
 * forwards its arguments to the delegate and passes the result through makeSocketSafe, while
 * cipher-suite queries go straight to the delegate. With the no-argument constructor the delegate
 * is the platform's default HTTPS factory.
 */
package com.android.netgeargenie.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class NoSSLv3SocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;
    private final String logTag = TlsOnlySocket.class.getSimpleName();

    public NoSSLv3SocketFactory() {
        // Reads the process-wide default from HttpsURLConnection once, at construction, so a
        // default changed later is not picked up by this instance.
        this.delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public NoSSLv3SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return this.makeSocketSafe(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return this.makeSocketSafe(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return this.makeSocketSafe(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return this.makeSocketSafe(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.makeSocketSafe(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    /**
     * Plain sockets from the delegate are returned unchanged; only SSLSocket instances get the
     * wrapper.
     */
    private Socket makeSocketSafe(Socket socket) {
        if (socket instanceof SSLSocket) {
            socket = new NoSSLv3SocketFactory.TlsOnlySocket((SSLSocket)socket);
        }

        return socket;
    }

    private final class TlsOnlySocket extends DelegateSSLSocket {
        private TlsOnlySocket(SSLSocket delegate) {
            super(delegate);
        }

        @Override
        public void setEnabledProtocols(String[] protocols) {
            // Only a request for exactly one protocol, SSLv3, reaches the logging branch; e.g.
            // {"SSLv3"} with enabled [TLSv1.2, SSLv3] logs the removal, while enabled [SSLv3]
            // alone logs the stuck message.
            if (protocols != null && protocols.length == 1 && "SSLv3".equals(protocols[0])) {
                List<String> enabledProtocols = new ArrayList<>(Arrays.asList(this.delegate.getEnabledProtocols()));
                if (enabledProtocols.size() > 1) {
                    enabledProtocols.remove("SSLv3");
                    NetgearUtils.showLog(logTag,"Removed SSLv3 from enabled protocols");
                } else {
                    NetgearUtils.showLog(logTag,"SSL stuck with protocol available for " + enabledProtocols);
                }
            }

            // Whatever was requested, the parent is always called with TLSv1.2 as the sole
            // protocol; the list built above is not passed on.
            super.setEnabledProtocols(new String[]{"TLSv1.2"});
        }
    }
}
