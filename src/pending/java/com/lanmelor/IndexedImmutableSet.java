/*
 * Immutable set whose elements are reached by index through get. Iteration and array copying both
 * go through a list view that asks back into this set for each element, its size and its
 * partial-view flag.
 */
package com.lanmelor;

import com.google.common.annotations.GwtIncompatible;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

@ClassAnnotation
@PlatformAnnotation(emulated = true)
public abstract class IndexedImmutableSet<E> extends ImmutableSet<E> {

  public abstract E get(int i);

  @Override
  public ElementIterator<E> iterator() {
    return asList().iterator();
  }

  @Override
  @GwtIncompatible
  public int copyIntoArray(Object[] dst, int offset) {
    return asList().copyIntoArray(dst, offset);
  }

  @Override
  public ImmutableList<E> createAsList() {
    // The list holds no elements of its own, so get must answer every index from 0 to size() - 1.
    return new ImmutableList<E>() {
      @Override
      public E get(int index) {
        return IndexedImmutableSet.this.get(index);
      }

      @Override
      public boolean isPartialView() {
        return IndexedImmutableSet.this.isPartialView();
      }

      @Override
      public int size() {
        return IndexedImmutableSet.this.size();
      }
    };
  }
}
