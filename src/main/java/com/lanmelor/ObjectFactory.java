/*
 * Parses protobuf input into Metadata by passing the coded stream and extension registry straight
 * to its constructor.
 */
package com.lanmelor;

import com.google.protobuf.ExtensionRegistryLite;

import com.google.protobuf.CodedInputStream;

import app.reader.chapter.Metadata;

public class ObjectFactory extends WireParser<Metadata> {
    @Override
    public Metadata parsePartialFrom(CodedInputStream request, ExtensionRegistryLite ctx) {
        return new Metadata(request, ctx, null);
    }
}
