/*
 * PairSource implementation whose constructor ignores both ints, so instances hold no state.
 */
package com.lanmelor;

public class PairHolder implements PairSource {

    public PairHolder(int i, int j) {
    }
}
