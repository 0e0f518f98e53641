package com.lanmelor;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Plain GETs of the search and news SDKs' servers, and reading their reply envelope. */
public class NetworkUtil {

    /** The body of a GET with the given headers; null when the server cannot be reached or answers an error. */
    public static String fetchContent(Context context, URL url, Map<String, String> headers) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The "data" of a {"code","data"} reply as text; any other text as it is, null as "". */
    public static String unwrap(String response) {
        if (response == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(response);
            Object data = json.opt("data");
            return data == null ? response : data.toString();
        } catch (Exception e) {
            return response;
        }
    }
}
