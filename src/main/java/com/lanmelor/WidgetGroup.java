package com.lanmelor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A {@link Node} which contains zero or more child {@link Node}s.
 */
public final class WidgetGroup extends Node implements Iterable<Node> {
    public final List<Node> children = new ArrayList<>();

    public WidgetGroup() {
    }

    /**
     * Adds the specified child node.
     *
     * @param node
     *            The node to add. Null is stored as {@link NullNode#EMPTY}.
     */
    public void addChild(Node node) {
        if (node == null) {
            node = NullNode.EMPTY;
        }
        // Because null is replaced, the list never holds null entries.
        children.add(node);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        // Equality is order-sensitive and compares children element by element. Two empty groups
        // are equal.
        return obj instanceof WidgetGroup && ((WidgetGroup) obj).children.equals(children);
    }

    @Override
    public int hashCode() {
        return children.hashCode();
    }

    @Override
    public Iterator<Node> iterator() {
        // Returns the list's own iterator, so calling remove on it removes the child from this
        // group.
        return children.iterator();
    }
}
