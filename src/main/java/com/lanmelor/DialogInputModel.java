package com.lanmelor;

/**
 * The input field of an input dialog: its input type, hint, prefilled text and whether it may be
 * left empty.
 */
public class DialogInputModel {
    public int inputType;
    public String hint;
    public String prefill;
    public boolean allowEmpty;

    public int getInputType() {
        return inputType;
    }

    public String getHint() {
        return hint;
    }

    public String getPrefill() {
        return prefill;
    }

    public boolean isAllowEmpty() {
        return allowEmpty;
    }
}
