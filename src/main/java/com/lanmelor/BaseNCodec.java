package com.lanmelor;

import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.codec.CodecPolicy;
import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.BinaryDecoder;
import org.apache.commons.codec.BinaryEncoder;
import org.apache.commons.codec.binary.StringUtils;

/**
 * Abstract superclass for Base-N encoders and decoders.
 * <p>
 * This class handles the following:
 *
 * <ul>
 *   <li>Handling of line separators, line length.</li>
 *   <li>Handling for input of any size.</li>
 *   <li>Buffering.</li>
 *   <li>Handling for padding characters.</li>
 * </ul>
 * <p>
 * This class operates directly on byte streams, and not character streams.
 */
public abstract class BaseNCodec implements BinaryDecoder, BinaryEncoder {

    /**
     * Line separator for the standard MIME chunk size feature of {@link BaseNCodec}.
     *
     * @see #MIME_CHUNK_SIZE
     */
    public static final byte[] CHUNK_SEPARATOR = {'\r', '\n'};

    /**
     * Holds thread context so classes can be thread-safe.
     */
    public static class Context2 {

        /**
         * Place holder for the bytes we're dealing with for our based logic. Bitwise operations store and extract the
         * encoding or decoding from this variable.
         */
        public int ibitWorkArea;

        /**
         * Place holder for the bytes we're dealing with for our based logic. Bitwise operations store and extract the
         * encoding or decoding from this variable.
         */
        public long lbitWorkArea;

        /**
         * Buffer for streaming.
         */
        public byte[] buffer;

        /**
         * Position where next character should be written in the buffer.
         */
        public int pos;

        /**
         * Position where next character should be read from the buffer.
         */
        public int readPos;

        /**
         * Boolean flag to indicate the EOF has been reached. Once EOF has been reached, this object becomes useless,
         * and must be thrown away.
         */
        public boolean eof;

        /**
         * Variable tracks how many characters have been written to the current line. Only used when encoding.
         */
        public int currentLinePos;

        /**
         * Tracks the position within the current block of input.
         */
        public int modulus;

