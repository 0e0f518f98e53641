/*
 * Adapts a java.net URLConnection to the HttpConnection interface and applies an optional proxy
 * and timeouts when the connection is opened. ConnectionConfig carries those settings, and
 * ConnectionFactoryImpl reuses one config for every connection it opens. HTTP-only operations
 * return neutral results when the underlying connection is not an HttpURLConnection.
 */
package com.lanmelor;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpUrlConnection implements HttpConnection {
    public URLConnection connection;

    public HttpUrlConnection(String url) throws IOException {
        this(url, null);
    }

    public HttpUrlConnection(String url, ConnectionConfig config) throws IOException {
        this(new URL(url), config);
    }

    /**
     * The proxy has to be chosen at openConnection time, so it is checked first. Timeouts are set
     * only when the boxed value is non-null and otherwise keep the platform defaults. With a null
     * config both checks fall through to a plain connection.
     */
    public HttpUrlConnection(URL url, ConnectionConfig config) throws IOException {
        if (config != null && ConnectionConfig.getProxy(config) != null) {
            this.connection = url.openConnection(ConnectionConfig.getProxy(config));
        } else {
            this.connection = url.openConnection();
        }
        if (config != null) {
            if (ConnectionConfig.getReadTimeout(config) != null) {
                this.connection.setReadTimeout(ConnectionConfig.getReadTimeout(config));
            }
            if (ConnectionConfig.getConnectTimeout(config) != null) {
                this.connection.setConnectTimeout(ConnectionConfig.getConnectTimeout(config));
            }
        }
    }

    @Override
    public boolean isExpired(String url, long maxExpireTime) {
        // Always reports not expired, whatever the arguments.
        return false;
    }

    @Override
    public void addHeader(String key, String value) {
        this.connection.addRequestProperty(key, value);
    }

    @Override
    public void execute() throws IOException {
        this.connection.connect();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        // Non-HTTP connections, such as file URLs, yield 0 instead of a status code.
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection httpCon = (HttpURLConnection) connection;
            return httpCon.getResponseCode();
        }
        return 0;
    }

    @Override
    public void closeStream() {
        // Fetches the stream again just to close it; an IOException from either step is swallowed.
        try {
            connection.getInputStream().close();
        } catch (IOException e) {
        }
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // For a non-HTTP connection this returns false without changing anything, so callers can
        // tell the method was not applied.
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection httpCon = (HttpURLConnection) connection;
            httpCon.setRequestMethod(method);
            return true;
        }
        return false;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }

    @Override
    public String getHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return connection.getRequestProperties();
    }


    /**
     * Boxed Integer fields let null mean not set. For example, setReadTimeout(5000) on its own
     * gives readTimeout 5000 and leaves the connect timeout at the connection's default. Setters
     * return this, so calls can be chained.
     */
    public static class ConnectionConfig {
        public Proxy proxy;
        public Integer readTimeout;
        public Integer connectTimeout;

        /**
         * The static getters dereference config, so callers must check it for null first, as the
         * constructor does.
         */
        public static Proxy getProxy(ConnectionConfig config) {
            return config.proxy;
        }

        public static Integer getReadTimeout(ConnectionConfig config) {
            return config.readTimeout;
        }

        public static Integer getConnectTimeout(ConnectionConfig config) {
            return config.connectTimeout;
        }

        public ConnectionConfig setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public ConnectionConfig setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public ConnectionConfig setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }
    }

    /**
     * Every connection opened by one factory shares the same config instance. The no-arg form
     * passes null, which gives plain connections without proxy or timeouts.
     */
    public static class ConnectionFactoryImpl implements DownloadTaskHelper.UrlOpener {
        public final ConnectionConfig config;

        public ConnectionFactoryImpl(ConnectionConfig config) {
            this.config = config;
        }

        public ConnectionFactoryImpl() {
            this(null);
        }

        @Override
        public HttpConnection open(String url) throws IOException {
            return new HttpUrlConnection(url, this.config);
        }

        public HttpConnection openUrl(URL url) throws IOException {
            return new HttpUrlConnection(url, this.config);
        }
    }
}
