/*
 * toKey joins first and second with "_"; type is left out.
 */
package com.lanmelor;

public class PairKey {
    public int first;
    public int second;
    public int type;

    public String toKey() {
        return this.first + "_" + this.second;
    }
}
