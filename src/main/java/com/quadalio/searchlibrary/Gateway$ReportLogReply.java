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

public final class Gateway$ReportLogReply extends
        com.google.protobuf.GeneratedMessageLite<
                Gateway$ReportLogReply, Gateway$ReportLogReply.ReportLogReplyBuilder> implements
        MessageLiteOrBuilder {
    private Gateway$ReportLogReply() {
    }

    private int bitField0_;

    public static final int FINISHED_FIELD_NUMBER = 1;
    private boolean finished_;

    /**
     * <pre>
     * 是否结束
     * </pre>
     *
     * <code>bool finished = 1;</code>
     *
     * @return The finished.
     */
    public boolean getFinished() {
        return finished_;
    }

    /**
     * <pre>
     * 是否结束
     * </pre>
     *
     * <code>bool finished = 1;</code>
     *
     * @param value The finished to set.
     */
    private void setFinished(boolean value) {
        finished_ = value;
    }

    /**
     * <pre>
     * 是否结束
     * </pre>
     *
     * <code>bool finished = 1;</code>
     */
    private void clearFinished() {
        finished_ = false;
    }

    public static final int DEEP_READING_TODO_FIELD_NUMBER = 2;
    private long deepReadingTodo_;

    /**
     * <pre>
     * 完成多少深度访问
     * </pre>
     *
     * <code>int64 deep_reading_todo = 2;</code>
     *
     * @return The deepReadingTodo.
     */
    public long getDeepReadingTodo() {
        return deepReadingTodo_;
    }

    /**
     * <pre>
     * 完成多少深度访问
     * </pre>
     *
     * <code>int64 deep_reading_todo = 2;</code>
     *
     * @param value The deepReadingTodo to set.
     */
    private void setDeepReadingTodo(long value) {
        deepReadingTodo_ = value;
    }

    /**
     * <pre>
     * 完成多少深度访问
     * </pre>
     *
     * <code>int64 deep_reading_todo = 2;</code>
     */
    private void clearDeepReadingTodo() {

        deepReadingTodo_ = 0L;
    }

    public static final int CALLBACK_RESULT_FIELD_NUMBER = 33;
    private Gateway$CallbackResult callbackResult_;

    /**
     * <pre>
     * 检索结果回调
     * </pre>
     */
    public boolean hasCallbackResult() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <pre>
     * 检索结果回调
     * </pre>
     */
    public Gateway$CallbackResult getCallbackResult() {
        return callbackResult_ == null ? Gateway$CallbackResult.getDefaultInstance() : callbackResult_;
    }

    /**
     * <pre>
     * 检索结果回调
     * </pre>
     */
    private void setCallbackResult(Gateway$CallbackResult value) {
        value.getClass();
        callbackResult_ = value;
        bitField0_ |= 0x00000001;
    }

    /**
     * <pre>
     * 检索结果回调
     * </pre>
     */
    private void clearCallbackResult() {
        callbackResult_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    /**
     * <pre>
     * 检索结果回调
     * </pre>
     */
    private void mergeCallbackResult(Gateway$CallbackResult value) {
        value.getClass();
        if (callbackResult_ != null &&
                callbackResult_ != Gateway$CallbackResult.getDefaultInstance()) {
            callbackResult_ =
                    Gateway$CallbackResult.newBuilder(callbackResult_).mergeFrom(value).buildPartial();
        } else {
            callbackResult_ = value;
        }
        bitField0_ |= 0x00000001;
    }

    public static Gateway$ReportLogReply parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Gateway$ReportLogReply parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Gateway$ReportLogReply parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Gateway$ReportLogReply parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Gateway$ReportLogReply parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Gateway$ReportLogReply parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Gateway$ReportLogReply parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Gateway$ReportLogReply parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Gateway$ReportLogReply parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Gateway$ReportLogReply parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Gateway$ReportLogReply parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Gateway$ReportLogReply parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Gateway$ReportLogReply.ReportLogReplyBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Gateway$ReportLogReply.ReportLogReplyBuilder newBuilder(Gateway$ReportLogReply prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class ReportLogReplyBuilder extends
            GeneratedMessageLite.Builder<
                    Gateway$ReportLogReply, Gateway$ReportLogReply.ReportLogReplyBuilder> implements
            MessageLiteOrBuilder {
        public ReportLogReplyBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Gateway$ReportLogReply();
            }
            case NEW_BUILDER: {
                return new ReportLogReplyBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "finished_",
                        "deepReadingTodo_",
                        "callbackResult_",
                };
                String info =
                        "\u0000\u0003\u0000\u0001\u0001!\u0003\u0000\u0000\u0000\u0001\u0007\u0002" +
                                "\u0002!\u1009\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Gateway$ReportLogReply> parser = PARSER;
                if (parser == null) {
                    synchronized (Gateway$ReportLogReply.class) {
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

    private static final Gateway$ReportLogReply DEFAULT_INSTANCE;

    static {
        Gateway$ReportLogReply defaultInstance = new Gateway$ReportLogReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Gateway$ReportLogReply.class, defaultInstance);
    }

    public static Gateway$ReportLogReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Gateway$ReportLogReply> PARSER;

    public static Parser<Gateway$ReportLogReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
