package com.lanmelor;

/** An element of a node tree; a WidgetGroup holds child nodes, NullNode.EMPTY stands for a missing one. */
public abstract class Node {
}
