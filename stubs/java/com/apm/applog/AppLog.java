// Stand-in for the ByteDance APM AppLog SDK (not served by a registry): its OAID switch, read by OaidHelper2, and its
// network client (a plain HTTP POST; the post method keeps its obfuscated name).
package com.apm.applog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class AppLog {
    /** The SDK reads the OAID unless the host turned it off; the stand-in host never does. */
    public static boolean isOAIdEnabled() {
        return true;
    }

    private static final NetClient NET_CLIENT = new NetClient();

    public static NetClient getNetClient() {
        return NET_CLIENT;
    }

    public static class NetClient {
        /** POSTs the body with the headers; answers the reply's text, throws on an HTTP error. */
        public String sVtPXoāsVtPXo௩ā(String url, byte[] body, Map<String, String> headers) throws Exception {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
                if (conn.getResponseCode() >= 400) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode());
                }
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        reply.write(buf, 0, n);
                    }
                }
                return reply.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        }
    }
}
