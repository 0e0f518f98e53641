package com.lanmelor;

/** State of the multi-role voice trial message: whether it is still to be spoken, and in its ad wording. */
public class DialogHolder {
    public boolean showDialog;
    public boolean adMode;
}
