/*
 * Holds a message of eleven optional fields, reads it from a CodedInputStream and writes it back
 * in protobuf wire format. Each bit of bitField0 marks one field as present: the parsing
 * constructor sets a bit as each tag arrives, and getSerializedSize and writeTo size and write
 * only fields whose bit is set. String fields start as Strings from initFields and become
 * ByteStrings once parsed or encoded, and getName turns name back into a String. getSerializedSize
 * and writeTo both fill memoizedSerializedSize and nothing here clears it, so fields should be
 * settled before either is first called.
 */
package app.reader.chapter;

import com.lanmelor.WireParser;


import com.google.protobuf.ExtensionRegistryLite;

import com.google.protobuf.CodedInputStream;

import com.google.protobuf.CodedOutputStream;

import com.google.protobuf.ByteString;

import com.lanmelor.ObjectFactory;
import com.lanmelor.ReadableMessage;

import java.io.IOException;

import app.reader.wire.WireMessage;

/**
 * Message with eleven optional fields; string fields hold either a String
 * or its encoded bytes, whichever was last needed.
 */
public final class Metadata extends WireMessage implements ReadableMessage {
    public static WireParser<Metadata> PARSER = new ObjectFactory();
    /**
     * Built with the no-init constructor so it skips parsing; the static block below then gives it
     * its default values.
     */
    public static final Metadata DEFAULT_INSTANCE = new Metadata(true);
    /**
     * -1 means not yet checked; isInitialized replaces it with 1 on the first call.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize or the first writeTo stores the total here and
     * later calls reuse it.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Presence bits: 1 name, 2 alias, 4 note, 8 priority, 0x10 weight, 0x20 title, 0x40 level,
     * 0x80 version, 0x100 fallback, 0x200 timestamp, 0x400 size.
     */
    public int bitField0;
    public int size;
    public long timestamp;
    /**
     * Each Object-typed field holds either a String or a ByteString, and every reader checks
     * instanceof before casting.
     */
    public Object fallback;
    public Object version;
    public int level;
    public Object title;
    public int weight;
    public int priority;
    public Object note;
    public Object alias;
    public Object name;

