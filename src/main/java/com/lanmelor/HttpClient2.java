/*
 * HTTP client abstraction: GET with headers, POST with raw bytes.
 */
package com.lanmelor;

import java.util.Map;

public interface HttpClient2 {
    HttpResponse get(String url, Map<String, String> headers);

    HttpResponse post(String url, byte[] body, Map<String, String> headers);
}
