/*
 * Converts between hex text and byte arrays. parseHex reads two characters per output byte, high
 * nibble first, and toHex writes two lowercase digits per byte by looking nibbles up in
 * HEX_DIGITS. Both directions share the shift and mask constants.
 */
package com.lanmelor;

public final class HexUtils {
    public static final int HEX_RADIX = 16;
    public static final int NIBBLE_BITS = 4;
    public static final int HALF_BYTE_SHIFT = 4;
    public static final int NIBBLE_MASK = 0xF;
    public static final int BYTE_MASK = 0xFF;

    /**
     * Indexed by nibble value 0 to 15, so output is always lowercase.
     */
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static byte[] parseHex(String hexString) throws IllegalArgumentException {
        // Null or odd-length input throws, and an empty string yields an empty array.
        if (hexString == null || (hexString.length() % 2 == 1)) {
            throw new IllegalArgumentException("hexBinary needs to be even-length: " + hexString);
        }

        char[] chars = hexString.toCharArray();
        int length = chars.length;
        byte[] buffer = new byte[length / 2];

        for (int i = 0; i < length; i += 2) {
            char upper = chars[i];
            char lower = chars[i + 1];
            // For example, "4f" gives (4 << 4) + 15 = 79.
            int value = (Character.digit(upper, HEX_RADIX) << HALF_BYTE_SHIFT)
                    + Character.digit(lower, HEX_RADIX);
            buffer[i / 2] = (byte) value;
        }

        return buffer;
    }

    public static String toHex(byte[] data, int offset, int length) {
        if (data == null) {
            throw new NullPointerException("bytes is null");
        }

        // The slice starting at offset must end within data.
        if (offset < 0 || offset + length > data.length) {
            throw new IndexOutOfBoundsException();
        }

        int hexLength = length * 2;
        char[] chars = new char[hexLength];
        int charIndex = 0;

        for (int byteIndex = 0; byteIndex < length; byteIndex++) {
            byte currentByte = data[byteIndex + offset];

            // Masking before the shift stops sign extension, so byte -1 gives 255 >> 4 = 15, which
            // is 'f'.
            int highNibble = (currentByte & BYTE_MASK) >> HALF_BYTE_SHIFT;
            chars[charIndex++] = HEX_DIGITS[highNibble];

            int lowNibble = currentByte & NIBBLE_MASK;
            chars[charIndex++] = HEX_DIGITS[lowNibble];
        }

        return new String(chars, 0, hexLength);
    }
}
