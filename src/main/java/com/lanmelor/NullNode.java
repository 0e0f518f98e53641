package com.lanmelor;

/** The node a WidgetGroup stores in place of null. */
public final class NullNode extends Node {
    public static final NullNode EMPTY = new NullNode();

    private NullNode() {
    }
}
