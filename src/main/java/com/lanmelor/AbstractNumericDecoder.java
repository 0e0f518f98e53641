/*
 * Base for decoders that turn a bit array into a digit string by appending one short block and
 * then a range read with appendNumericRange, given 45 and the long block size.
 */
package com.lanmelor;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * <p>Superclass for decoders that decode numeric data.</p>
 *
 */
public abstract class AbstractNumericDecoder extends AbstractGs1Decoder {

    public static final int BLOCK_SIZE_SHORT = 5;
    public static final int BLOCK_SIZE_LONG = 15;

    public AbstractNumericDecoder(BitArray bitInfo) {
        super(bitInfo);
    }

    @Override
    public String decodeNumericString() throws NotFoundException {
        // Any bit length other than 60 is rejected before any reading, so the block reads below
        // only ever see a 60-bit input.
        if (getBitInfo().getSize() != 60) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder sb=new StringBuilder();
        this.appendNumericBlock(sb, BLOCK_SIZE_SHORT);
        this.appendNumericRange(sb,45,BLOCK_SIZE_LONG);
        return sb.toString();
    }
}
