package com.lanmelor;

/**
 * Reads one HTTP reply for ResponseStringCallback: parse gives the body text, then handleResult
 * or handleError gets the outcome. Implementations may name these parseBody, onSuccess and
 * onError instead.
 */
public interface ResponseParser {

    default Object parse(ResponseBody2 body) {
        return parseBody(body);
    }

    default Object parseBody(ResponseBody2 body) {
        return body == null ? null : body.string();
    }

    default void handleResult(String body, int id) {
        onSuccess(body, id);
    }

    default void onSuccess(String body, int id) {
    }

    default void handleError(Exception e) {
        onError(e);
    }

    default void onError(Exception e) {
    }
}
