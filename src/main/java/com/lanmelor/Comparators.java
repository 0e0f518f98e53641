package com.lanmelor;

import com.google.common.base.Preconditions;

import com.google.common.collect.Ordering;

import com.google.common.annotations.Beta;

import java.util.Comparator;
import java.util.SortedSet;

/**
 * Provides static methods acting on or generating a {@code Comparator}.
 */
@ElementsNonNull
@Beta
public final class Comparators {

  /**
   * Returns the comparator of the given set, or the natural ordering if the set has none.
   *
   * @param sortedSet the set to check for its (possibly {@code null}) comparator
   * @return either the set's comparator if it has one, or the natural ordering
   */
  public static <E> Comparator<? super E> comparatorOrNatural(SortedSet<E> sortedSet) {
    Comparator<? super E> comparator = sortedSet.comparator();
    if (comparator == null) {
      // A SortedSet with a null comparator orders by natural ordering, so that ordering stands in
      // for it here. The cast is unchecked.
      comparator = (Comparator<? super E>) Ordering.natural();
    }
    return comparator;
  }

  /**
   * Returns {@code true} if {@code elements} is a {@code SortedSet} or {@code SortedIterable}
   * whose comparator equals the given one; a {@code SortedSet} without a comparator counts as
   * natural ordering. Any other iterable gives {@code false}.
   */
  public static boolean hasSameComparator(
      Comparator<?> comparator, Iterable<?> elements) {
    Preconditions.checkNotNull(comparator);
    Preconditions.checkNotNull(elements);
    Comparator<?> comparator2;
    // SortedSet is tested first, so its null comparator is read as natural ordering. A
    // SortedIterable's comparator is used exactly as returned.
    if (elements instanceof SortedSet) {
      comparator2 = comparatorOrNatural((SortedSet<?>) elements);
    } else if (elements instanceof SortedIterable) {
      comparator2 = ((SortedIterable) elements).comparator();
    } else {
      return false;
    }
    // This uses equals, not identity, so two distinct but equal comparators count as the same.
    return comparator.equals(comparator2);
  }
}
