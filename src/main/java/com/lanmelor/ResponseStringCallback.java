/*
 * Callback that hands parsing, success and failure to a ResponseParser and accepts only String
 * parse results.
 */
package com.lanmelor;

import okhttp3.Response;

public class ResponseStringCallback extends ParsingCallback {

    public final ResponseParser parser;

    public ResponseStringCallback(TaskTag taskTag, ResponseParser responseParser) {
        parser = responseParser;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        // The cast relies on the result being a String or null, as parseResponse produces.
        String response = (String) result;
        parser.handleResult(response, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode) {
        if (response != null) {
            ResponseBody2 body = new ResponseBody2(response);
            Object parsed = parser.parse(body);
            // A null response, a null parse and a non-String parse all yield null rather than an
            // error.
            if (parsed != null && parsed instanceof String) {
                return (String)parsed;
            }
        }
        return null;
    }

    @Override
    public void onFailure(Exception e) {
        parser.handleError(e);
    }
}
