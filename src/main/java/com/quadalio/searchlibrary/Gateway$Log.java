package com.quadalio.searchlibrary;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * 日志载体 (ReportLogRequest.log): a message with no known fields of its own; fields sent by the server are kept as unknown fields.
 */
public final class Gateway$Log extends GeneratedMessageLite<Gateway$Log, Gateway$Log.Builder> implements MessageLiteOrBuilder {
    private static final Gateway$Log DEFAULT_INSTANCE;
    private static volatile Parser<Gateway$Log> PARSER;

    private Gateway$Log() {
    }

    public static Builder newBuilder(Gateway$Log prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Gateway$Log, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Gateway$Log();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Gateway$Log> parser = PARSER;
                if (parser == null) {
                    synchronized (Gateway$Log.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        Gateway$Log defaultInstance = new Gateway$Log();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Gateway$Log.class, defaultInstance);
    }

    public static Gateway$Log getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
