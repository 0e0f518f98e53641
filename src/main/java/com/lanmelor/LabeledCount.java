/*
 * Plain mutable holder pairing a count with label and value strings.
 */
package com.lanmelor;

public class LabeledCount {
    public int count;
    public String label;
    public String value;
}
