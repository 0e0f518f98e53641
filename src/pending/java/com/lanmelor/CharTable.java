/*
 * Tests whether a character belongs to a fixed set built from a BitSet. create stores every
 * nonzero member in an open-addressed table that uses linear probing and is at most half full. It
 * also builds a 64-bit filter. contains answers character 0 from the hasZero flag, rejects
 * characters the filter rules out, then probes from the hashed slot until it finds the character
 * or an empty slot. An empty slot holds 0, which is why 0 lives in the flag instead of the table.
 */
package com.lanmelor;

import com.google.common.annotations.GwtIncompatible;

import com.google.common.annotations.Beta;

import java.util.BitSet;

@GwtIncompatible
@Beta
@Keep
public final class CharTable extends CharPredicate.Named {

    public final char[] table; // hashtable keys, must be padded to a power of 2
    /**
     * Bit i is set when some member's value equals i modulo 64, because long shifts use only the
     * low six bits. A clear bit proves a character is absent, while a set bit only means it may be
     * present.
     */
    public final long bitFilter;
    public final boolean hasZero;
    public static final double LOAD_FACTOR = 0.5;
    public static final int MAX_SIZE = 1024 - 1;
    /**
     * These are the mixing constants used by hash.
     */
    public static final int HASH_C1 = 0xcc9e2d51;
    public static final int HASH_C2 = 0x1b873593;


    public CharTable(char[] table, long bitFilter, boolean hasZero, String description) {
        super(description);
        this.table = table;
        this.bitFilter = bitFilter;
        this.hasZero = hasZero;
    }

    /**
     * Builds a linear-probing hash table holding every set bit of {@code bits}.
     */
    public static CharPredicate create(BitSet bits, String description) {
        int setSize = bits.cardinality();
        boolean hasZero = bits.get(0);


        // For example, 5 members give a table size of 16 and a mask of 15.
        int tableSize = tableSize(setSize);
        char[] table = new char[tableSize];
        int mask = tableSize - 1;

        long bitFilter = 0;
        for (int bit = bits.nextSetBit(0); bit != -1; bit = bits.nextSetBit(bit + 1)) {
            bitFilter |= 1L << bit;

            // hash may be negative. Masking with tableSize - 1 makes it a valid index, and masking
            // again after each increment wraps probing from the last slot to slot 0. Since the
            // table is at most half full, an empty slot is always found.
            int index = hash(bit);
            while (true) {
                index &= mask;
                if (table[index] == 0) {
                    table[index] = (char) bit;
                    break;
                }
                index++;
            }
        }
        return new CharTable(table, bitFilter, hasZero, description);
    }


    @Override
    public boolean contains(char c) {
        // 0 cannot be stored in the table, because 0 marks an empty slot, so its membership comes
        // from the flag.
        if (c == 0) return hasZero;
        else if (!inBitFilter(c)) return false;
        else {
            int mask = table.length - 1;
            int index = hash(c) & mask;
            // Probing stops at an empty slot, at the character itself, or after one full cycle
            // back to the starting index.
            for (int pos = index; ; ) {
                char findChar = table[pos];
                if (findChar == 0) {
                    return false;
                } else if (findChar == c) {
                    return true;
                }

                pos++;

                pos &= mask;
                if (pos == index) {
                    return false;
                }
            }
        }
    }

    public final boolean inBitFilter(int c) {
        // The shift takes c modulo 64, so characters that share a remainder share one filter bit.
        return 1 == ((bitFilter >> c) & 1);
    }

    @Override
    public void setBits(BitSet bits) {
        if (hasZero) bits.set(0);
        // Every nonzero slot holds a member, so scanning the table recovers the whole set.
        for (char c : table) {
            if (c != 0) {
                bits.set(c);
            }
        }
    }

    public static int hash(int hashCode) {
        // The multiply, rotate and multiply steps wrap on overflow and can yield a negative value,
        // which callers mask into range.
        int h1 = hashCode * HASH_C1;
        h1 = Integer.rotateLeft(h1, 15);
        h1 *= HASH_C2;
        return h1;
    }

    /**
     * Picks a power-of-two table size that keeps the linear-probing table at most half full.
     */
    @Exposed
    public static int tableSize(int setSize) {
        if (setSize == 1) {
            return 2;  // power of 2, but not less than half full
        } else {
            // For 5 members, highestOneBit(4) << 1 is 8. Since 8 * 0.5 < 5, it doubles to 16. For
            // an empty set, highestOneBit(-1) is the sign bit, which shifts out to 0, and the loop
            // does not run, so the result is 0.
            int size = Integer.highestOneBit(setSize - 1) << 1;
            while (size * LOAD_FACTOR < setSize) {
                size <<= 1;
            }
            return size;
        }

    }


}
