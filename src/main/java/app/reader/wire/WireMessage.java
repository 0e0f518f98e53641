package app.reader.wire;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/** Base of the reader's hand-written protobuf messages: size, write and byte encoding. */
public abstract class WireMessage {
    public abstract boolean isInitialized();

    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutputStream output) throws IOException;

    public byte[] toByteArray() {
        byte[] result = new byte[getSerializedSize()];
        CodedOutputStream output = CodedOutputStream.newInstance(result);
        try {
            writeTo(output);
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new IllegalStateException("Serializing to a byte array threw an IOException", e);
        }
        return result;
    }
}
