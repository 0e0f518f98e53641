package com.lanmelor;

/** A link in the text: its kind (1 internal, 2 external) and its target. */
public class Hyperlink {
    public int kind;
    public String target;
}
