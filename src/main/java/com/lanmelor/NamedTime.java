/*
 * Mutable holder pairing a name with a long time value; the fields are public as well as exposed
 * by accessors, and the no-argument constructor leaves name null and time 0.
 */
package com.lanmelor;

public class NamedTime {
    public String name;
    public long time;

    public NamedTime() {}

    public void setTime(long time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public long getTime() {
        return this.time;
    }

    public NamedTime(String name, long time) {
        this.name = name;
        this.time = time;
    }
}
