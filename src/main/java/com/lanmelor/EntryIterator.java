/*
 * Iterates an OrderedTreeMap's entries, using the inherited node traversal and returning each node
 * as a Map.Entry.
 */
package com.lanmelor;

import java.util.Map;

import app.core.module.util.collect.tree.OrderedTreeMap;

public class EntryIterator extends OrderedTreeMap<Object, Object>.NodeIterator<Map.Entry<Object, Object>> {
    public EntryIterator(OrderedTreeMap.EntrySet entrySet) {
        // Builds the inner iterator against the map that owns the entry set.
        entrySet.this$0.super();
    }

    @Override
    public Map.Entry<Object, Object> next() {
      return nextEntry();
    }
  }
