package com.quadalio.searchlibrary;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * 检索结果回调 (ReportLogReply.callback_result): a message with no known fields of its own; fields sent by the server are kept as unknown fields.
 */
public final class Gateway$CallbackResult extends GeneratedMessageLite<Gateway$CallbackResult, Gateway$CallbackResult.Builder> implements MessageLiteOrBuilder {
    private static final Gateway$CallbackResult DEFAULT_INSTANCE;
    private static volatile Parser<Gateway$CallbackResult> PARSER;

    private Gateway$CallbackResult() {
    }

    public static Builder newBuilder(Gateway$CallbackResult prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Gateway$CallbackResult, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Gateway$CallbackResult();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Gateway$CallbackResult> parser = PARSER;
                if (parser == null) {
                    synchronized (Gateway$CallbackResult.class) {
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
        Gateway$CallbackResult defaultInstance = new Gateway$CallbackResult();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Gateway$CallbackResult.class, defaultInstance);
    }

    public static Gateway$CallbackResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
