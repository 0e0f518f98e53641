package base.base.novel.proto.catalog;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.WireFormat;
import com.lanmelor.WireParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.reader.chapter.Metadata;
import app.reader.wire.WireMessage;

/**
 * A book's chapter catalogue as stored in its catalogue file (protobuf): fields 1 key, 2 name,
 * 3 count, 4 label, 5 optimize, 6 free, 7 token, 8 update time, 9 the chapters. String fields
 * hold a String or, as read, a ByteString.
 */
public final class BookProto extends WireMessage {
    public static final WireParser<BookProto> PARSER = new WireParser<BookProto>() {
        @Override
        public BookProto parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return new BookProto(input, registry);
        }
    };

    public Object key = "";
    public Object name = "";
    public int count;
    public Object label = "";
    public boolean optimize;
    public int free;
    public Object token = "";
    public Object updateTime = "";
    public List<Metadata> items = new ArrayList<>();

    public BookProto() {
    }

    public BookProto(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (WireFormat.getTagFieldNumber(tag)) {
                case 0:
                    return;
                case 1:
                    key = input.readBytes();
                    break;
                case 2:
                    name = input.readBytes();
                    break;
                case 3:
                    count = input.readInt32();
                    break;
                case 4:
                    label = input.readBytes();
                    break;
                case 5:
                    optimize = input.readBool();
                    break;
                case 6:
                    free = input.readInt32();
                    break;
                case 7:
                    token = input.readBytes();
                    break;
                case 8:
                    updateTime = input.readBytes();
                    break;
                case 9: {
                    int length = input.readRawVarint32();
                    int oldLimit = input.pushLimit(length);
                    items.add(Metadata.PARSER.parsePartialFrom(input, registry));
                    input.popLimit(oldLimit);
                    break;
                }
                default:
                    if (!input.skipField(tag)) {
                        return;
                    }
            }
        }
    }

    public static BookProto parseFrom(InputStream stream) throws IOException {
        return PARSER.parseFrom(stream);
    }

    public static ByteString bytes(Object value) {
        return value instanceof ByteString ? (ByteString) value : ByteString.copyFromUtf8(value == null ? "" : value.toString());
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getSerializedSize() {
        int size = CodedOutputStream.computeBytesSize(1, bytes(key))
                + CodedOutputStream.computeBytesSize(2, bytes(name))
                + CodedOutputStream.computeInt32Size(3, count)
                + CodedOutputStream.computeBytesSize(4, bytes(label))
                + CodedOutputStream.computeBoolSize(5, optimize)
                + CodedOutputStream.computeInt32Size(6, free)
                + CodedOutputStream.computeBytesSize(7, bytes(token))
                + CodedOutputStream.computeBytesSize(8, bytes(updateTime));
        for (Metadata item : items) {
            int itemSize = item.getSerializedSize();
            size += CodedOutputStream.computeTagSize(9) + CodedOutputStream.computeUInt32SizeNoTag(itemSize) + itemSize;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        output.writeBytes(1, bytes(key));
        output.writeBytes(2, bytes(name));
        output.writeInt32(3, count);
        output.writeBytes(4, bytes(label));
        output.writeBool(5, optimize);
        output.writeInt32(6, free);
        output.writeBytes(7, bytes(token));
        output.writeBytes(8, bytes(updateTime));
        for (Metadata item : items) {
            output.writeTag(9, WireFormat.WIRETYPE_LENGTH_DELIMITED);
            output.writeUInt32NoTag(item.getSerializedSize());
            item.writeTo(output);
        }
    }

    public void writeTo(OutputStream stream) throws IOException {
        CodedOutputStream output = CodedOutputStream.newInstance(stream);
        writeTo(output);
        output.flush();
    }
}
