package com.lanmelor;

public abstract class ArrayBackedListAdapter extends ListAdapterBase {
    @Override
    public int getItemCount() {
        // Item count always equals the length of UpcEanReader.START_END_PATTERN.
        return UpcEanReader.START_END_PATTERN.length;
    }
}
