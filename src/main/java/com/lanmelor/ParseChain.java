package com.lanmelor;

import java.util.Deque;

/** The tokenizer's remaining links. */
public interface ParseChain {
    int parseNext(String expr, int i, Deque<DataSource2> stack);
}
