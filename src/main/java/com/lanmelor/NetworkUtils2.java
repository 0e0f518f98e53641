/*
 * Opens HTTP connections for the app. openInputStream appends a hashed key parameter to the URL,
 * obtains a connection with an optional proxy from openProxyConnection, sets timeouts, user agent,
 * cookies and extra headers, logs the body of an error response, and returns the connection's
 * input stream. fetchText reads that stream line by line into one String and closes it;
 * fetchTextUtf8 calls it with UTF-8 and no user agent or cookies. Proxy choice and timeouts depend
 * on DeviceUtil network checks and on two secure settings read here.
 */
package com.lanmelor;

import android.content.Context;
import android.net.Proxy;
import android.provider.Settings;
import android.text.TextUtils;

import logging.core.api.level.type.LogLevel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Map;

/**
 * 网络请求相关工具方法
 */
public class NetworkUtils2 {
    /**
     * A missing http_proxy_enabled setting defaults to 1, so the system proxy counts as enabled
     * unless the setting is explicitly 0.
     */
    public static final boolean isSystemProxyEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "http_proxy_enabled", 1) != 0;
    }
    public static InputStream openInputStream(Context context, URL url, String userAgent, String cookies, Map<String, String> headers) throws IOException {
        // Null arguments are rejected with IllegalArgumentException, whose message is the
        // parameter name.
        if (context == null) {
            throw new IllegalArgumentException("context");
        } else if (url == null) {
            throw new IllegalArgumentException("url");
        }
        // The connection goes to the signed URL, but both timeouts are derived from the unsigned
        // url string.
        URL signedUrl = new URL(appendSignatureKey(url.toString()));

        // setFollowRedirects is static, so it sets redirect following for every HttpURLConnection
        // created afterwards in the process, not just this one.
        HttpURLConnection.setFollowRedirects(true);

        HttpURLConnection connection = openProxyConnection(context, signedUrl);

        connection.setConnectTimeout(getTimeoutMillis(context, url.toString()));
        connection.setReadTimeout(getTimeoutMillis(context, url.toString()));

        // A null or empty user agent is skipped, but a cookie string is sent whenever it is
        // non-null, even when empty.
        if (!TextUtils.isEmpty(userAgent)) {
            connection.setRequestProperty("User-agent", userAgent);
        }

        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }

        if (headers != null) {
            // A header whose key matches one already set, such as Cookie, replaces the earlier
            // value.
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, headers.get(key));
            }
        }

        try {
            // getResponseCode sends the request. For a status of 400 or more, the error body is
            // read as UTF-8, its lines are joined without separators, and the result is logged at
            // debug level.
            if (connection.getResponseCode() >= 400) {
                // 获取错误信息
                String error = "";
                BufferedReader streamReader = new BufferedReader(
                        new InputStreamReader(connection.getErrorStream(), "utf-8"));
                StringBuilder responseStrBuilder = new StringBuilder();

                try {
                    String inputStr;
                    while ((inputStr = streamReader.readLine()) != null) {
                        responseStrBuilder.append(inputStr);
                    }
                } finally {
                    streamReader.close();
                }
                error = responseStrBuilder.toString();
                Logger3.logDebug("AGS.Network", "error reason" + error);
            }
        } catch (Exception exception) {

        }

        // For a status of 400 or more, HttpURLConnection.getInputStream throws an IOException,
        // which reaches the caller after the error body has been logged.
        return connection.getInputStream();
    }

    public static String appendSignatureKey(String url) {
        String signedUrl = null;
        // A null or empty url yields null.
        if (!TextUtils.isEmpty(url)) {
            signedUrl = new String();

            // The separator depends on whether a query already exists: path/a?x=1 becomes
            // path/a?x=1&key=<hash>, and path/a becomes path/a?key=<hash>.
            boolean isWithQuery = (url.indexOf("?") != -1);

            // The hash input is the whole url, query included, followed by a fixed suffix.
            String signature = String.format("%sSIGN_KEY_PLACEHOLDER",url);
            if (isWithQuery) {
                signedUrl = String.format("%s&key=%s", url, DeviceUtil.md5(signature));
            } else {
                signedUrl = String.format("%s?key=%s", url, DeviceUtil.md5(signature));
            }
        }
        return signedUrl;
    }

    public static HttpURLConnection openProxyConnection(Context context, URL url) throws IOException {
        String host = null;
        int port = -1;
        boolean enabled = false;

        // First choice: on a network that DeviceUtil.isCmwap reports, use the default proxy, but
        // only if its host is non-empty and its port is positive.
        if (context != null && DeviceUtil.isCmwap(context)) {
            host = Proxy.getDefaultHost();
            port = Proxy.getDefaultPort();

            enabled = !TextUtils.isEmpty(Proxy.getDefaultHost()) && port > 0;
        }

        // Otherwise use the context's proxy when its host is non-empty and http_proxy_enabled is
        // on. If the wifi-only setting is also on, the proxy applies only while DeviceUtil.isWifi
        // is true.
        if (context != null && !enabled) {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);

            enabled = !TextUtils.isEmpty(Proxy.getHost(context)) && isSystemProxyEnabled(context);
            if (enabled && isProxyWifiOnly(context)) {
                enabled = DeviceUtil.isWifi(context);
            }
        }

        // If building the proxied connection throws, for example IllegalArgumentException from
        // InetSocketAddress when the port is -1, the exception is logged and execution falls
        // through to a direct connection.
        if (enabled) {
            try {
                return (HttpURLConnection) url.openConnection(new java.net.Proxy(
                        java.net.Proxy.Type.HTTP,
                        new InetSocketAddress(
                                host,
                                port)));
            } catch (IllegalArgumentException e) {
                Logger3.logWithLevel(LogLevel.DEBUG, "AGS.Network", "", e);
            } catch (UnsupportedOperationException e) {
                Logger3.logWithLevel(LogLevel.DEBUG, "AGS.Network", "", e);
            }
        }
        return (HttpURLConnection) url.openConnection();
    }


    /**
     * Every line gets a CRLF appended, the last one included, so a body of a, LF, b comes back as
     * a, CRLF, b, CRLF. An unknown encoding name throws UnsupportedEncodingException, which is an
     * IOException.
     */
    public static String fetchText(Context context, URL url, String userAgent, String encoding, String cookies) throws IOException {
        InputStream responseStream = null;
        try {
            responseStream = openInputStream(context, url, userAgent, cookies, null);
            StringBuilder responseText = new StringBuilder(1024);
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, encoding));
            String line;
            while ((line = reader.readLine()) != null) {
                responseText.append(line);
                responseText.append("\r\n");
            }
            return responseText.toString();
        } finally {
            // The stream is closed even when reading throws; a failure to close is only logged, so
            // the original result or exception still stands.
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    Logger3.logDebug("AGS.Network", "Failed to close responseStream" + e.toString());
                }
            }
        }
    }

    public static String fetchTextUtf8(Context context, URL url) throws IOException {
        return fetchText(context, url, null, "UTF-8", null);
    }

    public static final boolean isProxyWifiOnly(Context context) {
        // A missing http_proxy_wifi_only setting defaults to 0, so wifi-only is off unless it is
        // set.
        return Settings.Secure.getInt(context.getContentResolver(), "http_proxy_wifi_only", 0) != 0;
    }

    public static int getTimeoutMillis(Context context, String url) {
        // The checks run in order: 30000 ms on a cmwap network, else 15000 ms if the url contains
        // wap anywhere, else 8000 ms. A url containing wap on any other network therefore gets
        // 15000.
        if (context != null && DeviceUtil.isCmwap(context)) {
            return 30000;
        } else if (!TextUtils.isEmpty(url) && url.indexOf("wap") != -1) {
            return 15000;
        }

        return 8000;
    }
}
