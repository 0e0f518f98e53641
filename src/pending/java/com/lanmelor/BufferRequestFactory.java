/*
 * Builds request handlers for a shared byte buffer. fromBuffer wraps the buffer in a supplier that
 * rewinds it each time it is handed out, so every reader starts from the first byte.
 */
package com.lanmelor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferRequestFactory extends RequestFactoryBase {
    public static BufferRequestFactory fromBuffer(final ByteBuffer buffer) {
        return new BufferRequestFactory(new ByteBufferSupplier() {
            // Each call hands back the same buffer instance; the cast calls Buffer.position, which
            // older runtimes also provide.
            @Override
            public ByteBuffer getBuffer() {
                ((Buffer) buffer).position(0);
                return buffer;
            }
        });
    }

    public RequestHandlerImpl buildHandler(RequestContext requestContext, RequestHandler.Options options) {
        return new RequestHandlerImpl(requestContext, options);
    }

    public BufferRequestFactory(RequestContext requestContext) {
        super(requestContext);
    }

    /**
     * Every call builds a new handler from the given context and options.
     */
    @Override // com.lanmelor.RequestFactoryBase
    public RequestHandler createHandler(RequestContext requestContext, RequestHandler.Options options) {
        return buildHandler(requestContext, options);
    }
}
