/*
 * Abstract barcode writer whose default margin is the length of UpcEanReader.START_END_PATTERN.
 */
package com.lanmelor;

import com.google.zxing.oned.OneDimensionalCodeWriter;

public abstract class ArrayBackedListAdapter extends OneDimensionalCodeWriter {
    @Override
    public int getDefaultMargin() {
        return UpcEanReader.START_END_PATTERN.length;
    }
}
