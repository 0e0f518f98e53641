package core.core.reader.plugin.core;

import com.lanmelor.WireParser;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import com.lanmelor.WireParser;

import app.reader.wire.WireMessage;

/**
 * A plain book in the book cache file. Fields: 1 id, 2 name, 3 sourceType, 4 entries; bitField0
 * marks the first three present with 1, 2 and 4.
 */
public final class BookModelProto extends WireMessage {
    public static final WireParser<BookModelProto> PARSER = new WireParser<BookModelProto>() {
        @Override
        public BookModelProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return parse(input);
        }
    };
    public int bitField0;
    public Object id = "";
    public Object name = "";
    public SourceTypeProto sourceType = SourceTypeProto.ORGANIZED_REMOTE;
    public List<ChapterEntryProto> entries = new ArrayList<>();
    public byte memoizedIsInitialized = -1;

    public static core.core.reader.plugin.core.BookModelProtoBuilder newBuilder() {
        return new core.core.reader.plugin.core.BookModelProtoBuilder();
    }

    public String getId() {
        return ProtoIo.string(id);
    }

    public String getName() {
        return ProtoIo.string(name);
    }

    @Override
    public boolean isInitialized() {
        return memoizedIsInitialized != 0;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if ((bitField0 & 1) != 0) size += ProtoIo.stringSize(1, id);
        if ((bitField0 & 2) != 0) size += ProtoIo.stringSize(2, name);
        if ((bitField0 & 4) != 0) size += CodedOutputStream.computeEnumSize(3, sourceType.ordinal());
        for (ChapterEntryProto item : entries) size += CodedOutputStream.computeUInt32SizeNoTag(item.getSerializedSize()) + item.getSerializedSize() + CodedOutputStream.computeTagSize(4);
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0 & 1) != 0) ProtoIo.writeString(output, 1, id);
        if ((bitField0 & 2) != 0) ProtoIo.writeString(output, 2, name);
        if ((bitField0 & 4) != 0) output.writeEnum(3, sourceType.ordinal());
        for (ChapterEntryProto item : entries) {
            output.writeTag(4, 2);
            output.writeUInt32NoTag(item.getSerializedSize());
            item.writeTo(output);
        }
    }

    static BookModelProto parse(CodedInputStream input) throws InvalidProtocolBufferException {
        BookModelProto message = new BookModelProto();
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                switch (tag >>> 3) {
                    case 1: message.id = input.readBytes(); message.bitField0 |= 1; break;
                    case 2: message.name = input.readBytes(); message.bitField0 |= 2; break;
                    case 3:
                        message.sourceType = ProtoIo.readSourceType(input);
                        if (message.sourceType != null) message.bitField0 |= 4;
                        break;
                    case 4: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        message.entries.add(ChapterEntryProto.parse(input));
                        input.popLimit(limit);
                        break;
                    }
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
