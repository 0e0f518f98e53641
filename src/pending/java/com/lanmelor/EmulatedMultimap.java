/*
 * Abstract base that hands its backing map of value collections straight to the superclass
 * constructor.
 */
package com.lanmelor;

import java.util.Collection;
import java.util.Map;

@PortableType(emulated = true)
public abstract class EmulatedMultimap<K, V> extends com.google.common.collect.a<K, V> {
  public EmulatedMultimap(Map<K, Collection<V>> map) {
    super(map);
  }
}
