package com.lanmelor;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;

/** Reads one of the reader's cache file messages from its protobuf encoding. */
public abstract class WireParser<T> {
    public abstract T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException;

    public T parseFrom(InputStream stream) throws IOException {
        return parsePartialFrom(CodedInputStream.newInstance(stream), ExtensionRegistryLite.getEmptyRegistry());
    }
}
