package com.lanmelor;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

import java.util.Comparator;
import java.util.Iterator;

/**
 * This class provides an assortment of methods pertaining to instances of
 * {@link Comparator}.
 */
@ElementsNonNull
@GwtCompatible
public final class Comparators2 {

    /**
     * Test whether an iterable is ordered, meaning that every element is
     * greater than or equal to the element preceding it, according to the
     * specified comparator. Note that if the iterable is sorted, there may
     * be elements which are "equal" in the comparator's ordering, but not
     * actually equal.
     *
     * @param iterable an iterable.
     * @param comparator a comparator.
     * @return {@code true} if the iterable's elements are in order, or is empty
     */
    public static <T> boolean isOrdered(Iterable<? extends T> iterable,
            Comparator<T> comparator) {
        // Adjacent equal elements pass, so [1, 2, 2, 3] is ordered; empty or single-element
        // iterables return true.
        Preconditions.checkNotNull(comparator);
        Iterator<? extends T> it = iterable.iterator();
        if (it.hasNext()) {
            T prev = it.next();
            while (it.hasNext()) {
                T next = it.next();
                // Stops at the first descending pair without reading the remaining elements.
                if (comparator.compare(prev, next) > 0) {
                    return false;
                }
                prev = next;
            }
        }
        return true;
    }

    /**
     * Test whether an iterable is strictly ordered, meaning that every element
     * is strictly less than the element following it, according to the
     * specified comparator.
     *
     * @param iterable an iterable.
     * @param comparator a comparator.
     * @return {@code true} if the iterable's elements are in order, or is empty
     */
    public static <T> boolean isStrictlyOrdered(Iterable<? extends T> iterable,
            Comparator<T> comparator) {
        Preconditions.checkNotNull(comparator);
        Iterator<? extends T> it = iterable.iterator();
        if (it.hasNext()) {
            T prev = it.next();
            while (it.hasNext()) {
                T next = it.next();
                // Equal neighbours fail here, so [1, 2, 2, 3] is not strictly ordered.
                if (comparator.compare(prev, next) >= 0) {
                    return false;
                }
                prev = next;
            }
        }
        return true;
    }

    /**
     * Returns the lesser of the two values, according to the given comparator.
     * If the values compare as 0, the first is returned.
     */
    @Stub
    public static <T> T minWith(@Stub T a, @Stub T b,
            Comparator<T> comparator) {
        // On a tie the first argument wins, so minWith and maxWith never return the same object
        // for distinct equal inputs.
        return (comparator.compare(a, b) <= 0) ? a : b;
    }

    /**
     * Returns the greater of the two values, according to the given
     * comparator. If the values compare as 0, the first is returned.
     */
    @Stub
    public static <T> T maxWith(@Stub T a, @Stub T b,
            Comparator<T> comparator) {
        return (comparator.compare(a, b) >= 0) ? a : b;
    }

    /** Returns the lesser of the two values, according to their natural ordering. */
    public static <T extends Comparable<? super T>> T min(T a, T b) {
        // Ties return a, matching minWith.
        return (a.compareTo(b) <= 0) ? a : b;
    }

    /**
     * Returns the greater of the two values, according to their natural
     * ordering.
     */
    public static <T extends Comparable<? super T>> T max(T a, T b) {
        return (a.compareTo(b) >= 0) ? a : b;
    }

    /**
     * Returns a comparator for iterables that is built from the given element
     * comparator.
     *
     * @param elementComparator the comparator which will be applied to
     * elements of the iterables
     * @return the iterable comparator
     */
    public static <T, S extends T> Comparator<Iterable<S>> lexicographical(
            Comparator<T> elementComparator) {
        // The element comparator is checked when the comparator is built, not on first compare.
        return new LexicographicalComparator<>(Preconditions.checkNotNull(elementComparator));
    }
}
