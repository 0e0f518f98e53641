/*
 * Mutable holder that pairs an Object value with a RuleSet, each set and read through plain
 * accessors; the constructor sets only the value, so the RuleSet starts null.
 */
package com.lanmelor;

public class ValueHolder2 {
    public Object value;
    public RuleSet valueCallback;

    public ValueHolder2(Object val) {
        this.value = val;
    }

    public void setValue(Object val) {
        this.value = val;
    }

    public void setValueCallback(RuleSet val) {
        this.valueCallback = val;
    }

    public RuleSet getValueCallback() {
        return this.valueCallback;
    }

    public Object getValue() {
        return this.value;
    }
}