        /**
         * Returns a String useful for debugging (especially within a debugger.)
         *
         * @return a String useful for debugging.
         */
        @SuppressWarnings("boxing") // OK to ignore boxing here
        @Override
        public String toString() {
            // A null buffer prints as "null".
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, "
                    + "modulus=%s, pos=%s, readPos=%s]", this.getClass().getSimpleName(), Arrays.toString(buffer),
                    currentLinePos, eof, ibitWorkArea, lbitWorkArea, modulus, pos, readPos);
        }
    }

    /** MIME chunk size. */
    public static final int MIME_CHUNK_SIZE = 76;

    /** PEM chunk size. */
    public static final int PEM_CHUNK_SIZE = 64;

    /**
     * Factor by which the buffer grows when it is resized.
     */
    public static final int UNIT_MULTIPLIER = 2;

    /**
     * The smallest buffer ensureBufferSize allocates, unless getDefaultBufferSize is overridden.
     */
    public static final int DEFAULT_BUFFER_SIZE = 8192;

    /**
     * End-of-file (EOF) marker within the streams.
     */
    public static final int EOF_MARKER = -1;

    /**
     * The maximum size of an array.
     */
    public static final int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;

    /**
     * Mask used to extract 8 bits, used in decoding bytes.
     */
    public static final int MASK_8_BITS = 0xff;

    /**
     * The policy the shorter constructors pass on.
     */
    public static final CodecPolicy DEFAULT_POLICY = CodecPolicy.LENIENT;

    /**
     * Byte used to pad output.
     */
    public static final byte PAD_DEFAULT = (byte) '='; // Allow static access to default

    /**
     * Compares to unsigned integers like {@link Integer#compareUnsigned(int, int)} in Java 8.
     *
     * @param x the first {@code int} to compare
     * @param y the second {@code int} to compare
     * @return the value {@code 0} if {@code x == y}; a value less than {@code 0} if {@code x < y} as unsigned values;
     *         and a value greater than {@code 0} if {@code x > y} as unsigned values
     */
    public static int compareUnsigned(final int x, final int y) {
        // Adding MIN_VALUE flips the sign bit, so unsigned order becomes signed order. For
        // example, x = -1 (unsigned 4294967295) maps to MAX_VALUE and y = 1 maps to MIN_VALUE + 1,
        // so x compares greater.
        return Integer.compare(x + Integer.MIN_VALUE, y + Integer.MIN_VALUE);
    }

    /**
     * Tests a given byte array to see if it contains any characters within the alphabet or PAD.
     * <p>
     * Intended for use in checking line-ending arrays.
     * </p>
     *
     * @param arrayOctet byte array to test
     * @return {@code true} if any byte is a valid character in the alphabet or PAD; {@code false} otherwise
     */
    public boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        // Null is treated as containing nothing.
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // The pad byte counts as a match even though isInAlphabet excludes it.
            if (pad == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether or not the {@code octet} is in the current alphabet. Does not allow whitespace or pad.
     *
     * @param value The value to test.
     * @return {@code true} if the value is defined in the current alphabet, {@code false} otherwise.
     */
    public abstract boolean isInAlphabet(byte value);

    /**
     * Byte used to pad output.
     */
    @Deprecated
    public final byte PAD;

    /**
     * Number of bytes in each full block of unencoded data.
     */
    public final int unitBytes;

    /**
     * Number of bytes in each full block of encoded data.
     */
    public final int unitSize;

    /**
     * Chunksize for encoding. Not used when decoding. A value of zero or less implies no chunking of the encoded data.
     * Rounded down to the nearest multiple of encodedBlockSize.
     */
    public final int lineLength;

    /**
     * Length of the line separator in bytes.
     */
    public final int lineSeparatorLength;

    /**
     * Pad byte used in encoding.
     */
    public final byte pad;

    /**
     * Decoding policy.
     */
    public final CodecPolicy codecPolicy;

    /**
     * Constructs a new BaseN codec
     *
     * @param unitBytes         Number of bytes in each full block of unencoded data
     * @param unitSize          Number of bytes in each full block of encoded data
     * @param lineLength        Chunk size for encoding.
     * @param lineSeparatorSize length of the line separator in bytes
     */
    public BaseNCodec(final int unitBytes, final int unitSize, final int lineLength, final int lineSeparatorSize) {
        this(unitBytes, unitSize, lineLength, lineSeparatorSize, PAD_DEFAULT);
    }

    /**
     * Constructs a new BaseN codec
     *
     * @param unitBytes         Number of bytes in each full block of unencoded data
     * @param unitSize          Number of bytes in each full block of encoded data
     * @param lineLength        Chunk size for encoding.
     * @param lineSeparatorSize length of the line separator in bytes
     * @param pad               byte used as padding byte.
     */
    public BaseNCodec(final int unitBytes, final int unitSize, final int lineLength, final int lineSeparatorSize,
            final byte pad) {
        this(unitBytes, unitSize, lineLength, lineSeparatorSize, pad, DEFAULT_POLICY);
    }

    /**
     * Constructs a new BaseN codec
     *
     * @param unitBytes         Number of bytes in each full block of unencoded data
     * @param unitSize          Number of bytes in each full block of encoded data
     * @param lineLength        Chunk size for encoding.
     * @param lineSeparatorSize length of the line separator in bytes
     * @param pad               byte used as padding byte.
     * @param decodingPolicy    Decoding policy.
     */
    public BaseNCodec(final int unitBytes, final int unitSize, final int lineLength, final int lineSeparatorSize,
            final byte pad, final CodecPolicy decodingPolicy) {
        // PAD is always PAD_DEFAULT; the pad argument is stored only in pad.
        this.PAD = PAD_DEFAULT;
        this.unitBytes = unitBytes;
        this.unitSize = unitSize;
        // The line length is rounded down to a whole number of encoded blocks, and is 0 (no
        // chunking) unless both lineLength and lineSeparatorSize are positive. For example, 70
        // with unitSize 4 gives 68. When both are positive, unitSize must be nonzero or the
        // division throws.
        this.lineLength = lineLength > 0 && lineSeparatorSize > 0 ? lineLength / unitSize * unitSize : 0;
        this.lineSeparatorLength = lineSeparatorSize;
        this.pad = pad;
        // A null policy throws NullPointerException naming "codecPolicy", so no codec is created
        // without one.
        Objects.requireNonNull(decodingPolicy, "codecPolicy");
        this.codecPolicy = decodingPolicy;
    }

    /**
     * Checks if a byte value is whitespace or not.
     * <p>
     * Whitespace is taken to mean: space, tab, CR, LF
     * </p>
     *
     * @param byteToCheck the byte to check
     * @return true if byte is whitespace, false otherwise
     */
    public static boolean isWhiteSpace(final byte byteToCheck) {
        // Only these four bytes count; form feed and other control bytes do not.
        switch (byteToCheck) {
        case ' ':
        case '\n':
        case '\r':
        case '\t':
            return true;
        default:
            return false;
        }
    }

    /**
     * Returns the amount of buffered data available for reading.
     *
     * @param context the context to be used
     * @return The amount of buffered data available for reading.
     */
    public int available(final Context2 context) {
        // A null buffer means nothing is pending, because readResults drops the buffer once it is
        // fully read.
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    /**
     * Grows the buffer so that it holds at least the given capacity and copies the existing data into it.
     *
     * @param context the context to be used
     * @param minCapacity the minimum required capacity
     * @return The resized byte array
     */
    public static byte[] resizeBuffer(final Context2 context, final int minCapacity) {
        // Capacities are compared as unsigned values so that an overflow is detected
        int newCapacity = context.buffer.length * UNIT_MULTIPLIER;
        // If doubling overflows, the negative int reads as a huge unsigned value and is kept here.
        // It then exceeds MAX_ARRAY_SIZE below, so minCapacity decides the size.
        if (compareUnsigned(newCapacity, minCapacity) < 0) {
            // new increased capacity is less than the minimum required capacity
            // so we will try to allocate the minimum required capacity
            newCapacity = minCapacity;
        }
        // Beyond MAX_ARRAY_SIZE the size is only increased if the minimum required capacity requires it
        final byte[] b = new byte[compareUnsigned(newCapacity, MAX_ARRAY_SIZE) > 0
                ? capAtMaxArraySize(minCapacity) : newCapacity];
        // The whole old array is copied, including bytes before readPos, so pos and readPos stay
        // valid in the new buffer.
        final byte[] buffer = context.buffer;
        System.arraycopy(buffer, 0, b, 0, buffer.length);
        context.buffer = b;
        return b;
    }

    /**
     * Returns the decoding policy.
     *
     * @return the decoding policy.
     */
    public CodecPolicy getCodecPolicy() {
        return codecPolicy;
    }

    /**
     * Extracts buffered data into the provided byte[] array, starting at position bPos, up to a maximum of bAvail
     * bytes. Returns how many bytes were actually extracted.
     *
     * @param b          byte[] array to extract the buffered data into.
     * @param bPos       position in byte[] array to start extraction at.
     * @param bAvail     amount of bytes we're allowed to extract. We may extract fewer (if fewer are available).
     * @param context the context to be used
     * @return The number of bytes successfully extracted into the provided byte[] array.
     */
    public int readResults(final byte[] b, final int bPos, final int bAvail, final Context2 context) {
        if (context.buffer != null) {
            final int len = Math.min(available(context), bAvail);
            System.arraycopy(context.buffer, context.readPos, b, bPos, len);
            context.readPos += len;
            // Dropping the drained buffer makes the next ensureBufferSize allocate anew and reset
            // pos and readPos.
            if (context.readPos >= context.pos) {
                // All data read.
                context.buffer = null;
            }
            return len;
        }
        // -1 only when nothing is buffered and EOF was seen; 0 means more input is needed before
        // output appears.
        return context.eof ? EOF_MARKER : 0;
    }

    /**
     * Returns true if decoding behavior is strict.
     *
     * @return true if the decoding behavior is strict.
     */
    public boolean isStrictDecoding() {
        // Every policy other than STRICT counts as lenient here.
        return codecPolicy == CodecPolicy.STRICT;
    }

    /**
     * Decodes an Object using the Base-N algorithm. This method is provided in order to satisfy the requirements of the
     * BinaryDecoder interface, and will throw a DecoderException if the supplied object is not of type byte[] or String.
     *
     * @param obj Object to decode
     * @return An object (of type byte[]) containing the binary data which corresponds to the byte[] or String
     *         supplied.
     * @throws DecoderException if the parameter supplied is not of type byte[] or String
     */
    @Override
    public Object decode(final Object obj) throws DecoderException {
        if (obj instanceof byte[]) {
            return decode((byte[]) obj);
        }
        if (obj instanceof String) {
            return decode((String) obj);
        }
        throw new DecoderException("Parameter supplied to Base-N decode is not a byte[] or a String");
    }

    /**
     * Decodes a byte[] containing characters in the Base-N alphabet.
     *
     * @param pArray A byte array containing Base-N character data
     * @return a byte array containing binary data
     */
    @Override
    public byte[] decode(final byte[] pArray) {
        // Null or empty input is returned as the same reference, not a new array.
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        final Context2 context = new Context2();
        decode(pArray, 0, pArray.length, context);
        // The EOF call must come after the data call so the subclass can flush a partial block and
        // mark EOF.
        decode(pArray, 0, EOF_MARKER, context); // Notify decoder of EOF.
        // The context is fresh, so readPos is 0 and pos is the full decoded length; with no output
        // it is 0.
        final byte[] result = new byte[context.pos];
        readResults(result, 0, result.length, context);
        return result;
    }

    /**
     * Returns the number of bytes the given array takes once encoded, including line separators.
     *
     * @param pArray byte[] array which will later be encoded
     * @return amount of space needed to encode the supplied array.
     */
    public long getEncodedLength(final byte[] pArray) {
        final int length = pArray.length;
        final int blockBytes = unitBytes;
        // Blocks are rounded up, and every line, including a short last one, gets a separator. For
        // example, 10 bytes with unitBytes 3 and unitSize 4 gives 4 blocks, 16 bytes; with
        // lineLength 76 and a 2-byte separator that is 16 + 2 = 18.
        final long len = (long) ((length + blockBytes - 1) / blockBytes) * unitSize;
        final int chunkLength = lineLength;
        return chunkLength > 0 ? len + (chunkLength + len - 1L) / chunkLength * lineSeparatorLength : len;
    }

    @Override
    public byte[] encode(final byte[] input) {
        // Null or empty input is returned as the same reference.
        if (input == null || input.length == 0) {
            return input;
        }
        return encode(input, 0, input.length);
    }

    /**
     * Encodes binary data using the base-N algorithm.
     *
     * @param pArray a byte array containing binary data
     * @param offset initial offset of the subarray.
     * @param length length of the subarray.
     * @return A byte array containing only Base-N character data
     */
    public byte[] encode(final byte[] pArray, final int offset, final int length) {
        // Only the array's own emptiness is checked; a zero length with a non-empty array still
        // runs both encode calls.
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        final Context2 context = new Context2();
        encode(pArray, offset, length, context);
        // The EOF call must follow the data call so trailing bits and padding are written.
        encode(pArray, offset, EOF_MARKER, context); // Notify encoder of EOF.
        // Sized to the unread bytes only; a null buffer gives 0 and an empty result.
        final byte[] buf = new byte[context.pos - context.readPos];
        readResults(buf, 0, buf.length, context);
        return buf;
    }

    /**
     * Performs decoding.
     * <p>
     * Derived classes must implement.
     * </p>
     *
     * @param input   byte[] array of ascii data to base N decode.
     * @param inPos   Position to start reading data from.
     * @param inAvail Amount of bytes available from input for decoding.
     * @param context the context to be used
     */
    public abstract void decode(byte[] input, int inPos, int inAvail, Context2 context);

    /**
     * Performs encoding.
     * <p>
     * Derived classes must implement.
     * </p>
     *
     * @param input   byte[] array of binary data to base N encode.
     * @param inPos   Position to start reading data from.
     * @param inAvail Amount of bytes available from input for encoding.
     * @param context the context to be used
     */
    public abstract void encode(byte[] input, int inPos, int inAvail, Context2 context);

    /**
     * Decodes a byte[] containing characters in the Base-N alphabet.
     *
     * @param array A byte array containing Base-N character data
     * @return a byte array containing binary data
     */
    public byte[] decode(final String array) {
        return decode(StringUtils.getBytesUtf8(array));
    }

    /**
     * Encodes a byte[] containing binary data, into a String containing characters in the Base-N alphabet.
     *
     * @param array A byte array containing binary data
     * @return A String containing only Base-N character data
     */
    public String encodeToString(final byte[] array) {
        return StringUtils.newStringUtf8(encode(array));
    }

    /**
     * Ensure that the buffer has room for <code>size</code> bytes
     *
     * @param size   minimum spare space required
     * @param context the context to be used
     * @return the buffer
     */
    public byte[] ensureBufferSize(final int size, final Context2 context) {
        final byte[] buffer = context.buffer;
        if (buffer == null) {
            // A fresh buffer is at least the default size, and both positions restart at 0.
            context.buffer = new byte[Math.max(size, getDefaultBufferSize())];
            context.pos = 0;
            context.readPos = 0;
        } else {
            final int pos = context.pos;
            // Written as a difference so that an overflowing sum still triggers the resize
            if (pos + size - buffer.length > 0) {
                // Example: with pos 8000, size 300 and length 8192, the sum is 108 over, so the
                // buffer grows to max(16384, 8300) = 16384.
                return resizeBuffer(context, pos + size);
            }
        }
        return context.buffer;
    }

    /**
     * Tests a given byte array to see if it contains only valid characters within the alphabet. The method optionally
     * treats whitespace and pad as valid.
     *
     * @param arrayOctet byte array to test
     * @param allowWSPad {@code true} if white space or pad are to be treated as valid
     * @return {@code true} if all bytes are valid characters in the alphabet or if the byte array is empty;
     *         {@code false}, otherwise
     */
    public boolean isInAlphabet(final byte[] arrayOctet, final boolean allowWSPad) {
        // An empty array yields true; a null array throws NullPointerException from the loop.
        for (final byte octet : arrayOctet) {
            // A byte fails only if it is outside the alphabet and is not an allowed pad or
            // whitespace byte.
            if (!isInAlphabet(octet) &&
                (!allowWSPad || octet != pad && !isWhiteSpace(octet)
            )) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the default buffer size. Can be overridden.
     *
     * @return the default buffer size.
     */
    public int getDefaultBufferSize() {
        return DEFAULT_BUFFER_SIZE;
    }

    /**
     * Gets the line separator to use for the chunking feature of this codec.
     * <p>
     * A copy of the CHUNK_SEPARATOR is returned. This prevent tampering.
     * </p>
     *
     * @return the line separator
     */
    public static byte[] getChunkSeparator() {
        return CHUNK_SEPARATOR.clone();
    }

    /**
     * Tests a given string to see if it contains only valid characters within the alphabet. Whitespace and PAD are
     * also allowed.
     *
     * @param basen String to test
     * @return {@code true} if all characters in the string are valid characters in the alphabet or if the String is
     *         empty; {@code false}, otherwise
     * @see #isInAlphabet(byte[], boolean)
     */
    public boolean isValidString(final String basen) {
        // The string is tested as UTF-8 bytes, so any non-ASCII character is checked byte by byte.
        return isInAlphabet(StringUtils.getBytesUtf8(basen), true);
    }

    /**
     * Returns whether the context has buffered data.
     *
     * @param context the context to be used
     * @return true if the context has buffered data.
     */
    public boolean hasData(final Context2 context) {
        // True from allocation until the buffer is fully read, even if nothing has been written
        // yet.
        return context.buffer != null;
    }

    @Override
    public Object encode(final Object pObject) throws EncoderException {
        // Only byte[] is accepted here, while decode(Object) also takes a String.
        if (!(pObject instanceof byte[])) {
            throw new EncoderException("Parameter supplied to Base-N encode is not a byte[]");
        }
        return encode((byte[]) pObject);
    }

    public String encodeAsString(final byte[] pArray) {
        return StringUtils.newStringUtf8(encode(pArray));
    }

    public static int capAtMaxArraySize(final int length) {
        // The error reports the length as unsigned, so -2 appears as 4294967294.
        if (length < 0) {
            // assuming length overflowed
            throw new OutOfMemoryError("Unable to allocate array size: " + (length & 0xffffffffL));
        }
        // Any non-negative length up to MAX_ARRAY_SIZE is raised to MAX_ARRAY_SIZE; a larger one
        // is returned as is.
        return length <= MAX_ARRAY_SIZE ? MAX_ARRAY_SIZE : length;
    }
}
