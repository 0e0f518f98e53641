package com.quadalio.searchlibrary;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.lanmelor.SyntheticAccessMarker;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Gateway$GetSettingRequest extends GeneratedMessageLite<Gateway$GetSettingRequest, Gateway$GetSettingRequest.Builder> implements MessageLiteOrBuilder {
    public static final int ANDROID_RELEASE_FIELD_NUMBER = 67;
    public static final int APP_NAME_FIELD_NUMBER = 70;
    public static final int BRAND_FIELD_NUMBER = 66;
    private static final Gateway$GetSettingRequest DEFAULT_INSTANCE;
    public static final int EXTRA_FIELD_NUMBER = 97;
    public static final int KEYWORD_FIELD_NUMBER = 3;
    public static final int NETWORK_FIELD_NUMBER = 68;
    public static final int OAID_FIELD_NUMBER = 65;
    private static volatile Parser<Gateway$GetSettingRequest> PARSER = null;
    public static final int PID_FIELD_NUMBER = 1;
    public static final int SDK_VERSION_FIELD_NUMBER = 69;
    public static final int UID_FIELD_NUMBER = 2;
    private int bitField0_;
    private String pid_ = "";
    private String uid_ = "";
    private String keyword_ = "";
    private String oaid_ = "";
    private String brand_ = "";
    private String androidRelease_ = "";
    private String network_ = "";
    private String sdkVersion_ = "";
    private String appName_ = "";
    private String extra_ = "";

    private Gateway$GetSettingRequest() {
    }

    public String getPid() {
        return this.pid_;
    }

    public ByteString getPidBytes() {
        return ByteString.copyFromUtf8(this.pid_);
    }

    private void setPid(String value) {
        value.getClass();
        this.pid_ = value;
    }

    private void setPidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.pid_ = byteString.toStringUtf8();
    }

    private void clearPid() {
        this.pid_ = getDefaultInstance().getPid();
    }

    public String getUid() {
        return this.uid_;
    }

    public ByteString getUidBytes() {
        return ByteString.copyFromUtf8(this.uid_);
    }

    private void setUid(String value) {
        value.getClass();
        this.uid_ = value;
    }

    private void setUidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.uid_ = byteString.toStringUtf8();
    }

    private void clearUid() {
        this.uid_ = getDefaultInstance().getUid();
    }

    public String getKeyword() {
        return this.keyword_;
    }

    public ByteString getKeywordBytes() {
        return ByteString.copyFromUtf8(this.keyword_);
    }

    private void setKeyword(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.keyword_ = value;
    }

    private void setKeywordBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.keyword_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void clearKeyword() {
        this.bitField0_ &= -2;
        this.keyword_ = getDefaultInstance().getKeyword();
    }

    public String getOaid() {
        return this.oaid_;
    }

    public ByteString getOaidBytes() {
        return ByteString.copyFromUtf8(this.oaid_);
    }

    private void setOaid(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.oaid_ = value;
    }

    private void setOaidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.oaid_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void clearOaid() {
        this.bitField0_ &= -3;
        this.oaid_ = getDefaultInstance().getOaid();
    }

    public String getBrand() {
        return this.brand_;
    }

    public ByteString getBrandBytes() {
        return ByteString.copyFromUtf8(this.brand_);
    }

    private void setBrand(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.brand_ = value;
    }

    private void setBrandBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.brand_ = byteString.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void clearBrand() {
        this.bitField0_ &= -5;
        this.brand_ = getDefaultInstance().getBrand();
    }

    public String getAndroidRelease() {
        return this.androidRelease_;
    }

    public ByteString getAndroidReleaseBytes() {
        return ByteString.copyFromUtf8(this.androidRelease_);
    }

    private void setAndroidRelease(String value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.androidRelease_ = value;
    }

    private void setAndroidReleaseBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.androidRelease_ = byteString.toStringUtf8();
        this.bitField0_ |= 8;
    }

    private void clearAndroidRelease() {
        this.bitField0_ &= -9;
        this.androidRelease_ = getDefaultInstance().getAndroidRelease();
    }

    public String getNetwork() {
        return this.network_;
    }

    public ByteString getNetworkBytes() {
        return ByteString.copyFromUtf8(this.network_);
    }

    private void setNetwork(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.network_ = value;
    }

    private void setNetworkBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.network_ = byteString.toStringUtf8();
        this.bitField0_ |= 16;
    }

    private void clearNetwork() {
        this.bitField0_ &= -17;
        this.network_ = getDefaultInstance().getNetwork();
    }

    public String getSdkVersion() {
        return this.sdkVersion_;
    }

    public ByteString getSdkVersionBytes() {
        return ByteString.copyFromUtf8(this.sdkVersion_);
    }

    private void setSdkVersion(String value) {
        value.getClass();
        this.bitField0_ |= 32;
        this.sdkVersion_ = value;
    }

    private void setSdkVersionBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sdkVersion_ = byteString.toStringUtf8();
        this.bitField0_ |= 32;
    }

    private void clearSdkVersion() {
        this.bitField0_ &= -33;
        this.sdkVersion_ = getDefaultInstance().getSdkVersion();
    }

    public String getAppName() {
        return this.appName_;
    }

    public ByteString getAppNameBytes() {
        return ByteString.copyFromUtf8(this.appName_);
    }

    private void setAppName(String value) {
        value.getClass();
        this.bitField0_ |= 64;
        this.appName_ = value;
    }

    private void setAppNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.appName_ = byteString.toStringUtf8();
        this.bitField0_ |= 64;
    }

    private void clearAppName() {
        this.bitField0_ &= -65;
        this.appName_ = getDefaultInstance().getAppName();
    }

    public String getExtra() {
        return this.extra_;
    }

    public ByteString getExtraBytes() {
        return ByteString.copyFromUtf8(this.extra_);
    }

    private void setExtra(String value) {
        value.getClass();
        this.bitField0_ |= 128;
        this.extra_ = value;
    }

    private void setExtraBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.extra_ = byteString.toStringUtf8();
        this.bitField0_ |= 128;
    }

    private void clearExtra() {
        this.bitField0_ &= -129;
        this.extra_ = getDefaultInstance().getExtra();
    }

    public static Gateway$GetSettingRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Gateway$GetSettingRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Gateway$GetSettingRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Gateway$GetSettingRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Gateway$GetSettingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Gateway$GetSettingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Gateway$GetSettingRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Gateway$GetSettingRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Gateway$GetSettingRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Gateway$GetSettingRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Gateway$GetSettingRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Gateway$GetSettingRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Gateway$GetSettingRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Gateway$GetSettingRequest();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0001\u0001a\n\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003ဈ\u0000Aဈ\u0001Bဈ\u0002Cဈ\u0003Dဈ\u0004Eဈ\u0005Fဈ\u0006aဈ\u0007", new Object[]{"bitField0_", "pid_", "uid_", "keyword_", "oaid_", "brand_", "androidRelease_", "network_", "sdkVersion_", "appName_", "extra_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Gateway$GetSettingRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        Gateway$GetSettingRequest defaultInstance = new Gateway$GetSettingRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Gateway$GetSettingRequest.class, defaultInstance);
    }

    public static Gateway$GetSettingRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Gateway$GetSettingRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public boolean hasKeyword() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasOaid() {
        if ((this.bitField0_ & 2) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasBrand() {
        if ((this.bitField0_ & 4) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasAndroidRelease() {
        if ((this.bitField0_ & 8) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasNetwork() {
        if ((this.bitField0_ & 16) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasSdkVersion() {
        if ((this.bitField0_ & 32) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasAppName() {
        if ((this.bitField0_ & 64) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasExtra() {
        if ((this.bitField0_ & 128) != 0) {
            return true;
        }
        return false;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Gateway$GetSettingRequest, Builder> implements MessageLiteOrBuilder {
        // Overload used by dynamicMethod's NEW_BUILDER case.
        public Builder(SyntheticAccessMarker marker) {
            this();
        }

        public Builder() {
            super(Gateway$GetSettingRequest.DEFAULT_INSTANCE);
        }

        public Builder setOaid(String value) {
            copyOnWrite();
            this.instance.setOaid(value);
            return this;
        }

        public Builder setNetwork(String value) {
            copyOnWrite();
            this.instance.setNetwork(value);
            return this;
        }

        public Builder setSdkVersion(String value) {
            copyOnWrite();
            this.instance.setSdkVersion(value);
            return this;
        }

        public Builder setPid(String value) {
            copyOnWrite();
            this.instance.setPid(value);
            return this;
        }

        public Builder setBrand(String value) {
            copyOnWrite();
            this.instance.setBrand(value);
            return this;
        }

        public Builder setExtra(String value) {
            copyOnWrite();
            this.instance.setExtra(value);
            return this;
        }

        public Builder setUid(String value) {
            copyOnWrite();
            this.instance.setUid(value);
            return this;
        }

        public Builder setAndroidRelease(String value) {
            copyOnWrite();
            this.instance.setAndroidRelease(value);
            return this;
        }

        public Builder setAppName(String value) {
            copyOnWrite();
            this.instance.setAppName(value);
            return this;
        }
    }
}
