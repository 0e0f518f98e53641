/*
 * Holds an HTTP response's status code, header map and raw body bytes exactly as given, with
 * getters for the body and headers only.
 */
package com.lanmelor;

import java.util.Map;

public class HttpResponse {
    public int statusCode;
    public Map<String, String>  headers;
    public byte[] body;

    public HttpResponse(int code,Map<String, String>  headers,byte[] body){
        this.statusCode = code;
        this.headers = headers;
        this.body = body;
    }
    public byte[] getBody(){
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
