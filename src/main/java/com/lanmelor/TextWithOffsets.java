/*
 * Mutable holder pairing a label with an offsets array, which is stored by reference.
 */
package com.lanmelor;

public class TextWithOffsets {
    public String label;
    public int[] offsets;
    public TextWithOffsets(String label, int[] offsets) {
        this.label = label;
        this.offsets = offsets;
    }
}
