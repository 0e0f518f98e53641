package com.lanmelor;

import com.google.protobuf.UninitializedMessageException;

import java.util.Collections;

import app.reader.wire.WireMessage;

/** The error protobuf's build() throws for a message whose required fields are not all set. */
public final class ProtoErrors {
    public static UninitializedMessageException uninitialized(WireMessage message) {
        return new UninitializedMessageException(Collections.singletonList(message.getClass().getSimpleName()));
    }
}
