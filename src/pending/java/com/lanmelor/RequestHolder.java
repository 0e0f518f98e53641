/*
 * Bundles a request, its source type, a handler and an enabled flag in final fields set once by
 * the constructor; only the request has a getter.
 */
package com.lanmelor;

public class RequestHolder {
    public final boolean enabled;
    public final RequestData request;
    public final RequestHandler handler;
    public final SourceType sourceType;

    public RequestHolder(RequestData requestData, SourceType sourceType, RequestHandler requestHandler, boolean z) {
        this.request = requestData;
        this.sourceType = sourceType;
        this.handler = requestHandler;
        this.enabled = z;
    }

    public RequestData getRequest() {
        return this.request;
    }
}
