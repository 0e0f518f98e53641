/*
 * Pairs a name with a count, both public and mutable.
 */
package com.lanmelor;

public class NamedCount {
    public String name;
    public int count;

    public String getName() {
        return this.name;
    }

    public int getCount() {
        return this.count;
    }
}
