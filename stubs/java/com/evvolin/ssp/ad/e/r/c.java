// Stand-in for a UBiX ad SDK internal (renamed com.evvolin.ssp): not served; only what ResourceDownloader calls.
package com.evvolin.ssp.ad.e.r;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class c {
    private c() {
    }

    /** An HTTP connection to the url, with connect and read timeouts. */
    public static HttpURLConnection getHttpURLConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }
}
