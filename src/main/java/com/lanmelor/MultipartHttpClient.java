/*
 * Contract for an HTTP client that is configured with credentials and extra headers, reports a
 * session id, and sends form or multipart POSTs of string parameters, request parts and files;
 * each network call declares IOException.
 */
package com.lanmelor;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public interface MultipartHttpClient {

    void setCredentials(String username, String password, boolean preemptive);

    String getSessionId() throws IOException;

    void postForm(String url, Map<String, String> params, RequestBody2.RequestPart... parts) throws
            IOException;

    void uploadFileWithParams(String url, File file, Map<String, String> params) throws IOException;

    void postMultipart(String url, Map<String, String> params, File... files) throws IOException;

    void uploadFiles(String url, File... files) throws IOException;

    void addHeader(String key, String value);
}
