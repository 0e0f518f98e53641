package com.quadalio.searchlibrary;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Gateway$ReportLogRequest extends
        com.google.protobuf.GeneratedMessageLite<
                Gateway$ReportLogRequest, Gateway$ReportLogRequest.ReportLogRequestBuilder> implements
        MessageLiteOrBuilder {
    private Gateway$ReportLogRequest() {
    }

    public static final int LOG_FIELD_NUMBER = 1;
    private Gateway$Log log_;

    /**
     * <pre>
     * 日志载体
     * </pre>
     */
    public boolean hasLog() {
        return log_ != null;
    }

    /**
     * <pre>
     * 日志载体
     * </pre>
     */
    public Gateway$Log getLog() {
        return log_ == null ? Gateway$Log.getDefaultInstance() : log_;
    }

    /**
     * <pre>
     * 日志载体
     * </pre>
     */
    private void setLog(Gateway$Log value) {
        value.getClass();
        log_ = value;
    }

    /**
     * <pre>
     * 日志载体
     * </pre>
     */
    private void clearLog() {
        log_ = null;
    }

    /**
     * <pre>
     * 日志载体
     * </pre>
     */
    private void mergeLog(Gateway$Log value) {
        value.getClass();
        if (log_ != null &&
                log_ != Gateway$Log.getDefaultInstance()) {
            log_ =
                    Gateway$Log.newBuilder(log_).mergeFrom(value).buildPartial();
        } else {
            log_ = value;
        }
    }

    public static Gateway$ReportLogRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Gateway$ReportLogRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Gateway$ReportLogRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Gateway$ReportLogRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Gateway$ReportLogRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Gateway$ReportLogRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Gateway$ReportLogRequest parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Gateway$ReportLogRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Gateway$ReportLogRequest parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Gateway$ReportLogRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Gateway$ReportLogRequest parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Gateway$ReportLogRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Gateway$ReportLogRequest.ReportLogRequestBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Gateway$ReportLogRequest.ReportLogRequestBuilder newBuilder(Gateway$ReportLogRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class ReportLogRequestBuilder extends
            GeneratedMessageLite.Builder<
                    Gateway$ReportLogRequest, Gateway$ReportLogRequest.ReportLogRequestBuilder> implements
            MessageLiteOrBuilder {
        public ReportLogRequestBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public ReportLogRequestBuilder setLog(Gateway$Log value) {
            copyOnWrite();
            instance.setLog(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Gateway$ReportLogRequest();
            }
            case NEW_BUILDER: {
                return new ReportLogRequestBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "log_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Gateway$ReportLogRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (Gateway$ReportLogRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final Gateway$ReportLogRequest DEFAULT_INSTANCE;

    static {
        Gateway$ReportLogRequest defaultInstance = new Gateway$ReportLogRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Gateway$ReportLogRequest.class, defaultInstance);
    }

    public static Gateway$ReportLogRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Gateway$ReportLogRequest> PARSER;

    public static Parser<Gateway$ReportLogRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
