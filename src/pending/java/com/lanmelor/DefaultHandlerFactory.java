package com.lanmelor;

import app.core.reader.chapter.model.RequestHandler;

public class DefaultHandlerFactory extends ObjectFactory2 {
    @Override
    public Object createInstance(Request3 request, ChainContext context) {
        // Every call builds a new RequestHandler, with null as its third argument.
        return new RequestHandler(request, context, null);
    }
}
