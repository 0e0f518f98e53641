package core.core.reader.plugin.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/** Reading and writing of the string and enum fields shared by the cache file messages. */
final class ProtoIo {
    private ProtoIo() {
    }

    static int stringSize(int field, Object value) {
        return CodedOutputStream.computeBytesSize(field, bytes(value));
    }

    static void writeString(CodedOutputStream output, int field, Object value) throws IOException {
        output.writeBytes(field, bytes(value));
    }

    static ByteString bytes(Object value) {
        return value instanceof ByteString ? (ByteString) value : ByteString.copyFromUtf8((String) value);
    }

    static String string(Object value) {
        return value instanceof ByteString ? ((ByteString) value).toStringUtf8() : (String) value;
    }

    static SourceTypeProto readSourceType(CodedInputStream input) throws IOException {
        return SourceTypeProto.forNumber(input.readEnum());
    }
}
