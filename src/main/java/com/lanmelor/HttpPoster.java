/*
 * Sends a JSON body as an HTTP POST and returns the reply as a string, after unwrapping it through
 * the inherited ApiResponseHelper parsers. Every public entry point ends in sendRequest, which
 * opens the connection, attaches a fixed set of app and device headers read from AdUserConfig,
 * PackageMatcher and AppContext2, adds any caller-supplied headers, writes the body and then reads
 * the reply. The postBody and postWithHeaders paths log the request and response JSON through
 * HzLogger around the call. The three callback variants build the body from a map, run the request
 * on the calling thread and pass the result to ResponseCallback3.onSuccess.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HttpPoster extends ApiResponseHelper {
    /**
     * Returned instead of a body when the server answers 204, so callers compare against this
     * constant rather than parse a body.
     */
    public static final String HTTP_NO_CONTENT = "204";
    // Key used to decode encrypted response bodies.
    public static final String RESPONSE_KEY = "YOUR_RESPONSE_KEY";

    /**
     * Passes a null User-Agent, so sendRequest falls back to "Android".
     */
    public static String postJson(String url, String jsonBody) throws Throwable {
        return postBody(url, null, jsonBody);
    }

    public static String postBody(String url, String userAgent, String jsonBody) throws Throwable {
        HzLogger.logJson(jsonBody, url);
        // Uses no extra headers and the encrypted-response parsing path, via postRequest.
        String response = postRequest(url, userAgent, jsonBody, null);
        HzLogger.logJson(response, url);
        return response;
    }

    /**
     * Always takes the encrypted-response path; each params entry becomes a request header, and a
     * "timeout" entry also sets both timeouts.
     */
    public static String postRequest(String url, String userAgent, String jsonBody, Map<String, Object> params) throws Throwable {
        return sendRequest(url, userAgent, jsonBody, params, true);
    }

    public static String postWithHeaders(String url, String userAgent, String jsonBody, Map<String, Object> params) throws Throwable {
        HzLogger.logJson(jsonBody, url);
        String response = postRequest(url, userAgent, jsonBody, params);
        HzLogger.logJson(response, url);
        return response;
    }

    /**
     * The request blocks the calling thread until it finishes; onSuccess is called only after a
     * reply, and every failure is thrown to the caller rather than reported to the callback.
     */
    public static void postJsonAsync(String url, Map<String, Object> paramMap, ResponseCallback3 callback) throws Throwable {
        // A null or empty map is rejected before any connection is opened, so an empty JSON object
        // is never posted.
        if (paramMap == null || paramMap.size() <= 0) {
            throw new Throwable("Post request failed, check content, content is null !!");
        }
        // JSONObject turns the map into the body, for example a map {a=1} becomes {"a":1}.
        String response = postJson(url, new JSONObject(paramMap).toString());
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    public static void postJsonWithHeadersAsync(String url, Map<String, Object> paramMap, Map<String, Object> headerMap, ResponseCallback3 callback) throws Throwable {
        if (paramMap == null || paramMap.size() <= 0) {
            throw new Throwable("Post request failed, check content, content is null !!");
        }
        // headerMap goes in as the params argument, so each of its entries becomes a request
        // header.
        String response = postWithHeaders(url, null, new JSONObject(paramMap).toString(), headerMap);
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    public static void postPlainJsonAsync(String url, Map<String, Object> paramMap, ResponseCallback3 callback) throws Throwable {
        if (paramMap == null || paramMap.size() <= 0) {
            throw new Throwable("Post request failed, check content, content is null !!");
        }
        String jsonBody = new JSONObject(paramMap).toString();
        HzLogger.logJson(jsonBody, url);
        // With isEncrypted false the reply goes through parsePlainResponse instead of the
        // key-based decoder; no User-Agent or extra headers are passed.
        String response = sendRequest(url, null, jsonBody, null, false);
        HzLogger.logJson(response, url);
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    /**
     * Performs blocking network I/O, so on Android it must be called off the main thread.
     */
    public static String sendRequest(String url, String userAgent, String jsonBody, Map<String, Object> params, boolean isEncrypted) throws Throwable {
        HttpURLConnection urlConn = (HttpURLConnection) new URL(url).openConnection();
        urlConn.setDoOutput(true);
        urlConn.setDoInput(true);
        urlConn.setUseCaches(false);
        urlConn.setRequestMethod("POST");
        urlConn.setRequestProperty("Accept-Charset", "utf-8");
        urlConn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        // A null or empty userAgent becomes "Android".
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "Android";
        }
        urlConn.setRequestProperty("User-Agent", userAgent);
        // AppContext2.getContext() must already return a context here, since getPackageName is
        // called on it directly below.
        urlConn.setRequestProperty("appId", AdUserConfig.getAppSha1());
        urlConn.setRequestProperty("cid", AdUserConfig.getChannelIdWithFallback());
        urlConn.setRequestProperty("packageName", AppContext2.getContext().getPackageName());
        urlConn.setRequestProperty("deviceId", AdUserConfig.getLibraryAppKey());
        urlConn.setRequestProperty("brand", AdUserConfig.getSystemAppId());
        urlConn.setRequestProperty("model", AdUserConfig.getProviderPackages());
        urlConn.setRequestProperty("networkType", AdUserConfig.getNetworkType(AppContext2.getContext()) + "");
        urlConn.setRequestProperty("appVersionCode", PackageMatcher.getAppVersionCode(AppContext2.getContext()) + "");
        urlConn.setRequestProperty("appVersionName", PackageMatcher.getAppVersionName(AppContext2.getContext()));
        urlConn.setRequestProperty("operator", AdUserConfig.getPhoneType(AppContext2.getContext()) + "");
        urlConn.setRequestProperty("appSign", PackageMatcher.getAppSign(AppContext2.getContext()));
        urlConn.setRequestProperty("appMd5", PackageMatcher.getAppMd5(AppContext2.getContext()));
        // The app name is URL-encoded so that non-ASCII characters can travel in a header value.
        urlConn.setRequestProperty("appName", URLEncoder.encode(PackageMatcher.getAppName(AppContext2.getContext()), "utf-8"));
        urlConn.setRequestProperty("hzToken", AdUserConfig.getToken());
        // Caller headers are set after the fixed ones, so a key that repeats a fixed header name
        // replaces its value; a "timeout" entry is sent as a header as well.
        if (!(params == null || params.isEmpty())) {
            for (String key : params.keySet()) {
                urlConn.setRequestProperty(key, params.get(key) + "");
            }
        }
        // Redirects are not followed, so a 3xx reply reaches the status-code error below.
        urlConn.setInstanceFollowRedirects(false);
        // Both connect and read timeouts default to 30000 ms; a "timeout" entry overrides both and
        // must be an Integer, or the cast throws ClassCastException.
        if (params == null || !params.containsKey("timeout")) {
            urlConn.setReadTimeout(30000);
            urlConn.setConnectTimeout(30000);
        } else {
            int timeout = ((Integer) params.get("timeout")).intValue();
            urlConn.setReadTimeout(timeout);
            urlConn.setConnectTimeout(timeout);
        }
        urlConn.connect();
        PrintWriter outputStream = null;
        InputStream inputStream = null;
        String result;
        try {
            outputStream = new PrintWriter(urlConn.getOutputStream());
            outputStream.print(jsonBody);
            outputStream.flush();
            // getResponseCode sends the written body and waits for the status line.
            int responseCode = urlConn.getResponseCode();
            // Only 204 and 200 count as success; 204 returns the constant without reading a body.
            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                result = HTTP_NO_CONTENT;
            } else if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(urlConn.getInputStream());
                if (isEncrypted) {
                    result = ApiResponseHelper.parseResponse(readStreamAsString(inputStream), RESPONSE_KEY, true);
                } else {
                    result = ApiResponseHelper.parsePlainResponse(readStreamAsString(inputStream));
                }
            } else {
                // Any other status, such as 500, becomes an IOException whose message carries the
                // code.
                throw new IOException("Http Status Code Error: " + responseCode);
            }
        } catch (Throwable th) {
            StreamUtils2.closeQuietly(outputStream, inputStream);
            Map<String, List<String>> headers = urlConn.getHeaderFields();
            HzLogger.debug("显示响应Header信息...\n");
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                HzLogger.debug("Key : " + entry.getKey() + " ,Value : " + entry.getValue());
            }
            throw th;
        }
        // The success path repeats the same cleanup and header logging before returning.
        StreamUtils2.closeQuietly(outputStream, inputStream);
        Map<String, List<String>> headers = urlConn.getHeaderFields();
        HzLogger.debug("显示响应Header信息...\n");
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            HzLogger.debug("Key : " + entry.getKey() + " ,Value : " + entry.getValue());
        }
        return result;
    }

    /**
     * Reads to end of stream in 1024-byte chunks and decodes all bytes as UTF-8 at once, so a
     * multi-byte character split across chunks still decodes correctly; the stream is not closed
     * here.
     */
    public static String readStreamAsString(InputStream input) throws Throwable {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int len = input.read(buffer);
            if (len == -1) {
                return new String(outStream.toByteArray(), "UTF-8");
            }
            outStream.write(buffer, 0, len);
        }
    }
}
