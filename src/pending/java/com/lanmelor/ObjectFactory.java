package com.lanmelor;

import app.reader.chapter.Metadata;

public class ObjectFactory extends ObjectFactory2 {
    @Override
    public Object create(Request3 request, ChainContext ctx) {
        // Each call returns a new Metadata, with null as its third argument.
        return new Metadata(request, ctx, null);
    }
}
