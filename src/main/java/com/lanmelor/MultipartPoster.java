/*
 * Sends a map of parameters as a multipart/form-data POST over HttpURLConnection and hands the
 * parsed reply to a callback. post opens the connection and writes the body through writeFormData.
 * On HTTP 200 it reads the whole response as UTF-8 text and passes it with arrayKey to
 * ApiResponseHelper.parseResponse before calling onSuccess. Any failure inside the request,
 * including a non-200 status, is rethrown wrapped in a Throwable, and the streams and connection
 * are released in finally.
 */
package com.lanmelor;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class MultipartPoster extends ApiResponseHelper {

    public static void post(String apiUrl, String arrayKey, Map<String, Object> queryParams, ResponseCallback3 callback) throws Throwable {
        // A null or empty map is rejected before any connection opens, and because this throw sits
        // outside the try, it is not wrapped.
        if (queryParams == null || queryParams.size() <= 0) {
            throw new Throwable("Post request failed, check content, content is null !!");
        }

        AdLogger.debug("上行: url: " + apiUrl + ", param: " + new JSONObject(queryParams).toString());
        HttpURLConnection conn = null;
        DataOutputStream out = null;
        InputStream in = null;
        BufferedReader reader = null;

        try {
            // A random UUID delimits the parts, and the same value must go into both the
            // Content-Type header and writeFormData, or the body cannot be split into its parts.
            String boundary = UUID.randomUUID().toString();
            StringBuilder sb = new StringBuilder();
            URL url = new URL(apiUrl);
            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("User-agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/29.0.1547.66 Safari/537.36");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            conn.setUseCaches(false);
            conn.setConnectTimeout(30000);
            // Redirects are not followed, so a 3xx reply takes the non-200 branch and fails.
            conn.setInstanceFollowRedirects(false);
            conn.connect();

            out = new DataOutputStream(conn.getOutputStream());

            writeFormData(boundary, queryParams, out);

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;

                // Lines are joined without their line breaks, so any newlines in the response are
                // lost.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                String response = sb.toString();
                // With a null callback the body is still read, but it is never parsed.
                if (callback != null) {
                    callback.onSuccess(ApiResponseHelper.parseResponse(response, arrayKey, false));
                }

            } else {
                throw new Throwable("Post request failed, error Code: " + conn.getResponseCode());
            }
        } catch (Throwable t) {
            // Every failure in the try is wrapped here, including the status-code Throwable just
            // above, so that message ends up as the cause.
            throw new Throwable("Post request failed", t);
        } finally {
            // Reader and streams are closed before the connection is disconnected, on success and
            // on failure alike.
            StreamUtils2.closeQuietly(reader, out, in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Writes one part per key, in map iteration order. With boundary B and {a=1}, this gives
     * "--B\r\nContent-Disposition: form-data; name=\"a\"\r\n\r\n1\r\n" followed by
     * "--B--\r\n".
     */
    public static void writeFormData(String boundary, Map<String, Object> params, DataOutputStream out) throws Throwable {
        StringBuilder sb = new StringBuilder();
        String end = "\r\n";
        String twoHyphens = "--";
        for (String key : params.keySet()) {
            sb.append(twoHyphens).append(boundary).append(end);
            sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(end);
            // StringBuilder.append(Object) writes a null value as the text "null".
            sb.append(end).append(params.get(key)).append(end);
        }
        sb.append(twoHyphens).append(boundary).append(twoHyphens).append(end);
        out.write(sb.toString().getBytes("UTF-8"));
        out.flush();
    }

}