    static {
        // Runs after construction because the no-init constructor leaves the string fields null.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Leaves every field null or zero; the string fields stay null until initFields runs, and
     * getName would then fail on a null ByteString.
     */
    public Metadata(boolean noInit) {}

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call records 1 and every call returns true.
        byte state = this.memoizedIsInitialized;
        if (state != -1) {
            return state != 1 ? false : true;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int bits = this.bitField0;
        int oneByte = 1;
        int total;
        if ((bits & 1) == 1) {
            // Encoding a String field replaces it with its bytes, so a later writeTo reuses the
            // same ByteString instead of encoding again.
            Object value = this.name;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.name = bytes;
            } else {
                bytes = (ByteString) value;
            }
            // Tag byte, length varint, then the bytes: for name "ab" that is 1 + 1 + 2 = 4.
            total = CodedOutputStream.computeBytesSize(2, bytes);
        } else {
            total = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            Object value = this.alias;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.alias = bytes;
            } else {
                bytes = (ByteString) value;
            }
            total += CodedOutputStream.computeBytesSize(3, bytes);
        }
        if ((this.bitField0 & 4) == 4) {
            Object value = this.note;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.note = bytes;
            } else {
                bytes = (ByteString) value;
            }
            total += CodedOutputStream.computeBytesSize(4, bytes);
        }
        if ((this.bitField0 & 8) == 8) {
            // computeInt32Size sign-extends negatives, so a negative priority costs ten value
            // bytes plus the tag.
            total += CodedOutputStream.computeInt32Size(5, priority);
        }
        if ((this.bitField0 & 0x10) == 16) {
            total += CodedOutputStream.computeInt32Size(6, weight);
        }
        if ((this.bitField0 & 0x20) == 32) {
            Object value = this.title;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.title = bytes;
            } else {
                bytes = (ByteString) value;
            }
            total += CodedOutputStream.computeBytesSize(7, bytes);
        }
        if ((this.bitField0 & 0x40) == 64) {
            total += CodedOutputStream.computeInt32Size(8, level);
        }
        if ((this.bitField0 & 0x80) == 128) {
            Object value = this.version;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.version = bytes;
            } else {
                bytes = (ByteString) value;
            }
            total += CodedOutputStream.computeBytesSize(9, bytes);
        }
        if ((this.bitField0 & 0x100) == 256) {
            Object value = this.fallback;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.fallback = bytes;
            } else {
                bytes = (ByteString) value;
            }
            total += CodedOutputStream.computeBytesSize(10, bytes);
        }
        // Worked case: timestamp 300 has bits above 0x7f but none above 0x3fff, so it takes 2
        // bytes plus 1 tag byte, giving 3; any negative value has the sign bit set and takes 10.
        if ((this.bitField0 & 0x200) == 512) {
            long m = this.timestamp;
            // Tag size plus the varint length of the 64-bit value
            total += CodedOutputStream.computeTagSize(11) + ((m & ~0x7fL) != 0L
                    ? (m & ~0x3fffL) == 0L ? 2
                    : (~0x1fffffL & m) == 0L ? 3
                    : (~0xfffffffL & m) == 0L ? 4
                    : (~0x7ffffffffL & m) == 0L ? 5
                    : (~0x3ffffffffffL & m) == 0L ? 6
                    : (~0x1ffffffffffffL & m) == 0L ? 7
                    : (~0xffffffffffffffL & m) == 0L ? 8 : (0x8000000000000000L & m) == 0L ? 9 : 10 : oneByte);
        }
        if ((this.bitField0 & 0x400) == 1024) {
            total += CodedOutputStream.computeInt32Size(12, size);
        }
        // Stored before returning so writeTo can skip its own size pass.
        this.memoizedSerializedSize = total;
        return total;
    }

    /**
     * Calls initFields first so fields missing from the input keep their defaults, then reads tags
     * until tag 0 (end of input) or a tag that skipField will not skip.
     */
    public Metadata(CodedInputStream request, ExtensionRegistryLite context, ExtensionRegistryLite registry) {
        try {
            initFields();
            int done = 0;
            parse: while (done == 0) {
                try {
                    int tag = request.readTag();
                    switch (tag) {
                        case 0:
                            break;
                        // A tag is the field number times 8 plus the wire type: 18 is field 2 with
                        // wire type 2 (length-delimited), and 40 is field 5 with wire type 0
                        // (varint).
                        case 18:
                            bitField0 |= 1;
                            // Kept as a ByteString; getName decodes it to a String on first use.
                            name = request.readBytes();
                            continue;
                        case 26:
                            bitField0 |= 2;
                            this.alias = request.readBytes();
                            continue;
                        case 34:
                            bitField0 |= 4;
                            note = request.readBytes();
                            continue;
                        case 40:
                            bitField0 |= 8;
                            priority = request.readInt32();
                            continue;
                        case 48:
                            bitField0 |= 0x10;
                            weight = request.readInt32();
                            continue;
                        case 58:
                            bitField0 |= 0x20;
                            this.title = request.readBytes();
                            continue;
                        case 64:
                            bitField0 |= 0x40;
                            level = request.readInt32();
                            continue;
                        case 74:
                            bitField0 |= 0x80;
                            version = request.readBytes();
                            continue;
                        case 82:
                            bitField0 |= 0x100;
                            fallback = request.readBytes();
                            continue;
                        case 88:
                            {
                                // Decode the 64-bit varint byte by byte
                                bitField0 |= 0x200;
                                // Each byte adds its low 7 bits at the next shift until a byte
                                // without the 0x80 flag ends the value: 0xAC 0x02 gives 0x2C | (2
                                // << 7) = 300.
                                long value = 0L;
                                // Shift runs 0, 7, …, 63, so at most ten bytes are read; if all
                                // ten carry the continuation flag the loop ends and
                                // malformedVarint is thrown.
                                for (int shift = 0; shift < 64; shift += 7) {
                                    byte b = request.readRawByte();
                                    value |= (long) (b & 0x7f) << shift;
                                    if ((b & 0x80) == 0) {
                                        timestamp = value;
                                        // Jumps to the outer loop's next iteration, because a
                                        // plain continue would only restart the inner for loop.
                                        continue parse;
                                    }
                                }
                                throw app.reader.wire.WireFormatException.malformedVarint();
                            }
                        case 96:
                            bitField0 |= 0x400;
                            size = request.readInt32();
                            continue;
                        default:
                            // A false return ends parsing the same way tag 0 does; any other
                            // unknown field is skipped and dropped.
                            if (!request.skipField(tag)) {
                                break;
                            }
                            continue;
                    }
                    // Reached only through a break from the switch, that is on tag 0 or an
                    // unskippable tag.
                    done = 1;
                } catch (app.reader.wire.WireFormatException ex) {
                    throw ex;
                } catch (IOException e) {
                    // Wraps stream failures in the wire format exception, keeping only the
                    // message.
                    throw new app.reader.wire.WireFormatException(e.getMessage());
                } catch (Throwable e) {
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // rethrow casts through a type variable, so the original exception, checked or not,
            // leaves the constructor unchanged without being declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Compute and cache the serialized size before writing
        if (memoizedSerializedSize == -1) {
            int total;
            if ((this.bitField0 & 1) == 1) {
                Object value = this.name;
                ByteString bytes;
                if (value instanceof String) {
                    bytes = ByteString.copyFromUtf8((String) value);
                    this.name = bytes;
                } else {
                    bytes = (ByteString) value;
                }
                total = CodedOutputStream.computeBytesSize(2, bytes);
            } else {
                total = 0;
            }
            if ((this.bitField0 & 2) == 2) {
                Object value = this.alias;
                ByteString bytes;
                if (value instanceof String) {
                    bytes = ByteString.copyFromUtf8((String) value);
                    this.alias = bytes;
                } else {
                    bytes = (ByteString) value;
                }
                total += CodedOutputStream.computeBytesSize(3, bytes);
            }
            if ((this.bitField0 & 4) == 4) {
                Object value = this.note;
                ByteString bytes;
                if (value instanceof String) {
                    bytes = ByteString.copyFromUtf8((String) value);
                    this.note = bytes;
                } else {
                    bytes = (ByteString) value;
                }
                total += CodedOutputStream.computeBytesSize(4, bytes);
            }
            if ((this.bitField0 & 8) == 8) {
                total += CodedOutputStream.computeInt32Size(5, priority);
            }
            if ((this.bitField0 & 0x10) == 16) {
                total += CodedOutputStream.computeInt32Size(6, weight);
            }
            if ((this.bitField0 & 0x20) == 32) {
                Object value = this.title;
                ByteString bytes;
                if (value instanceof String) {
                    bytes = ByteString.copyFromUtf8((String) value);
                    this.title = bytes;
                } else {
                    bytes = (ByteString) value;
                }
                total += CodedOutputStream.computeBytesSize(7, bytes);
            }
            if ((this.bitField0 & 0x40) == 64) {
                total += CodedOutputStream.computeInt32Size(8, level);
            }
            if ((this.bitField0 & 0x80) == 128) {
                Object value = this.version;
                ByteString bytes;
                if (value instanceof String) {
                    bytes = ByteString.copyFromUtf8((String) value);
                    this.version = bytes;
                } else {
                    bytes = (ByteString) value;
                }
                total += CodedOutputStream.computeBytesSize(9, bytes);
            }
            if ((this.bitField0 & 0x100) == 256) {
                Object value = this.fallback;
                ByteString bytes;
                if (value instanceof String) {
                    bytes = ByteString.copyFromUtf8((String) value);
                    this.fallback = bytes;
                } else {
                    bytes = (ByteString) value;
                }
                total += CodedOutputStream.computeBytesSize(10, bytes);
            }
            if ((this.bitField0 & 0x200) == 512) {
                long m = this.timestamp;
                // Same varint-length ladder as in getSerializedSize, here added to the tag size
                // and the running total.
                total = CodedOutputStream.computeTagSize(11) + ((m & ~0x7fL) == 0L ? 1
                        : (m & ~0x3fffL) == 0L ? 2
                        : (m & ~0x1fffffL) == 0L ? 3
                        : (m & ~0xfffffffL) == 0L ? 4
                        : (m & ~0x7ffffffffL) == 0L ? 5
                        : (m & ~0x3ffffffffffL) == 0L ? 6
                        : (m & ~0x1ffffffffffffL) == 0L ? 7
                        : (m & ~0xffffffffffffffL) == 0L ? 8 : (m & 0x8000000000000000L) == 0L ? 9 : 10) + total;
            }
            // Adds field 12 last and caches the result; the caller's output is not involved in
            // this computation.
            memoizedSerializedSize = (this.bitField0 & 0x400) == 1024 ? total + CodedOutputStream.computeInt32Size(12, size) : total;
        }
        // Fields go out in field-number order 2 to 12, matching the sizes summed above, and each
        // String is replaced by its encoded bytes as in getSerializedSize.
        if ((this.bitField0 & 1) == 1) {
            Object value = this.name;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.name = bytes;
            } else {
                bytes = (ByteString) value;
            }
            output.writeBytes(2, bytes);
        }
        if ((this.bitField0 & 2) == 2) {
            Object value = this.alias;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.alias = bytes;
            } else {
                bytes = (ByteString) value;
            }
            output.writeBytes(3, bytes);
        }
        if ((this.bitField0 & 4) == 4) {
            Object value = this.note;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.note = bytes;
            } else {
                bytes = (ByteString) value;
            }
            output.writeBytes(4, bytes);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeInt32(5, priority);
        }
        if ((this.bitField0 & 0x10) == 16) {
            output.writeInt32(6, weight);
        }
        if ((this.bitField0 & 0x20) == 32) {
            Object value = this.title;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.title = bytes;
            } else {
                bytes = (ByteString) value;
            }
            output.writeBytes(7, bytes);
        }
        if ((this.bitField0 & 0x40) == 64) {
            output.writeInt32(8, level);
        }
        if ((this.bitField0 & 0x80) == 128) {
            Object value = this.version;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.version = bytes;
            } else {
                bytes = (ByteString) value;
            }
            output.writeBytes(9, bytes);
        }
        if ((this.bitField0 & 0x100) == 256) {
            Object value = this.fallback;
            ByteString bytes;
            if (value instanceof String) {
                bytes = ByteString.copyFromUtf8((String) value);
                this.fallback = bytes;
            } else {
                bytes = (ByteString) value;
            }
            output.writeBytes(10, bytes);
        }
        if ((this.bitField0 & 0x200) == 512) {
            // writeInt64 writes a varint of the raw value, so a negative timestamp takes ten
            // bytes, as the size ladder counts.
            output.writeInt64(11, this.timestamp);
        }
        if ((this.bitField0 & 0x400) == 1024) {
            output.writeInt32(12, size);
        }
    }

    /**
     * When the stored bytes are not valid UTF-8 the decoded text is returned but not cached, so
     * each call decodes them again and the original bytes stay in place for writing.
     */
    public String getName() {
        // A field read off the wire holds a ByteString until the first call here.
        Object value = this.name;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        // Cache the decoded string only when the bytes were valid UTF-8
        if (bytes.isValidUtf8()) {
            this.name = text;
        }
        return text;
    }

    /**
     * Sets values only and leaves bitField0 alone, so a message holding just these defaults writes
     * nothing; version defaults to "1" and fallback to "0", not to empty strings.
     */
    public final void initFields() {
        name = "";
        alias = "";
        note = "";
        priority = 0;
        weight = 0;
        title = "";
        level = 0;
        version = "1";
        fallback = "0";
        timestamp = 0L;
        size = 0;
    }

    /**
     * The unchecked cast to T is erased, so this throws the given Throwable as it is; declaring a
     * RuntimeException return lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
