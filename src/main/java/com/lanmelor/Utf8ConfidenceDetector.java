/*
 * Scores how likely a byte buffer is UTF-8. detect checks for the EF BB BF byte order mark and
 * counts complete multibyte sequences and malformed ones. It maps those counts to a confidence and
 * returns null when the score is zero.
 */
package com.lanmelor;

public class Utf8ConfidenceDetector extends CharsetDetector {
    @Override
    public String getCharsetName() {
        return "UTF-8";
    }

    @Override
    public DecodeResult detect(ByteSource input) {
        // Only the first input.length bytes are examined, so the array may be longer than the
        // data.
        byte[] buf = input.bytes;
        // UTF-8 BOM: EF BB BF
        boolean hasBOM = input.length >= 3
                && (buf[0] & 0xff) == 0xef
                && (buf[1] & 0xff) == 0xbb
                && (buf[2] & 0xff) == 0xbf;
        int[] sequences = countMultibyteSequences(input);
        int valid = sequences[0];
        int invalid = sequences[1];

        int confidence = calculateConfidence(hasBOM, valid, invalid);
        if (confidence == 0) {
            return null;
        }
        return new DecodeResult(input, this, confidence);
    }

    /** 统计完整的多字节序列数与非法序列数；ASCII 字节不计入，末尾被截断的序列也不计入。 */
    private int[] countMultibyteSequences(ByteSource input) {
        int valid = 0;
        int invalid = 0;

        byte[] buf = input.bytes;
        int[] result = new int[]{valid, invalid};

        for (int i = 0; i < input.length; i++) {
            byte b = buf[i];
            int sequenceLength = getCharLength(b);

            if (sequenceLength == 1) {
                continue;
            }
            // A lead byte of the form 10xxxxxx (a stray continuation) or 11111xxx counts as one
            // invalid sequence.
            if (sequenceLength == 0) {
                invalid++;
                continue;
            }

            int remaining = sequenceLength - 1;
            while (true) {
                i++;
                if (i >= input.length) {
                    break;
                }
                // A continuation byte must match 10xxxxxx. On a mismatch, i steps back so the
                // outer loop reads that byte again as a possible new lead byte.
                if ((buf[i] & 0xc0) != 0x80) {
                    invalid++;
                    i--;
                    break;
                }
                if (--remaining == 0) {
                    valid++;
                    break;
                }
            }
        }

        result[0] = valid;
        result[1] = invalid;

        return result;
    }

    private int getCharLength(byte b) {
        if ((b & 0x80) == 0) return 1;
        if ((b & 0xe0) == 0xc0) return 2;
        if ((b & 0xf0) == 0xe0) return 3;
        if ((b & 0xf8) == 0xf0) return 4;

        return 0;
    }

    /**
     * Worked cases: without a BOM, 2 valid and 0 invalid give 80. Pure ASCII gives 15. 20 valid
     * and 1 invalid give 25, and 5 valid and 1 invalid give 0. With a BOM, 11 valid and 1 invalid
     * give 80.
     */
    private int calculateConfidence(boolean hasBOM, int valid, int invalid) {
        int confidence = 0;

        if (hasBOM && invalid == 0) {
            confidence = 100;
        } else if (hasBOM && valid > 10 * invalid) {
            confidence = 80;
        } else if (valid > 3 && invalid == 0) {
            confidence = 100;
        } else if (valid > 0 && invalid == 0) {
            confidence = 80;
        } else if (valid == 0 && invalid == 0) {
            confidence = 15;
        } else if (valid > 10*invalid) {
            confidence = 25;
        }

        return confidence;
    }
}
