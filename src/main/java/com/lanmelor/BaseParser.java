package com.lanmelor;

import java.util.Deque;

/** One link of the expression tokenizer: reads a token at i or hands the text on to the next link. */
public abstract class BaseParser {
    /** Returns the index after the token it pushed. */
    public abstract int parse(String expr, int i, Deque<DataSource2> stack, ParseChain chain);

    /** The character at i, or 0 past the end. */
    public char charAt(int i, String expr) {
        return i < expr.length() ? expr.charAt(i) : '\0';
    }
}
