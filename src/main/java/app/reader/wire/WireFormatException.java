package app.reader.wire;

/** Bytes that do not parse as the expected message. */
public class WireFormatException extends RuntimeException {
    public WireFormatException(String message) {
        super(message);
    }

    public static WireFormatException malformedVarint() {
        return new WireFormatException("CodedInputStream encountered a malformed varint.");
    }
}
