package com.lanmelor;

import com.google.gson.Gson;

import java.util.Map;

/**
 * The request-body names that callers use beside RequestParams; each builds the same body: the
 * given values plus the common parameters.
 */
public class RequestBodies extends RequestParams {

    public static Map<String, Object> buildCheckBody() {
        return build(null);
    }

    public static Map<String, Object> buildCommonBody() {
        return build(null);
    }

    public static Map<String, Object> buildCommonParams(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> buildDefault() {
        return build(null);
    }

    public static Map<String, Object> buildExitTipBody(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> buildVersionBody() {
        return build(null);
    }

    public static Map<String, Object> createBody(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> createEmpty() {
        return build(null);
    }

    public static Map<String, Object> defaultBody() {
        return build(null);
    }

    public static Map<String, Object> emptyBody() {
        return build(null);
    }

    public static Map<String, Object> getAdCollectBody() {
        return build(null);
    }

    public static Map<String, Object> getCommonParams() {
        return build(null);
    }

    public static Map<String, Object> getSearchHotkeyParams() {
        return build(null);
    }

    public static Map<String, Object> getService(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> ofMap(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> requestBody(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> searchBody(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, Object> wrap(Map<String, ?> params) {
        return build(params);
    }

    public static String ecpmBody(Object ecpm) {
        return encodeValue(ecpm);
    }

    /**
     * The common parameters as JSON, for H5 pages; with a name, that one value.
     */
    public static String parseParams(String name) {
        Map<String, Object> params = build(null);
        if (name != null && params.containsKey(name)) {
            return String.valueOf(params.get(name));
        }
        return new Gson().toJson(params);
    }
}
