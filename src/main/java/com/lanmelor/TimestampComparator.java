/*
 * Sorts TimedEntry objects by expireTime, earliest first, comparing directly so that no long
 * subtraction can overflow an int.
 */
package com.lanmelor;

import java.util.Comparator;

public class TimestampComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        long a;
        long b;
        a = ((TimedEntry) lhs).expireTime;
        b = ((TimedEntry) rhs).expireTime;
        return a > b ? 1 : a < b ? -1 : 0;
    }
}
