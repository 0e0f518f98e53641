package com.lanmelor;

/**
 * A utility class for binomial coefficients and partition counting.
 */
public final class Combinatorics {

    /**
     * Returns binomial coefficient n over k, that is, n!/(k!(n-k)!).
     * 
     * @param n the size of the set of objects
     * @param k the size of the subsets of objects
     * @return binomial(n, k)
     */    
    public static int binomial(int n, int k) {
        // Make k the larger and nMinusK the smaller of k and n-k
        int nMinusK = n - k;
        // The loop below runs n - k times, which after the swap is the smaller of k and n - k.
        if (nMinusK > k) {
            int temp = nMinusK;
            nMinusK = k;
            k = temp;
        }

        // Compute binomial coefficient
        int ret = 1;
        int den = 1;

        // Dividing by den right after each multiply keeps ret exact. For binomial(5, 2) the steps
        // give 5, then 20 / 2 = 10.
        while (n > k) {
            ret *= n;
            if (den <= nMinusK) {
                ret /= den;
                den++;
            }
            n--;
        }
        
        while (den <= nMinusK) {
            ret /= den;
            den++;
        }
        
        return ret;
    }

    /**
     * Counts the partitions described by the given summands, bounded by {@code total}.
     *
     * @param sn      sequence containing the summands
     * @param total   the bound on the value of a single part
     * @param inprime whether to subtract the extra correction term
     *
     * @return number of counted partitions
     */
    
    @SuppressWarnings("ShiftOperatorPrecedence")
    public static int countPartitions(int[] sn, int total, boolean inprime) {
        // j starts as the sum of all summands and shrinks by each position's final i. The last
        // position is never iterated. An empty array returns 0.
        int count = 0;
        int parts = sn.length;
        int j = 0;
        for (int s : sn) {
            j += s;
        }

        // A position's bit stays set in clbits for its first inner step only. A summand of 1 or
        // less skips the inner loop, leaving its bit set and disabling the inprime correction for
        // every later position.
        for (int x = 0, clbits = 0; x < parts - 1; x++) {
            int bit = 1 << x;
            clbits |= bit;
            int i = 1;
            for (; i < sn[x]; i++) {
                int remaining = j - i;
                int rest = parts - x;
                int k = rest - 2;
                int temp = binomial(remaining - 1, k);
                if (inprime && clbits == 0) {
                    int restMinusOne = rest - 1;
                    if (remaining - restMinusOne >= restMinusOne) {
                        temp -= binomial(remaining - rest, k);
                    }
                }
                
                // With three or more parts left, counts where some part exceeds total are removed,
                // scaled by parts - 1 - x. With two parts left, one is removed if remaining
                // exceeds total.
                if (rest - 1 > 1) {
                    int decr = 0;
                    for (int m = remaining - k; m > total; --m) {
                        decr += binomial(remaining - m - 1, rest - 3);
                    }
                    
                    temp -= decr * (parts - 1 - x);
                } else {
                    if (remaining > total) {
                        --temp;
                    }
                }

                count += temp;
                clbits &= ~bit;
            }
            j -= i;
        }

        return count;
    }
}
