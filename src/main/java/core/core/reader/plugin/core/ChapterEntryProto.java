package core.core.reader.plugin.core;

import com.lanmelor.WireParser;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import com.lanmelor.WireParser;

import app.reader.wire.WireMessage;

/**
 * One chapter of a plain book in the book cache file. Fields: 1 offset, 2 length, 3 title, 4 extra,
 * 5 sourceType; bitField0 marks them present with 1, 2, 4, 8 and 16.
 */
public final class ChapterEntryProto extends WireMessage {
    public static final WireParser<ChapterEntryProto> PARSER = new WireParser<ChapterEntryProto>() {
        @Override
        public ChapterEntryProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return parse(input);
        }
    };
    public int bitField0;
    public int offset = 0;
    public int length = 0;
    public Object title = "";
    public Object extra = "";
    public SourceTypeProto sourceType = SourceTypeProto.ORGANIZED_REMOTE;
    public byte memoizedIsInitialized = -1;

    /** The message with no field set. */
    public static final ChapterEntryProto DEFAULT_INSTANCE = new ChapterEntryProto();

    public ChapterEntryProto() {
    }

    /** Made by ConfigBuilder2.buildPartial, which then assigns the fields and presence bits. */
    public ChapterEntryProto(com.lanmelor.ConfigBuilder2 builder, Object unused) {
    }

    // ConfigBuilder2's names: type = offset, limit = length, description = extra, mode = sourceType.
    public static void assignType(ChapterEntryProto m, int value) { m.offset = value; }
    public static void assignLimit(ChapterEntryProto m, int value) { m.length = value; }
    public static void assignTitle(ChapterEntryProto m, Object value) { m.title = value; }
    public static void assignDescription(ChapterEntryProto m, Object value) { m.extra = value; }
    public static void assignMode(ChapterEntryProto m, SourceTypeProto value) { m.sourceType = value; }
    public static void assignBitField(ChapterEntryProto m, int value) { m.bitField0 = value; }
    public static Object titleOf(ChapterEntryProto m) { return m.title; }
    public static Object descriptionOf(ChapterEntryProto m) { return m.extra; }
    public boolean hasType() { return (bitField0 & 1) != 0; }
    public boolean hasLimit() { return (bitField0 & 2) != 0; }
    public boolean hasTitle() { return (bitField0 & 4) != 0; }
    public boolean hasDescription() { return (bitField0 & 8) != 0; }
    public boolean hasMode() { return (bitField0 & 16) != 0; }
    public SourceTypeProto getMode() { return sourceType; }

    public static com.lanmelor.ChapterEntryProtoBuilder newBuilder() {
        return new com.lanmelor.ChapterEntryProtoBuilder();
    }

    public String getTitle() {
        return ProtoIo.string(title);
    }

    public String getExtra() {
        return ProtoIo.string(extra);
    }

    @Override
    public boolean isInitialized() {
        return memoizedIsInitialized != 0;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if ((bitField0 & 1) != 0) size += CodedOutputStream.computeInt32Size(1, offset);
        if ((bitField0 & 2) != 0) size += CodedOutputStream.computeInt32Size(2, length);
        if ((bitField0 & 4) != 0) size += ProtoIo.stringSize(3, title);
        if ((bitField0 & 8) != 0) size += ProtoIo.stringSize(4, extra);
        if ((bitField0 & 16) != 0) size += CodedOutputStream.computeEnumSize(5, sourceType.ordinal());
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0 & 1) != 0) output.writeInt32(1, offset);
        if ((bitField0 & 2) != 0) output.writeInt32(2, length);
        if ((bitField0 & 4) != 0) ProtoIo.writeString(output, 3, title);
        if ((bitField0 & 8) != 0) ProtoIo.writeString(output, 4, extra);
        if ((bitField0 & 16) != 0) output.writeEnum(5, sourceType.ordinal());
    }

    static ChapterEntryProto parse(CodedInputStream input) throws InvalidProtocolBufferException {
        ChapterEntryProto message = new ChapterEntryProto();
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                switch (tag >>> 3) {
                    case 1: message.offset = input.readInt32(); message.bitField0 |= 1; break;
                    case 2: message.length = input.readInt32(); message.bitField0 |= 2; break;
                    case 3: message.title = input.readBytes(); message.bitField0 |= 4; break;
                    case 4: message.extra = input.readBytes(); message.bitField0 |= 8; break;
                    case 5:
                        message.sourceType = ProtoIo.readSourceType(input);
                        if (message.sourceType != null) message.bitField0 |= 16;
                        break;
                    default:
                        if (!input.skipField(tag)) return message;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return message;
    }
}
