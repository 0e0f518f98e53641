/*
 * Declares a one-method test that accepts or rejects a single element.
 */
package com.lanmelor;

public interface Predicate<A> {
    boolean test(A element);
}
