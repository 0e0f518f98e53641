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
 * One catalog entry in the catalog cache file. Fields: 1 id, 2 title, 3 extra, 4 sourceType,
 * 5 payload, 6 index; bitField0 marks them present with 1, 2, 4, 8, 16 and 32.
 */
public final class CatalogItemProto extends WireMessage {
    public static final WireParser<CatalogItemProto> PARSER = new WireParser<CatalogItemProto>() {
        @Override
        public CatalogItemProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return parse(input);
        }
    };
    public int bitField0;
    public Object id = "";
    public Object title = "";
    public Object extra = "";
    public SourceTypeProto sourceType = SourceTypeProto.ORGANIZED_REMOTE;
    public Object payload = "";
    public int index;
    public byte memoizedIsInitialized = -1;

    public static com.lanmelor.CatalogItemProtoBuilder newBuilder() {
        return new com.lanmelor.CatalogItemProtoBuilder();
    }

    public String getId() {
        return ProtoIo.string(id);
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
        if ((bitField0 & 1) != 0) size += ProtoIo.stringSize(1, id);
        if ((bitField0 & 2) != 0) size += ProtoIo.stringSize(2, title);
        if ((bitField0 & 4) != 0) size += ProtoIo.stringSize(3, extra);
        if ((bitField0 & 8) != 0) size += CodedOutputStream.computeEnumSize(4, sourceType.ordinal());
        if ((bitField0 & 16) != 0) size += ProtoIo.stringSize(5, payload);
        if ((bitField0 & 32) != 0) size += CodedOutputStream.computeInt32Size(6, index);
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0 & 1) != 0) ProtoIo.writeString(output, 1, id);
        if ((bitField0 & 2) != 0) ProtoIo.writeString(output, 2, title);
        if ((bitField0 & 4) != 0) ProtoIo.writeString(output, 3, extra);
        if ((bitField0 & 8) != 0) output.writeEnum(4, sourceType.ordinal());
        if ((bitField0 & 16) != 0) ProtoIo.writeString(output, 5, payload);
        if ((bitField0 & 32) != 0) output.writeInt32(6, index);
    }

    static CatalogItemProto parse(CodedInputStream input) throws InvalidProtocolBufferException {
        CatalogItemProto message = new CatalogItemProto();
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                switch (tag >>> 3) {
                    case 1: message.id = input.readBytes(); message.bitField0 |= 1; break;
                    case 2: message.title = input.readBytes(); message.bitField0 |= 2; break;
                    case 3: message.extra = input.readBytes(); message.bitField0 |= 4; break;
                    case 4:
                        message.sourceType = ProtoIo.readSourceType(input);
                        if (message.sourceType != null) message.bitField0 |= 8;
                        break;
                    case 5: message.payload = input.readBytes(); message.bitField0 |= 16; break;
                    case 6: message.index = input.readInt32(); message.bitField0 |= 32; break;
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
