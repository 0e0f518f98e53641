package com.lanmelor;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * One download connection: request headers and method, the response code, headers and body, and
 * closing the stream.
 */
public interface HttpConnection {
    boolean isExpired(String url, long maxExpireTime);

    void addHeader(String key, String value);

    void execute() throws IOException;

    InputStream getInputStream() throws IOException;

    int getResponseCode() throws IOException;

    void closeStream();

    boolean setRequestMethod(String method) throws ProtocolException;

    Map<String, List<String>> getHeaderFields();

    String getHeaderField(String name);

    Map<String, List<String>> getRequestProperties();
}
