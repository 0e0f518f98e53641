package com.lanmelor;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Base of the GS1 DataBar Expanded decoders that carry a compressed GTIN and a weight: reads
 * numbers from the bits, writes "(01)" with the 14-digit GTIN and its check digit, and the
 * weight with the AI prefix its subclass gives.
 */
public abstract class AbstractGs1Decoder {
    public static final int GTIN_BLOCK_BITS = 10;

    private final BitArray information;

    public AbstractGs1Decoder(BitArray information) {
        this.information = information;
    }

    public final BitArray getBitInfo() {
        return information;
    }

    /** The unsigned number held in bits [pos, pos + bits), most significant bit first. */
    public final int extractNumericValue(int pos, int bits) {
        int value = 0;
        for (int i = 0; i < bits; ++i) {
            if (information.get(pos + i)) {
                value |= 1 << (bits - i - 1);
            }
        }
        return value;
    }

    public abstract String decodeNumericString() throws NotFoundException;

    /** Appends "(01)9" and the 12 GTIN digits packed in four 10-bit blocks from pos, then the check digit. */
    public final void appendNumericBlock(StringBuilder buf, int pos) {
        buf.append("(01)");
        int start = buf.length();
        buf.append('9');
        for (int i = 0; i < 4; ++i) {
            int block = extractNumericValue(pos + GTIN_BLOCK_BITS * i, GTIN_BLOCK_BITS);
            if (block / 100 == 0) {
                buf.append('0');
            }
            if (block / 10 == 0) {
                buf.append('0');
            }
            buf.append(block);
        }
        int check = 0;
        for (int i = 0; i < 13; ++i) {
            int digit = buf.charAt(i + start) - '0';
            check += (i & 1) == 0 ? 3 * digit : digit;
        }
        check = 10 - check % 10;
        buf.append(check == 10 ? 0 : check);
    }

    /** Appends the weight AI from the raw value of bits [pos, pos + bits), then the weight as six digits. */
    public final void appendNumericRange(StringBuilder buf, int pos, int bits) {
        int raw = extractNumericValue(pos, bits);
        appendCodePrefix(buf, raw);
        int weight = normalizeCode(raw);
        int divisor = 100000;
        for (int i = 0; i < 5; ++i) {
            if (weight / divisor == 0) {
                buf.append('0');
            }
            divisor /= 10;
        }
        buf.append(weight);
    }

    public abstract void appendCodePrefix(StringBuilder buf, int raw);

    public abstract int normalizeCode(int raw);
}
