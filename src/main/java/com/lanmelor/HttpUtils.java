/*
 * Fetches a URL with a plain GET and returns the body as a UTF-8 string. fetchWithUserAgent sends
 * the given agent, or "Android" when it is null or empty, and reads the body through readStream
 * only for status 200. Any other status throws an IOException, and that includes a redirect,
 * because redirects are not followed.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * Reads to the end in 1 KB chunks and decodes all bytes at once, so a multi-byte character
     * split across two chunks still decodes correctly. The stream is not closed here.
     */
    public static String readStream(InputStream in) throws Throwable {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return new String(out.toByteArray(), "UTF-8");
    }

    public static String fetch(String url) throws Throwable {
        return fetchWithUserAgent(url, null);
    }

    public static String fetchWithUserAgent(String url, String userAgent) throws Throwable {
        HttpURLConnection uc = (HttpURLConnection) new URL(url).openConnection();
        uc.setRequestMethod("GET");
        uc.setRequestProperty("User-Agent", TextUtils.isEmpty(userAgent) ? "Android" : userAgent);
        uc.setUseCaches(false);
        uc.setInstanceFollowRedirects(false);
        uc.setReadTimeout(20000);
        uc.setConnectTimeout(20000);
        uc.connect();
        BufferedInputStream in = null;
        try {
            int status = uc.getResponseCode();
            if (status == 200) {
                in = new BufferedInputStream(uc.getInputStream());
                return readStream(in);
            }
            throw new IOException("Http Status Code Error: " + status);
        } finally {
            // Runs on both paths; in is still null when the status check throws.
            IoUtils2.closeQuietly(in);
        }
    }
}
