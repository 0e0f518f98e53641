/*
 * Request builder bound to a RequestContext; build wraps this builder in a new BuiltRequest.
 */
package com.lanmelor;

import vendor.lib.core.request.RequestContext;

public class RequestBuilder2 extends BaseRequestBuilder<RequestBuilder2> {

    public RequestBuilder2(RequestContext frame) {
        super(frame);
    }

    public BuiltRequest build() {
        return new BuiltRequest(this);
    }
}
