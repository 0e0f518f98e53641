/*
 * Factory whose createInstance builds a RequestHandler from a protobuf CodedInputStream and
 * extension registry, passing null third.
 */
package com.lanmelor;

import com.google.protobuf.ExtensionRegistryLite;

import com.google.protobuf.CodedInputStream;

import app.core.reader.chapter.model.RequestHandler;

public class DefaultHandlerFactory extends ObjectFactory2 {
    @Override
    public Object createInstance(CodedInputStream request, ExtensionRegistryLite context) {
        return new RequestHandler(request, context, null);
    }
}
