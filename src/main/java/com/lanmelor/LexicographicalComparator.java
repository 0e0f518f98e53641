package com.lanmelor;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Orders iterables element by element with the given comparator; at the first pair that differs,
 * that pair decides; an iterable that is a prefix of the other comes first.
 */
final class LexicographicalComparator<T> implements Comparator<Iterable<T>>, Serializable {
    final Comparator<? super T> elementComparator;

    LexicographicalComparator(Comparator<? super T> elementComparator) {
        this.elementComparator = elementComparator;
    }

    @Override
    public int compare(Iterable<T> leftIterable, Iterable<T> rightIterable) {
        Iterator<T> left = leftIterable.iterator();
        Iterator<T> right = rightIterable.iterator();
        while (left.hasNext()) {
            if (!right.hasNext()) {
                return 1;
            }
            int result = elementComparator.compare(left.next(), right.next());
            if (result != 0) {
                return result;
            }
        }
        return right.hasNext() ? -1 : 0;
    }
}
