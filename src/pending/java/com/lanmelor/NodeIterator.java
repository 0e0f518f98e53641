/*
 * Iterator over a NodeTreeMap's key view that returns each node's key rather than the node.
 */
package com.lanmelor;

import shaded.common.internal.util.collect.tree.NodeTreeMap;

public class NodeIterator extends NodeTreeMap<Object, Object>.BaseIterator<Object> {
    public NodeIterator(NodeTreeMap.KeyView keyView) {
        keyView.this$0.super();
    }

    @Override
    public Object next() {
        return nextNode().key;
    }
}
