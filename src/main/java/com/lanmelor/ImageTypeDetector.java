/*
 * Classifies a media buffer by comparing big-endian 32-bit words from its start with the tag
 * constants. Image signatures are checked first, then WebP chunk words, BMP and MKV, and finally
 * the box-brand word for MP4-family and HEIF types; UNKNOWN is returned when nothing matches. The
 * buffer must hold every byte the taken path reads: at least 12 bytes for most inputs, 25 for WebP
 * and 26 for PNG. A shorter array throws ArrayIndexOutOfBoundsException.
 */
package com.lanmelor;

import com.cylelin.common.doodle.enums.MediaType;

public final class ImageTypeDetector {


    public static final int PNG_TAG = 0x89504E47;
    public static final int MP4_BRAND_MP4 = 0x6d7034;
    public static final int THREE_GP_BRAND = 0x3367;
    public static final int MP4_BRAND_ISO = 0x69736f;
    public static final int RIFF_TAG = 0x52494646;
    public static final int WEBP_TAG = 0x57454250;
    public static final int HEIF_BRAND_HE = 0x6865;
    public static final int HEIF_BRAND = 0x6D006631;
    public static final int FTYP_TAG = 0x66747970;
    public static final int MOV_BRAND = 0x7174;
    public static final int MKV_TAG = 0x1a45dfa3;
    public static final int JPEG_TAG = 0xffd8ff;
    public static final int BMP_TAG = 0x424D;
    public static final int MP4_BRAND_NDAS = 0x4e44;
    public static final int VP8X_CHUNK = 0x56503858;
    public static final int VP8L_CHUNK = 0x5650384C;
    public static final int GIF_TAG = 0x474946;

    public static MediaType detectMediaType(byte[] bytes) {
        int intHeader = readBigEndianInt(bytes, 0);

        // Shifting right by 8 drops byte 3, so only bytes 0 to 2 are compared with the three-byte
        // JPEG_TAG.
        if ((intHeader >>> 8) == JPEG_TAG) {
            return MediaType.JPG;
        } else if (intHeader == PNG_TAG) {
            // Byte 25 is read as unsigned: 0 to 2 give PNG_NO_ALPHA, and 3 or more give PNG.
            int colorType = bytes[25] & 0xff;
            return colorType < 3 ? MediaType.PNG_NO_ALPHA : MediaType.PNG;
        } else if ((intHeader >>> 8) == GIF_TAG) {
            return MediaType.GIF;
        }

        // Word index 2 covers bytes 8 to 11. It serves as the WebP word here and as the brand word
        // in the box checks below.
        int originIntHeader = readBigEndianInt(bytes, 2);

        if (intHeader == RIFF_TAG && originIntHeader == WEBP_TAG) {
            // Word index 3 covers bytes 12 to 15.
            int chunkHeader = readBigEndianInt(bytes, 3);
            // Byte 20 holds the feature flags for VP8X. The VP8L branch reads its alpha bit from
            // byte 24.
            byte vp8xHeader = bytes[20];
            if (chunkHeader == VP8X_CHUNK) {
                // Bit 2 is tested before bit 16, so a flag byte with both bits set is reported as
                // animated.
                if ((vp8xHeader & 2) != 0) {
                    return MediaType.WEBP_ANIMATED;
                } else if ((vp8xHeader & 16) != 0) {
                    return MediaType.WEBP_LOSSY;
                } else {
                    return MediaType.WEBP_LOSSY_NO_ALPHA;
                }
            } else if (chunkHeader == VP8L_CHUNK) {
                return (bytes[24] & 0x10) != 0 ? MediaType.WEBP_LOSSLESS : MediaType.WEBP_LOSSLESS_NO_ALPHA;
            } else {
                // Any other chunk word falls back to WEBP_LOSSY_NO_ALPHA rather than UNKNOWN.
                return MediaType.WEBP_LOSSY_NO_ALPHA;
            }
        }

        // The unsigned shift by 16 keeps only bytes 0 and 1.
        if ((intHeader >>> 16) == BMP_TAG) {
            return MediaType.BMP;
        }

        if (intHeader == MKV_TAG) {
            return MediaType.MKV;
        }

        // MP4
        intHeader = readBigEndianInt(bytes, 1);
        // The box check compares word 1 (bytes 4 to 7) with FTYP_TAG, while the brand comparisons
        // reuse word 2 read earlier.
        if (intHeader == FTYP_TAG ) {
            // originIntHeader1 keeps bytes 8 to 10 and originIntHeader2 keeps bytes 8 and 9, so
            // three-byte and two-byte brand constants can both be matched.
            int originIntHeader1 = originIntHeader >>> 8;
            int originIntHeader2 = originIntHeader >>> 16;
            if (originIntHeader1 == MP4_BRAND_ISO ||
                    originIntHeader1 == MP4_BRAND_MP4 ||
                    originIntHeader2 == MP4_BRAND_NDAS) {
                return MediaType.MP4;
            } else if (originIntHeader2 == MOV_BRAND){
                return MediaType.MOV;
            } else if (originIntHeader2 == THREE_GP_BRAND){
                return MediaType._3GP;
            } else if (((originIntHeader & (~0xff0000)) == HEIF_BRAND) || (originIntHeader2 == HEIF_BRAND_HE)) {
                return MediaType.HEIF;
            }
        }
        return MediaType.UNKNOWN;
    }

    public static int readBigEndianInt(byte[] data, int index) {
        // Converts a word index to a byte offset: index 3 reads bytes 12 to 15.
        index = index << 2;
        // The sign extension of the first byte is shifted out by the shift of 24, and the other
        // bytes are masked with 0xff so that negative bytes cannot set high bits. For example,
        // bytes 01 02 03 04 give 0x01020304.
        int ret = data[index] << 24  | (0xff & data[index + 1]) << 16  | (0xff & data[index + 2]) << 8;
        return ret | (0xff & data[index + 3]);
    }

}
